package com.ibm.hwmca.fw.net.msg.spi;

import com.ibm.hwmca.fw.net.msg.impl.Connection;

/**
 * The partner's side of a new connection of the message layer: the message service creates it
 * by the class name the opener sent and hands it the connection, on which it runs the set-up
 * protocol and then the conversation.
 */
public interface MessageDestination
{
	void connect(Connection connection);
}
