package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.Trace;

/**
 * This is a task group, which is a Group containing
 * Tasks or other TaskGroups.
 */
public class TaskGroup extends Group
{
   /**
    * One shared array that every TaskGroup instance passes to setPermittedChildren.
    */
   private static Class[] permittedChildren = new Class[] { Task.class, TaskGroup.class }; 

   // tracing constants
   private static final String TRACE_MASKT = "XFRMTGIT";
   private static final String TRACE_MASKF = "XFRMTGIF";
   private static final String TRACE_MASKD = "XFRMTGID";
   
   /**
    * Creates a TaskGroup.
    * @param name name of the TaskGroup.
    * @param uiInfo UI information for the TaskGroup.
    */
   public TaskGroup(String name, UIInfo uiInfo)
   {
	   super(name);
	   // Traces only when the exact class is TaskGroup. Subclass constructors trace for
	   // themselves.
	   if (this.getClass().equals(TaskGroup.class))
	   {
		   Trace.trace(TRACE_MASKT, "<> TaskGroup(name=" + name + ")");
	   }
	   this.uiInfo = uiInfo;
	   this.setPermittedChildren(permittedChildren);
   }

   /**
    * Creates a TaskGroup from persistent data.
    * @param data persistent data. 
    * @param persistKey the persistent key for this TaskGroup.
    */
   public TaskGroup(PersistentData data, String persistKey)
   {
      super(data, persistKey);
      
      if (this.getClass().equals(TaskGroup.class))
      {
         Trace.trace(TRACE_MASKT, "<> TaskGroup(data=" + data + ", persistKey=" + persistKey +")");
      }
	   
      // Applied after the superclass has restored the group from persistent data. This constructor
      // does not set uiInfo.
      this.setPermittedChildren(permittedChildren);
   }

}
