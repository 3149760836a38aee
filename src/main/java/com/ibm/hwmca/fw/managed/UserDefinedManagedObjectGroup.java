package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Collection;
import java.util.List;

/**
 * This is a user-defined managed object group.  It is a type of ManagedObjectGroup that 
 * is persistent.  Clients can add and remove referenced objects to the group.
 */
public class UserDefinedManagedObjectGroup extends ManagedObjectGroup
{
   // Tracing constants
   private static final String TRACE_MASKT = "XFRMUMGT";
   private static final String TRACE_MASKF = "XFRMUMGF";
   private static final String TRACE_MASKD = "XFRMUMGD";
   
   /**
    * Creates a UserDefinedManagedObjectGroup.
    * @param name name of the UserDefinedManagedObjectGroup.
    * @param uiInfo UI information for the UserDefinedManagedObjectGroup.
    */
   public UserDefinedManagedObjectGroup(String name, UIInfo uiInfo)
   {
      super(name, uiInfo);
      if (this.getClass().equals(UserDefinedManagedObjectGroup.class))
      {
         Trace.trace(TRACE_MASKT, "<> UserDefinedManagedObjectGroup(name=" + name + ")");
      }
      // Only this constructor sets persistent. The persistent-data constructor leaves it to
      // whatever the superclass restores.
      this.persistent = true;
   }
   
   /**
    * Creates a UserDefinedManagedObjectGroup from persistent data.
    * @param data persistent data. 
    * @param persistKey the persistent key for this UserDefinedManagedObjectGroup.
    */
   public UserDefinedManagedObjectGroup(PersistentData data, String persistKey)
   {
      super(data, persistKey);
      if (this.getClass().equals(UserDefinedManagedObjectGroup.class))
      {
         Trace.trace(TRACE_MASKT, "<> UserDefinedManagedObjectGroup(data=" + data + ", persistKey=" + persistKey +")");
      }
   }

   /**
    * Determines if this UserDefinedManagedObjectGroup needs its data upgraded.  User-defined
    * managed object groups always indicate that they require upgrading of their persistent
    * data.
    * @return true, since user-defined managed object groups always indicate that they require 
    *   upgrading of their persisted data.
    */
   public boolean isUpgradeData()
   {
      // Always true, whatever state the group is in.
      return true;
   }

   public void addChild(ObjectId childId)
   {
	  // A child id already in the group is silently ignored, so addChild never stores a duplicate.
	  List children = getChildren();
	  boolean found = children.contains(childId);
	  if(!found)
	  {
          super.addChild(childId);
	  }
   }

   /**
    * This and the overrides below only call the superclass and add no behavior of their own.
    */
   public void addChildren(Collection children)
   {
      super.addChildren(children);
   }

   public void setPermittedChildren(Class[] permittedChildren)
   {
      super.setPermittedChildren(permittedChildren);
   }
   
   public void setChildren(Collection children)
   {
      super.setChildren(children);
   }
   
   public boolean removeChild(ObjectId child)
   {
      return super.removeChild(child);
   }
   
   public boolean removeChildren(Collection children)
   {
      return super.removeChildren(children);
   }
   
   public void removeAllChildren()
   {
      super.removeAllChildren();
   }
}
