package com.ibm.hwmca.fw.net.msg.impl;

import com.ibm.hwmca.fw.net.msg.spi.MessageService;

import java.io.IOException;

/**
 * The partner does not know the newer set-up protocol; the older one may be tried through the
 * message service that found out.
 */
public class BackLevelProtocolException extends IOException
{
	private final transient MessageService service;

	public BackLevelProtocolException(MessageService service)
	{
		super("The partner does not support this protocol level");
		this.service = service;
	}

	public MessageService getMessageService()
	{
		return service;
	}
}
