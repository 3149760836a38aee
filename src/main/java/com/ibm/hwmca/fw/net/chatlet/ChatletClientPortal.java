package com.ibm.hwmca.fw.net.chatlet;

/**
 * How a ChatletClient sends requests to its chatlet.
 */
public interface ChatletClientPortal
{
    ChatletResponse sendRequest(ChatletRequest request) throws ChatletException;
}
