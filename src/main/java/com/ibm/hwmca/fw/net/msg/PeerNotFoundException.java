package com.ibm.hwmca.fw.net.msg;

/**
 * The partner does not have the receiver that the conversation names.
 */
public class PeerNotFoundException extends BadPeerException
{
	public PeerNotFoundException(String message)
	{
		super(2, message);
	}
}
