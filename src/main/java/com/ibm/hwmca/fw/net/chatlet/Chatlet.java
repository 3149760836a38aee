package com.ibm.hwmca.fw.net.chatlet;

/**
 * The server side of a chatlet: created on the console that a ChatletClient names it to (by its
 * class, ChatletClient.getRemoteChatletClass), it answers the client's requests and may send it
 * messages through its portal.
 */
public interface Chatlet
{
    ChatletResponse request(ChatletRequest request);

    void setChatletServerPortal(ChatletServerPortal portal);

    /** The client went away (or the connection ended). */
    void destroy();
}
