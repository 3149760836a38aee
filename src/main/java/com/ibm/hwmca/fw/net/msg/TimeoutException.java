package com.ibm.hwmca.fw.net.msg;

import java.io.IOException;

/**
 * No answer came in time.
 */
public class TimeoutException extends IOException
{
	public TimeoutException(String message)
	{
		super(message);
	}
}
