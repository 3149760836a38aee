package com.ibm.hwmca.fw.net.chatlet;

/**
 * A chatlet could not be reached or did not answer.
 */
public class ChatletException extends Exception
{
    public ChatletException(String message)
    {
        super(message);
    }

    public ChatletException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
