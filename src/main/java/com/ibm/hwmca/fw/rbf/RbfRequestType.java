package com.ibm.hwmca.fw.rbf;

import java.io.Serializable;

/**
 * An RbfRequestType is used to identify a type of request.
 *
 */
public final class RbfRequestType
      implements Serializable {

   /**
    * The serial version unique identifier.
    */
   private static final long serialVersionUID = -2988185095537066002L;

   /**
    * Owner tag.
    */
   private String owner = null;

   /**
    * Type tag.
    */
   private String type = null;

   /**
    * Version.
    */
   private int version = 0;

   /**
    * Constructs an RbfRequestType.
    *
    * @param owner uniquely identifies the owner of this type
    * @param type identifies the tag of this type, unique within an owner
    * @param version the version of this request type
    *
    * @throws IllegalArgumentException if the owner or type is null
    */
   public RbfRequestType(String owner, String type, int version) {

      // Owner and type are never null after construction, so equals and hashCode need no null
      // checks.
      if (owner == null) {
         throw new IllegalArgumentException("Null owner");
      }
      if (type == null) {
         throw new IllegalArgumentException("Null type");
      }

      this.owner = owner;
      this.type = type;
      this.version = version;
   }

   /**
    * Gets the owner of the request type.
    *
    * @return the owner of the request type
    */
   public String getOwner() {
      return this.owner;
   }

   /**
    * Gets the type tag of the request type.
    *
    * @return the type tag of the request type
    */
   public String getType() {
      return this.type;
   }

   /**
    * Gets the version of the request type.
    *
    * @return the version of the request type
    */
   public int getVersion() {
      return this.version;
   }

   /**
    * Is this request type equal to the specified object? Two RBF request 
    * types are considered to be equal if they have the same owner, type, 
    * and version.
    *
    * @param obj RBF request type to compare with this request type
    *
    * @return true if this RBF request type is the same as the RBF request type
    *    passed as an argument; otherwise returns false
    */
   public boolean equals(Object obj) {

      if (!(obj instanceof RbfRequestType)) {
         return false;
      }

      RbfRequestType reqType = (RbfRequestType) obj;

      // All three parts must match. The same owner and tag with versions 1 and 2 are different
      // request types.
      return this.owner.equals(reqType.owner) && this.type.equals(reqType.type)
                  && (this.version == reqType.version);
   }

   /**
    * Returns a hash code value for this object.
    *
    * @return a hash code value for this object
    */
   public int hashCode() {

      // Consistent with equals: equal types give equal sums. For example, owner hash 10, type hash
      // 20 and version 3 give 33.
      return this.owner.hashCode() + this.type.hashCode() + this.version;
   }

   /**
    * Returns a string description of this request type.
    *
    * @return a string description of this object
    */
   public String toString() {

      StringBuffer sb = new StringBuffer();

      sb.append("[RbfRequestType: ");
      sb.append("owner=" + this.owner + ", ");
      sb.append("type=" + this.type + ", ");
      sb.append("version=" + this.version + "]");

      return sb.toString();
   }
}
