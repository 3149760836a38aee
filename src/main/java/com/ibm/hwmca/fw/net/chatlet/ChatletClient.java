package com.ibm.hwmca.fw.net.chatlet;

/**
 * The client side of a chatlet, registered with the ChatletClientManager of a console.
 */
public interface ChatletClient
{
    /** @return the class of the Chatlet that serves this client on the other console */
    String getRemoteChatletClass();

    void setChatletClientPortal(ChatletClientPortal portal);

    /** A message that the chatlet sent on its own. */
    void asynchronousMessage(ChatletMessage message);

    /** The chatlet went away (or the connection ended). */
    void destroy();
}
