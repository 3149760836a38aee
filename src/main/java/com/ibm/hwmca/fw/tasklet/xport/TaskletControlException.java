package com.ibm.hwmca.fw.tasklet.xport;

import com.ibm.hwmca.fw.tasklet.TaskletException;

/**
 * The tasklet manager could not run the tasklet (its class would not load or start, or it has
 * already ended).
 */
public class TaskletControlException extends TaskletException
{
	static final long serialVersionUID = -2519286471127034110L;

	public TaskletControlException(String text)
	{
		super(text);
	}

	public TaskletControlException(Throwable cause)
	{
		super(cause);
	}
}
