package com.ibm.hsc.common.exceptions;

/**
 * A required parameter that was not given.
 */
public class RequiredParameterException extends Exception
{
    public RequiredParameterException(String msg)
    {
        super(msg);
    }
}
