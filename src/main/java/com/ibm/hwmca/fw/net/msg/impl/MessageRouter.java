package com.ibm.hwmca.fw.net.msg.impl;

import com.ibm.hwmca.fw.net.msg.BadPeerException;
import com.ibm.hwmca.fw.net.msg.ConversationFactory;
import com.ibm.hwmca.fw.net.msg.Message;
import com.ibm.hwmca.fw.net.msg.MessageReceiver;
import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.net.msg.PeerNotFoundException;
import com.ibm.hwmca.fw.nim.NodeId;

import java.io.IOException;
import java.net.NoRouteToHostException;

/**
 * The routing framework (set-up protocol 3): conversations with NIM nodes go to the node's next
 * hop that the NIM registry knows. A message target that is no node has no route here, so its
 * conversations take the older protocols (ConversationFactory).
 */
public final class MessageRouter
{
	private static final String TRACE_MASKF = "XMSGRTRF";

	private static final MessageRouter ROUTER = new MessageRouter();

	private MessageRouter()
	{
	}

	public static MessageRouter getRouter()
	{
		return ROUTER;
	}

	/**
	 * @throws NoRouteToHostException always: a plain message target is reached directly
	 */
	public void connect(MessageTarget target, MessageReceiver localpeer, String remoteReceiverImpl)
		throws IOException, BadPeerException
	{
		throw new NoRouteToHostException("No route through the routing framework to " + target.getDebugName());
	}

	/**
	 * Opens a conversation with a node through its next hop.
	 */
	public void connect(NodeId target, MessageReceiver localpeer, String remoteReceiverImpl)
		throws IOException, BadPeerException
	{
		MessageTarget hop = target.getNextHop();
		if (hop == null)
		{
			localpeer.abandon();
			throw new PeerNotFoundException("No route to node " + target);
		}
		MessageLogger.getMessageLogger().debugTrace(TRACE_MASKF, "route to " + target + " through " + hop.getDebugName());
		ConversationFactory.getConversationFactory().connect(hop, localpeer, remoteReceiverImpl);
	}

	/**
	 * Sends one request to a receiver of a node and returns its answer.
	 */
	public Message sendOneShotSynchronousMessage(NodeId target, Message message, String remoteReceiverClass)
		throws IOException, BadPeerException
	{
		MessageReceiver receiver = new MessageReceiver()
		{
			public void receiveMessage(Message m)
			{
			}

			public Message receiveRequest(Message request)
			{
				return null;
			}

			public void disconnected(boolean error)
			{
			}
		};
		connect(target, receiver, remoteReceiverClass);
		try
		{
			return receiver.getMessageSender().sendRequest(message, 0);
		}
		finally
		{
			receiver.getMessageSender().terminate();
		}
	}
}
