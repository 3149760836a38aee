package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_NO_NEW_DATA.
 */
public class VpdManagerNoNewDataException extends VpdManagerException
{
    public VpdManagerNoNewDataException(Throwable throwable)
    {
        super(throwable);
    }
}
