package com.ibm.hwmca.fw.net.msg.impl;

import java.net.InetAddress;

/**
 * A connection of the message layer to a partner, made by a MessageService: its reader and
 * writer carry the set-up protocol and then the conversation's messages.
 */
public interface Connection
{
	int getRelativeTransportCost();

	String getTechnologyType();

	InetAddress getInetAddress();

	MessageReader getReader();

	MessageWriter getWriter();

	void terminate();

	boolean isTerminated();
}
