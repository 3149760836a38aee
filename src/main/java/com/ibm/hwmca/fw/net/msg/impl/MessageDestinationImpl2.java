package com.ibm.hwmca.fw.net.msg.impl;

import com.ibm.hwmca.fw.net.msg.spi.MessageDestination;

import java.io.IOException;

/**
 * The partner's side of set-up protocol 2: answers HELLO with HELLO, tells its capabilities
 * for the opener's, then reads the receiver and answers as MessageDestinationImpl does.
 */
public class MessageDestinationImpl2 implements MessageDestination, MessageConstants
{
	private static final String TRACE_MASKF = "XMSGDSTF";

	/** The capabilities of this console's message layer. */
	static final int CAPABILITIES = 1;

	public void connect(Connection connection)
	{
		try
		{
			MessageReader reader = connection.getReader();
			if (reader.readInt() != HELLO)
			{
				MessageDestinationImpl.reply(connection, BAD_PROTOCOL_LEVEL);
				connection.terminate();
				return;
			}
			MessageDestinationImpl.reply(connection, HELLO);
			int remoteCapabilities = reader.readInt();
			MessageDestinationImpl.reply(connection, CAPABILITIES);
			MessageDestinationImpl.start(connection, reader.readString(), remoteCapabilities);
		}
		catch (IOException e)
		{
			MessageDestinationImpl.logger.trace(TRACE_MASKF, e);
			connection.terminate();
		}
	}
}
