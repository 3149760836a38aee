package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_INVALID_LOCATION.
 */
public class VpdManagerInvalidLocationException extends VpdManagerException
{
    public VpdManagerInvalidLocationException(Throwable throwable)
    {
        super(throwable);
    }
}
