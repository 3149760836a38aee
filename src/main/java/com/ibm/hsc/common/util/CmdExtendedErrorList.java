package com.ibm.hsc.common.util;

/**
 * The extended errors returned by a command.
 */
public class CmdExtendedErrorList
{
    private CmdExtendedError[] errors;

    public CmdExtendedErrorList(CmdExtendedError[] errors)
    {
        this.errors = errors;
    }

    public CmdExtendedError[] getErrorArray()
    {
        return errors;
    }
}
