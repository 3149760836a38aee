package com.ibm.hwmca.fw.tasklet.xport;

import com.ibm.hwmca.fw.tasklet.TaskletException;

/**
 * A tasklet ended without answering: it threw while serving a request.
 */
public class AbnormalTaskletTerminationException extends TaskletException
{
	static final long serialVersionUID = 5790442870871592254L;

	public AbnormalTaskletTerminationException(Throwable cause)
	{
		super(cause);
	}
}
