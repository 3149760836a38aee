package com.ibm.hsc.common.exceptions;

/**
 * A command that the managed system answered with a non-zero status.
 */
public class PISystemException extends PIHscCmdMgrException
{
    public PISystemException(String command, int status)
    {
        super(command, status, null);
    }
}
