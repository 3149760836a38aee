package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.Trace;

/**
 * This is a user-defined TaskGroup.  Its children are Tasks and other TaskGroups.
 */
public class UserDefinedTaskGroup extends TaskGroup
{
   // Tracing constants
   private static final String TRACE_MASKT = "XFRMUTGT";
   private static final String TRACE_MASKF = "XFRMUTGF";
   private static final String TRACE_MASKD = "XFRMUTGD";
   
   /**
    * Creates a UserDefinedTaskGroup.
    * @param name name of the UserDefinedTaskGroup.
    * @param uiInfo UI information for the UserDefinedTaskGroup.
    */
   public UserDefinedTaskGroup(String name, UIInfo uiInfo)
   {
      // The TaskGroup constructor sets uiInfo and restricts children to Task and TaskGroup.
      super(name, uiInfo);
      // Traces only for the exact class, so subclasses are not traced twice.
      if (this.getClass().equals(UserDefinedTaskGroup.class))
      {
         Trace.trace(TRACE_MASKT, "<> UserDefinedTaskGroup(name=" + name + ")");
      }
   }
   
   /**
    * Creates a UserDefinedTaskGroup from persistent data.
    * @param data persistent data. 
    * @param persistKey the persistent key for this UserDefinedTaskGroup.
    */
   public UserDefinedTaskGroup(PersistentData data, String persistKey)
   {
      // Permitted children come from the TaskGroup persistent-data constructor.
      super(data, persistKey);
      if (this.getClass().equals(UserDefinedTaskGroup.class))
      {
         Trace.trace(TRACE_MASKT, "<> UserDefinedTaskGroup(data=" + data + ", persistKey=" + persistKey +")");
      }
   }

   /**
    * Determines if this UserDefinedTaskGroup needs its data upgraded.  User-defined
    * TaskGroups always indicate that they require upgrading of their persistent
    * data.
    * @return true, since UserDefinedTaskGroups always indicate that they require 
    *   upgrading of their persisted data.
    */
   public boolean isUpgradeData()
   {
      // Always true, for every UserDefinedTaskGroup.
      return true;
   }

}
