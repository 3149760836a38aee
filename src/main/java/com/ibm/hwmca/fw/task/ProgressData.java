package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.managed.ObjectId;

import java.io.Serializable;

/**
 * The progress of a task's work on one target: the target, how far it is, and how it completed
 * (-1 while it runs, 0 for success, another value for a failure).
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

	public int getPercentComplete()
	{
		return percentComplete;
	}

	public int getCompletionStatus()
	{
		return completionStatus;
	}
}
