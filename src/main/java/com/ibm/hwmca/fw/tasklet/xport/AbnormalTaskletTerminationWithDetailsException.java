package com.ibm.hwmca.fw.tasklet.xport;

/**
 * An abnormal tasklet end that carries the conversation that led to it.
 */
public class AbnormalTaskletTerminationWithDetailsException extends AbnormalTaskletTerminationException
{
	static final long serialVersionUID = -1530702452734019853L;

	private final String details;

	public AbnormalTaskletTerminationWithDetailsException(Throwable cause, String details)
	{
		super(cause);
		this.details = details;
	}

	public String getDetails()
	{
		return details;
	}
}
