package com.ibm.hwmca.fw.tasklet.impl.response;

import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * The tasklet failed: the message for the user, its details and the cause, if any.
 */
public class ErrorResponseData extends ResponseData
{
	static final long serialVersionUID = 8519960800766787291L;

	private final LocalizableText errorMsg;
	private final String errorDetails;
	private final Throwable cause;

	public ErrorResponseData(LocalizableText errorMsg, String errorDetails)
	{
		this(errorMsg, errorDetails, null);
	}

	public ErrorResponseData(LocalizableText errorMsg, String errorDetails, Throwable cause)
	{
		this.errorMsg = errorMsg;
		this.errorDetails = errorDetails;
		this.cause = cause;
	}

	public LocalizableText getErrorMsg()
	{
		return errorMsg;
	}

	public Throwable getCause()
	{
		return cause;
	}

	public String toString()
	{
		return "ErrorResponseData[" + errorMsg + ", " + errorDetails + "]";
	}
}
