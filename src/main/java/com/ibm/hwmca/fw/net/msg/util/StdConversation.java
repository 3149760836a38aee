package com.ibm.hwmca.fw.net.msg.util;

import com.ibm.hwmca.fw.net.msg.BadPeerException;
import com.ibm.hwmca.fw.net.msg.ConversationFactory;
import com.ibm.hwmca.fw.net.msg.Message;
import com.ibm.hwmca.fw.net.msg.MessageReceiver;
import com.ibm.hwmca.fw.net.msg.MessageSender;
import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.nim.NodeId;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;

/**
 * A conversation of StdMessages between two consoles. The opener names the partner (a message
 * target or a NIM node) and the partner's receiver class (or its MessageReceiverRegistry id);
 * connect opens it and agrees with the partner on the protocol level, the capabilities (the
 * lower level, the common capabilities) and each side's node id. The partner's side is an
 * instance of the receiver class made with its no-argument constructor; subclasses answer
 * requests in handleSynchronousMsg and take one-way messages in handleAsynchronousMsg.
 */
public class StdConversation extends MessageReceiver
{
	/** Milliseconds a request waits for its answer where no timeout is given. */
	public static final int DEFAULT_TIMEOUT = 60000;

	private MessageTarget target;
	private NodeId targetNode;
	private String receiver;
	private int maxProtocol = 1;
	private int maxCapabilities = 0;
	private StdMessage msgFactory;
	private String tracePrefix = "XMSGSTD";

	private int protocolLevel;
	private int capabilities;
	private NodeId partnerNodeId;
	private boolean connected = false;

	/** The partner's side, made by the message layer. */
	public StdConversation()
	{
	}

	public StdConversation(MessageTarget target, String receiver)
	{
		this.target = target;
		this.receiver = receiver;
	}

	public StdConversation(NodeId target, String receiver)
	{
		this.targetNode = target;
		this.receiver = receiver;
	}

	public StdConversation(NodeId target, String receiver, int protocol, int capabilities, StdMessage msgFactory)
	{
		this(target, receiver);
		setProtocolOptions(protocol, capabilities);
		setMsgFactory(msgFactory);
	}

	public void setProtocolOptions(int protocol, int capabilities)
	{
		this.maxProtocol = protocol;
		this.maxCapabilities = capabilities;
	}

	public void setMsgFactory(StdMessage msgFactory)
	{
		this.msgFactory = msgFactory;
	}

	public void setTraceMaskPrefix(String prefix)
	{
		this.tracePrefix = prefix;
	}

	public void trace(String fmt, Object... args)
	{
		Trace.trace(tracePrefix + "T", String.format(fmt, args));
	}

	public void fdbg(String fmt, Object... args)
	{
		Trace.trace(tracePrefix + "F", String.format(fmt, args));
	}

	public void connect() throws IOException, BadPeerException
	{
		connect(DEFAULT_TIMEOUT);
	}

	/**
	 * Opens the conversation and agrees on the protocol with the partner.
	 *
	 * @param timeout milliseconds to wait for the partner's agreement
	 */
	public void connect(int timeout) throws IOException, BadPeerException
	{
		if (targetNode != null)
			ConversationFactory.getConversationFactory().connect(targetNode, this, receiver);
		else
			ConversationFactory.getConversationFactory().connect(target, this, receiver);
		Hello hello = new Hello(maxProtocol, maxCapabilities, NodeId.getLocalNodeId());
		Hello agreed;
		boolean answered = false;
		try
		{
			agreed = (Hello) getMessageSender().sendRequest(hello, timeout);
			answered = true;
		}
		finally
		{
			if (!answered)
				disconnect();
		}
		synchronized (this)
		{
			protocolLevel = agreed.protocol;
			capabilities = agreed.capabilities;
			partnerNodeId = agreed.nodeId;
			connected = true;
		}
		fdbg("Conversation with %s open (protocol %d, capabilities 0x%x)", partnerNodeName(), protocolLevel, capabilities);
	}

	/** Ends the conversation. */
	public void disconnect()
	{
		MessageSender sender = getMessageSender();
		if (sender != null)
		{
			try
			{
				sender.terminate();
			}
			catch (IOException e)
			{
				fdbg("disconnect: %s", e);
			}
		}
	}

	public StdMessage sendRequest(StdMessage message) throws IOException
	{
		return sendRequest(message, DEFAULT_TIMEOUT);
	}

	public StdMessage sendRequest(StdMessage message, int timeout) throws IOException
	{
		return (StdMessage) getMessageSender().sendRequest(message, timeout);
	}

	public void send1WayMsg(StdMessage message) throws IOException
	{
		getMessageSender().sendMessage(message);
	}

	public synchronized boolean hasBeenConnected()
	{
		return connected;
	}

	public synchronized int protocolLevel()
	{
		return protocolLevel;
	}

	public synchronized int capabilities()
	{
		return capabilities;
	}

	public synchronized NodeId partnerNodeId()
	{
		return partnerNodeId;
	}

	public String partnerNodeName()
	{
		NodeId node = partnerNodeId();
		return node == null ? "<unknown partner>" : node.displayName();
	}

	/** Traces a protocol error of the partner; the caller ends the conversation. */
	public void protocolError(String text)
	{
		trace("Protocol error: %s (partner %s)", text, partnerNodeName());
	}

	/** @return the answer to a request of the partner; null answers none */
	protected StdMessage handleSynchronousMsg(StdMessage message)
	{
		protocolError("Unexpected request " + message);
		return null;
	}

	/** @return true if the one-way message was handled */
	protected boolean handleAsynchronousMsg(StdMessage message)
	{
		protocolError("Unexpected message " + message);
		return false;
	}

	/** The conversation ended. */
	protected void conversationDisconnected()
	{
	}

	/** The connection to the partner failed. */
	public void conduitTerminatedDueToError()
	{
	}

	public final Message receiveRequest(Message request)
	{
		if (request instanceof Hello)
		{
			Hello hello = (Hello) request;
			Hello agreed = new Hello(Math.min(hello.protocol, maxProtocol), hello.capabilities & maxCapabilities,
				NodeId.getLocalNodeId());
			synchronized (this)
			{
				protocolLevel = agreed.protocol;
				capabilities = agreed.capabilities;
				partnerNodeId = hello.nodeId;
				connected = true;
			}
			return agreed;
		}
		return handleSynchronousMsg((StdMessage) request);
	}

	public final void receiveMessage(Message message)
	{
		handleAsynchronousMsg((StdMessage) message);
	}

	public final void disconnected(boolean error)
	{
		if (error)
			conduitTerminatedDueToError();
		conversationDisconnected();
	}

	/** The agreement on the protocol when a conversation opens. */
	private static final class Hello extends Message
	{
		static final long serialVersionUID = 1L;

		final int protocol;
		final int capabilities;
		final NodeId nodeId;

		Hello(int protocol, int capabilities, NodeId nodeId)
		{
			this.protocol = protocol;
			this.capabilities = capabilities;
			this.nodeId = nodeId;
		}
	}
}
