package com.ibm.hwmca.fw.net.msg;

/**
 * The partner's receiver refused the conversation.
 */
public class PeerRefusedConnectionException extends BadPeerException
{
	public PeerRefusedConnectionException(String message)
	{
		super(7, message);
	}
}
