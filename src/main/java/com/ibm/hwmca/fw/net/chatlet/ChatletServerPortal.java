package com.ibm.hwmca.fw.net.chatlet;

/**
 * How a Chatlet sends messages to its client.
 */
public interface ChatletServerPortal
{
    void sendMessage(ChatletMessage message) throws ChatletException;
}
