package com.ibm.hwmca.fw.system;

/**
 * Thrown when the current thread has no client user context attached.
 */
public class NullContextException extends Exception
{
    static final long serialVersionUID = -3270585135787437905L;

    public NullContextException()
    {
        super("No user context is attached to the current thread");
    }
}
