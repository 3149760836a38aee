/*
 * Holds a principal's required name plus an optional role and user name. Only the name defines
 * identity, so principals that differ just in role or user compare equal.
 */
package com.ibm.hsc.security;

import java.io.Serializable;
import java.security.Principal;

public class  HscPrincipal implements Principal, Serializable {

  private String name;
  private String username;
  private String currRole; 
    public HscPrincipal(String pname){
      if ((null == pname)) {
         throw new NullPointerException("HscPrincipal: NULL name");
      }
    
      this.name = pname;
      this.username = null;
      this.currRole = null;
    }
    public HscPrincipal(String pname, String crole, String uname){
          if ((null == pname)) {
         throw new NullPointerException("HscPrincipal: NULL name");
      }
      this.name = pname;
      this.username = uname;
      this.currRole = crole;
        
    }
  
    public String getName(){
      return name;
    }
    public String getCurrRole(){
      return currRole;
    }
    public String getUserName(){
      return username;
    }
    
    /**
     * The role is left out of this text, so two principals with different roles print the same.
     */
    public String toString(){
      return "HscPrincipal:  "+name +", "+username;
    }
  
      /**
       * Compares by name only, matching hashCode. Because the test uses instanceof, a subclass
       * instance with the same name also compares equal.
       */
      public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }

      if ((obj != null) && (obj instanceof HscPrincipal)) {
         return name.equals(((HscPrincipal)obj).getName());
      } else {
         return false;
      }
    }
    public int hashCode(){
      return name.hashCode();
    }
}
