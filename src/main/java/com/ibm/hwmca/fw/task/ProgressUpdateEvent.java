package com.ibm.hwmca.fw.task;

import java.util.EventObject;

/**
 * The progress of a tasklet's work changed.
 */
public class ProgressUpdateEvent extends EventObject
{
	static final long serialVersionUID = 1190472983326712734L;

	private final ProgressData progressData;

	public ProgressUpdateEvent(Object source, ProgressData progressData)
	{
		super(source);
		this.progressData = progressData;
	}

	public ProgressData getProgressData()
	{
		return progressData;
	}
}
