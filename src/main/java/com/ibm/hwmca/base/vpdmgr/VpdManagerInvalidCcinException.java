package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_INVALID_CCIN.
 */
public class VpdManagerInvalidCcinException extends VpdManagerException
{
    public VpdManagerInvalidCcinException(Throwable throwable)
    {
        super(throwable);
    }
}
