package com.ibm.hwmca.fw.net.chatlet;

/**
 * A chatlet's answer to a request.
 */
public class ChatletResponse extends ChatletMessage
{
    static final long serialVersionUID = 1L;
}
