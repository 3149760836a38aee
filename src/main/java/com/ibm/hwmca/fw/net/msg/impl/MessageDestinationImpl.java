package com.ibm.hwmca.fw.net.msg.impl;

import com.ibm.hwmca.fw.net.msg.MessageReceiver;
import com.ibm.hwmca.fw.net.msg.MessageReceiverRegistry;
import com.ibm.hwmca.fw.net.msg.spi.MessageDestination;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * The partner's side of set-up protocol 1: reads the protocol level (1) and the receiver (a
 * class, or an id of MessageReceiverRegistry), creates the receiver and answers SUCCESS, or
 * CLASS_NOT_FOUND, NOT_A_RECEIVER ...; then carries the conversation (MessageSenderImpl).
 */
public class MessageDestinationImpl implements MessageDestination, MessageConstants
{
	private static final String TRACE_MASKF = "XMSGDSTF";

	static MessageLogger logger = MessageLogger.getMessageLogger();

	public void connect(Connection connection)
	{
		try
		{
			MessageReader reader = connection.getReader();
			if (reader.readInt() != 1)
			{
				reply(connection, BAD_PROTOCOL_LEVEL);
				connection.terminate();
				return;
			}
			start(connection, reader.readString(), 0);
		}
		catch (IOException e)
		{
			logger.trace(TRACE_MASKF, e);
			connection.terminate();
		}
	}

	static void reply(Connection connection, int code) throws IOException
	{
		connection.getWriter().write(code);
		connection.getWriter().flush();
	}

	/**
	 * Creates the receiver named by the token and starts the conversation, or answers why not.
	 */
	static void start(Connection connection, String token, int remoteCapabilities) throws IOException
	{
		MessageReceiver receiver;
		try
		{
			Class<?> cls = Class.forName(MessageReceiverRegistry.resolve(token), false, MessageDestinationImpl.class.getClassLoader());
			if (!MessageReceiver.class.isAssignableFrom(cls))
			{
				logger.trace(TRACE_MASKF, token + " is no MessageReceiver");
				reply(connection, NOT_A_RECEIVER);
				connection.terminate();
				return;
			}
			Constructor<?> constructor = cls.getDeclaredConstructor();
			constructor.setAccessible(true);
			receiver = (MessageReceiver) constructor.newInstance();
		}
		catch (ClassNotFoundException e)
		{
			logger.trace(TRACE_MASKF, "no receiver " + token);
			reply(connection, CLASS_NOT_FOUND);
			connection.terminate();
			return;
		}
		catch (Exception e)
		{
			logger.trace(TRACE_MASKF, e);
			reply(connection, INSTANTIATION_FAILED);
			connection.terminate();
			return;
		}
		MessageSenderImpl sender = new MessageSenderImpl(receiver, connection, remoteCapabilities);
		receiver.setInetAddress(connection.getInetAddress());
		receiver.setMessageSender(sender);
		reply(connection, SUCCESS);
		sender.startReceiver();
	}
}
