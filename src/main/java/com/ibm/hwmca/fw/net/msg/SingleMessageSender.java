package com.ibm.hwmca.fw.net.msg;

import com.ibm.hwmca.fw.net.msg.impl.MessageConstants;
import com.ibm.hwmca.fw.net.msg.impl.MessageRouter;
import com.ibm.hwmca.fw.nim.NodeId;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;

/**
 * Provides a way to send a single message to a remote peer and
 * await the response.
 */
public final class SingleMessageSender
	implements MessageConstants
{
	private final static String TRACE_MASKF = "XMSGQUEF";

	/**
	 * Sends a single message to the remote peer and awaits the response to be returned.
	 * Cannot be used to retrieve more than one message from the remote peer.
	 *
	 * @param target the remote peer to receive the message
	 * @param message the message to send
	 * @param remoteReceiverClass the remote peer sink the message is to be received by
	 * @return the response Message
	 * @exception BadPeerException If there was a problem talking with the target peer
	 * @throws PeerNotFoundException if the remote peer specified is unknown to the target
	 * @throws PeerRefusedConnectionException if the remote peer refused the connection
	 * @exception IOException problem sending/receiving stuff (server crashed, wiretap...)
	 * @throws TimeoutException The attempt to connect timed out.
	 */
	public static Message sendSynchronousMessage(
		NodeId target,
		Message message,
		String remoteReceiverClass)
		throws
			IOException,
			BadPeerException,
			PeerNotFoundException,
			PeerRefusedConnectionException,
			TimeoutException
	{
		Trace.trace(TRACE_MASKF,"sendSynchronousMessage("+target+","+message+","+remoteReceiverClass+")");

		return MessageRouter.getRouter().sendOneShotSynchronousMessage(target,message,remoteReceiverClass);
	}
}
