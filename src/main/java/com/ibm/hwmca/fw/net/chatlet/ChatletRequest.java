package com.ibm.hwmca.fw.net.chatlet;

/**
 * A request of a client to its chatlet.
 */
public class ChatletRequest extends ChatletMessage
{
    static final long serialVersionUID = 1L;
}
