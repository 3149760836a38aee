package com.ibm.hsc.common.exceptions;

/**
 * A command refused by the command sanitizer.
 */
public class SanitizeCmdException extends Exception
{
    public SanitizeCmdException(String msg)
    {
        super(msg);
    }
}
