package com.ibm.hwmca.fw.net.msg;

/**
 * The partner did not follow the protocol of setting up a conversation; the code is its answer.
 */
public class BadPeerException extends Exception
{
	private final int code;

	public BadPeerException(int code, String message)
	{
		super(message + " (" + MessageLayer.constantToViewableString(code) + ")");
		this.code = code;
	}
}
