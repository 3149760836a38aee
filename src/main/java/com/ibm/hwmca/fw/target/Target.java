package com.ibm.hwmca.fw.target;

import com.ibm.hwmca.fw.managed.ObjectId;

/**
 * An object a task can work on: its object id and the name the targeting panel shows.
 */
public interface Target
{
	public ObjectId getObjectId();

	public String getName();
}
