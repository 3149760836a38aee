package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.ObjectId;

/**
 * Carries the managed objects that a presentation task acts on.
 */
public interface IPresentationTaskParms
{    
	/** 
     * Gets the target IDs for the task.
     * @return An array of target object IDs.
     */
   public ObjectId []      getTargetIds(); 

	/** 
    * Sets the target IDs for the task.
    */
  public void      setTargetIds(ObjectId [] targets); 
	
}
