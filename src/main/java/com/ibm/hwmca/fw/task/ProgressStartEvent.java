package com.ibm.hwmca.fw.task;

import java.util.EventObject;

/**
 * A tasklet's work starts: the task shows its progress.
 */
public class ProgressStartEvent extends EventObject
{
	static final long serialVersionUID = 3325874519207315291L;

	public ProgressStartEvent(Object source)
	{
		super(source);
	}
}
