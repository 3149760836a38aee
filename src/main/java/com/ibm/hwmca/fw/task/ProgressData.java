package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.Serializable;

/**
 * The progress of a task's work on one target: the target, how far it is, and its completion
 * status (-1 where it is not known, 0 while the work runs, another value once it is done: the
 * code it ended with).
 */
public class ProgressData implements Serializable
{
	static final long serialVersionUID = -1873320870512394771L;

	private final ObjectId objectId;
	private final int percentComplete;
	private final int completionStatus;

	public ProgressData(ObjectId objectId, int percentComplete, int completionStatus)
	{
		this.objectId = objectId;
		this.percentComplete = percentComplete;
		this.completionStatus = completionStatus;
	}

	public ObjectId getObjectId()
	{
		return objectId;
	}

	public int getCompletionStatus()
	{
		return completionStatus;
	}
}
