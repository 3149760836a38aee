package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_SAME_DATA.
 */
public class VpdManagerSameDataException extends VpdManagerException
{
    public VpdManagerSameDataException(Throwable throwable)
    {
        super(throwable);
    }
}
