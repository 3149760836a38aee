package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_INVALID_COMMAND.
 */
public class VpdManagerInvalidCommandException extends VpdManagerException
{
    public VpdManagerInvalidCommandException(Throwable throwable)
    {
        super(throwable);
    }
}
