package com.ibm.hsc.common.exceptions;

/**
 * General failure with an optional error type and cause.
 */
public class HSCException extends Exception
{
    private int errType = 0;

    public HSCException(String msg)
    {
        super(msg);
    }

    public HSCException(Throwable cause)
    {
        super(cause);
    }

    public HSCException(String msg, Throwable cause)
    {
        super(msg, cause);
    }

    public HSCException(int errType, String msg)
    {
        super(msg);
        this.errType = errType;
    }

    public HSCException(int errType, String msg, Throwable cause)
    {
        super(msg, cause);
        this.errType = errType;
    }
}
