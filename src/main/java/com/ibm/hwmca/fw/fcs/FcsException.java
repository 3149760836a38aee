package com.ibm.hwmca.fw.fcs;

/**
 * A connection to an FCS service of another console could not be made.
 */
public class FcsException extends Exception
{
    public FcsException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
