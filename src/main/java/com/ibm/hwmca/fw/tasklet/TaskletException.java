package com.ibm.hwmca.fw.tasklet;

import com.ibm.hwmca.fw.HException;

/**
 * A tasklet could not handle a request.
 */
public class TaskletException extends HException
{
	static final long serialVersionUID = -5589745338787735785L;

	public TaskletException(String text)
	{
		super(text);
	}

	public TaskletException(Throwable cause)
	{
		super(cause);
	}
}
