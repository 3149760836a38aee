package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_NO_NEW_LOCATION.
 */
public class VpdManagerNoNewLocationException extends VpdManagerException
{
    public VpdManagerNoNewLocationException(Throwable throwable)
    {
        super(throwable);
    }
}
