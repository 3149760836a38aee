package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_NOT_FOUND.
 */
public class VpdManagerNotFoundException extends VpdManagerException
{
    public VpdManagerNotFoundException(Throwable throwable)
    {
        super(throwable);
    }
}
