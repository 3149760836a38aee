package com.ibm.hwmca.fw.net.msg;

import java.net.InetAddress;

/**
 * One end of a conversation: it takes the partner's messages and requests. The side that opens
 * the conversation passes its receiver to ConversationFactory.connect; the other side's receiver
 * is created from the class the opener names (or the id MessageReceiverRegistry associates).
 */
public abstract class MessageReceiver
{
	private MessageSender messageSender;
	private InetAddress inetAddress;

	public void setMessageSender(MessageSender sender)
	{
		this.messageSender = sender;
	}

	public MessageSender getMessageSender()
	{
		return messageSender;
	}

	public void setInetAddress(InetAddress address)
	{
		this.inetAddress = address;
	}

	/** @return the address of the partner */
	public InetAddress getInetAddress()
	{
		return inetAddress;
	}

	/** The attempt to open the conversation was given up. */
	public void abandon()
	{
		messageSender = null;
	}

	/** A message that gets no answer. */
	public abstract void receiveMessage(Message message);

	/** @return the answer to a request, or null to answer none */
	public abstract Message receiveRequest(Message request);

	/**
	 * The conversation ended.
	 *
	 * @param error true if it ended because the connection failed
	 */
	public abstract void disconnected(boolean error);
}
