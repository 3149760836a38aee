package com.ibm.hwmca.fw.net.msg.impl;

import com.ibm.hwmca.fw.util.Trace;

/**
 * The trace of the message layer.
 */
public final class MessageLogger
{
	private static final MessageLogger LOGGER = new MessageLogger();

	private MessageLogger()
	{
	}

	public static MessageLogger getMessageLogger()
	{
		return LOGGER;
	}

	public void trace(String mask, String text)
	{
		Trace.trace(mask, text);
	}

	public void trace(String mask, Throwable throwable)
	{
		Trace.trace(mask, throwable);
	}

	public void debugTrace(String mask, String text)
	{
		Trace.trace(mask, text);
	}
}
