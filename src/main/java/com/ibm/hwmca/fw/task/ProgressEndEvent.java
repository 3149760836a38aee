package com.ibm.hwmca.fw.task;

import java.util.EventObject;

/**
 * A tasklet's work ends: the task shows the progress no longer.
 */
public class ProgressEndEvent extends EventObject
{
	static final long serialVersionUID = -6208318093315436122L;

	public ProgressEndEvent(Object source)
	{
		super(source);
	}
}
