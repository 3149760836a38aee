package com.ibm.hsc.security;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.security.Permission;
import java.security.PermissionCollection;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
* HSC security manager Permission Class
* implement permission classes.
*/

public class HscPermission extends Permission implements Serializable {
    // The table to hold different kinds of permissions available. The 
    // basic sets of permissions are initialized in the static initializer 
    // of this class itself.
    static Hashtable opList = new Hashtable(5);

    // Names of all actions. The per-target tables below hold indexes
    // into this list.
    static final String[] actList = {"activate",
				     "copy",
				     "create",
				     "delete",
				     "modify", 
				     "view", 
				     "defaultprofile", 
				     "osreset",
				     "openterm",
				     "closeterm",
				     "poweron",
				     "poweroff",
				     "unlock",
				     "backup",
				     "restore",
				     "buildhsc",
				     "killterm",
				     "initProfData",
				     "readlparerrval",
				     "none"};

    /**
     * Each table lists the actList indexes valid for one target. A value's position in its table
     * is its bit in actionFlag. For example, hscActs {15,19} maps bit 0 to "buildhsc" and bit 1 to
     * "none", so "buildhsc,none" gives a flag of 3.
     */
    static final byte[] cecActs       = {3,4,5,7,8,9,10,11,12,13,14,16,17,19};
    static final byte[] lparActs      = {0,2,3,4,5,7,8,9,16,18,19};
    static final byte[] pparActs      = {0,2,3,4,5,7,8,9,16,18,19};
    static final byte[] lprofActs     = {0,1,2,3,4,5,6,19};
    static final byte[] sprofActs     = {0,1,2,3,4,5,19};
    static final byte[] hscActs       = {15,19};
    static final byte[] dlparActs     = {4,14,19};
    static final byte[] cuodActs      = {0,4,5,19}; 
    static final byte[] bpaActs       = {5,10,11,14,19};
    static final byte[] ledActs       = {0,5,19};

    /**
     * This uses the low 24 bits. The longest table, cecActs, has 14 entries, so a parsed flag is
     * at most 0x3fff and can never equal this value.
     */
    static final int ALL_PERMISSION = 0x00ffffff;
    
    /**
    * Defines HSC target type that is used to control 
    * certain kind of HSC permissions.
    */

    public static final String HSC_TARGET_CEC            = "cec";
    public static final String HSC_TARGET_LPAR           = "lpar";
    public static final String HSC_TARGET_PPAR           = "ppar";
    public static final String HSC_TARGET_DLPAR          = "dlpar";
    public static final String HSC_TARGET_CUOD           = "cuod";
    public static final String HSC_TARGET_BPA            = "bpa";
    public static final String HSC_TARGET_LPARPROFILE    = "lparprofile";
    public static final String HSC_TARGET_SYSPROFILE     = "sysprofile";
    public static final String HSC_TARGET_HSC            = "hsc";
    public static final String HSC_TARGET_LED            = "led";

    /**
    * Defines HSC action type that is used to control 
    * certain kind of HSC permissions.
    */

    public static final String HSC_ACTION_ACTIVATE       = actList[0];
    public static final String HSC_ACTION_COPY           = actList[1];
    public static final String HSC_ACTION_CREATE         = actList[2];
    public static final String HSC_ACTION_DELETE         = actList[3];
    public static final String HSC_ACTION_MODIFY         = actList[4];
    public static final String HSC_ACTION_VIEW           = actList[5];
    public static final String HSC_ACTION_DEFPROFILE     = actList[6];
    public static final String HSC_ACTION_OSRESET        = actList[7];
    public static final String HSC_ACTION_OPENTERM       = actList[8];
    public static final String HSC_ACTION_CLOSETERM      = actList[9];
    public static final String HSC_ACTION_POWERON        = actList[10];
    public static final String HSC_ACTION_POWEROFF       = actList[11];
    public static final String HSC_ACTION_UNLOCK         = actList[12];
    public static final String HSC_ACTION_BACKUP         = actList[13];
    public static final String HSC_ACTION_RESTORE        = actList[14];
    public static final String HSC_ACTION_BUILDHSC       = actList[15];
    public static final String HSC_ACTION_KILLTERM       = actList[16];
    public static final String HSC_ACTION_INITPROFDATA   = actList[17];
    public static final String HSC_ACTION_READLPARERRVAL = actList[18];
    public static final String HSC_ACTION_NONE           = actList[19];

    /**
    * @serial Bit mask of the allowed actions. Bit i, counted from the
    * Least Significant Bit (LSB), stands for entry i of the action
    * table of this permission's target, or ALL_PERMISSION for every
    * target and action.
    */

    int actionFlag = 0;

    // 
    // Adding data for the various ops and their actions in the
    // initialization block.
    //
    static {
      // Keys are lower case. Every lookup lower-cases the permission name first.
      opList.put(HSC_TARGET_CEC,         cecActs);
      opList.put(HSC_TARGET_LPAR,        lparActs);
      opList.put(HSC_TARGET_PPAR,        pparActs);
      opList.put(HSC_TARGET_LPARPROFILE, lprofActs);
      opList.put(HSC_TARGET_SYSPROFILE,  sprofActs);
      opList.put(HSC_TARGET_HSC,         hscActs);
      opList.put(HSC_TARGET_DLPAR,       dlparActs);
      opList.put(HSC_TARGET_CUOD,        cuodActs);
      opList.put(HSC_TARGET_BPA,         bpaActs);
      opList.put(HSC_TARGET_LED,         ledActs);
    }
   
    /**
     * This method checks the current permission name.
     * The name "AllPermission" grants every action on every target;
     * any other name must be a known target.
     */

    private void checkName(String opName) {
      if(opName == null)
	throw new NullPointerException("Operation-Name can't be null!"); //$NON-NLS-1$

      // Matched ignoring case. Setting the flag here makes setActions return at once, so any
      // action string is ignored.
      if(opName.equalsIgnoreCase("AllPermission")) { 
	actionFlag = ALL_PERMISSION;
	return;
      }
         
      // This only validates the name. The name itself keeps its original case through
      // super(opName).
      Object obj = opList.get(opName.toLowerCase());
      if(obj == null)
	throw new IllegalArgumentException("Invalid Permission-Name (" + opName + ")!"); //$NON-NLS-3$
    } 

    /**
     * This method actually parses the list of actions
     * separated by ',' and composes the corresponding actionFlag.
     * The actionFlag is set for the corresponding action. 
     */
    private void setActions(String actName) {
      if(actionFlag == ALL_PERMISSION) return;
      // A null action string leaves actionFlag at 0, which grants no action.
      if(actName == null) return;
      // Never null here, because checkName already rejected unknown names and AllPermission
      // returned above.
      byte[] index = (byte[])opList.get(getName().toLowerCase());
      
      // Sets one bit per table entry. For "cec" (14 entries) that gives 0x3fff.
      if(actName.equalsIgnoreCase("allactions")) {
	for(int i = 0; i < index.length; i++) {
	  actionFlag |= 1 << i;
	}
	return;
      }

      // Tokens are trimmed and compared ignoring case. StringTokenizer skips empty tokens, so
      // "view,,modify" parses, and a repeated action sets the same bit again. An unknown token
      // throws, so the object is never constructed.
      StringTokenizer st = new StringTokenizer(actName, ",");
      while(st.hasMoreTokens()) {
	String token = st.nextToken().trim();
	int i;
	for(i = 0; i < index.length; i++) {
	  if(actList[index[i]].equalsIgnoreCase(token)) {
	    actionFlag |= 1 << i;
	    break;
	  }	    
	}
	if(i >= index.length)
	  throw new IllegalArgumentException("Invalid Action (" + token + ")!"); //$NON-NLS-3$
      }
    }

    public HscPermission(String opName) {
      super(opName);
      checkName(opName);
    }

    public HscPermission(String opName, String act) {
      super(opName);
      checkName(opName);
      setActions(act);
    }

    public boolean implies(Permission permission) {
      // Check if permission is correct else return false; 
      if(permission == null || 
	 permission.getClass() != getClass())
	return false;

      // An AllPermission on this side implies every HscPermission.
      if(actionFlag == ALL_PERMISSION) return true;
    
      HscPermission cp = (HscPermission)permission;
      String opName = cp.getName();
      int act = cp.actionFlag;

      // Check if this permission targets the same operation and has the
      // same or more actions allowed.  
      return (opName.equalsIgnoreCase(getName()) && 
	      ((act & actionFlag) == act));
    }

    public boolean equals(Object obj) {
      if(obj == this)
	return true;
      if(obj == null || obj.getClass() != getClass())
	return false;

      HscPermission cp = (HscPermission)obj;
      // Unlike implies, names are compared here with exact case.
      return(getName().equals(cp.getName()) && actionFlag == cp.actionFlag);
    }

    /**
     * Uses only the name, so it stays consistent with equals.
     */
    public int hashCode() {
      return getName().hashCode();
    }
   
    public String getActions() {
      boolean k = false;
      int act = actionFlag;
      StringBuffer sb = new StringBuffer();
      // This is null for AllPermission. That is harmless, because that case never reaches the
      // loop.
      byte[] index = (byte[])opList.get(getName().toLowerCase());
      
      if(act == ALL_PERMISSION) 
	sb.append("<All Operations, All Actions>");
      else {
	// Actions are listed in table order, comma-separated, with no spaces. For "cec" with flag 0x5
	// (bits 0 and 2), the result is "delete,view".
	for(int i = 0; i < index.length; i++) {
	  if(((act >> i) & 1 )== 1) {
	    if(!k) k = true;
	    else sb.append(","); //$NON-NLS-1$
	    sb.append(actList[index[i]]);
	  }
	}
      }
      return sb.toString();
    }

    public PermissionCollection newPermissionCollection() {
      return new HscPermissionCollection();
    }

    private synchronized void readObject(ObjectInputStream se) throws IOException, ClassNotFoundException {
      se.defaultReadObject();
    }
}
