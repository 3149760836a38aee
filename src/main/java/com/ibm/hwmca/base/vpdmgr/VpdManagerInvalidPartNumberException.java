package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_INVALID_PN.
 */
public class VpdManagerInvalidPartNumberException extends VpdManagerException
{
    public VpdManagerInvalidPartNumberException(Throwable throwable)
    {
        super(throwable);
    }
}
