package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_NO_UNIT_DATA.
 */
public class VpdManagerNoUnitDataException extends VpdManagerException
{
    public VpdManagerNoUnitDataException(Throwable throwable)
    {
        super(throwable);
    }
}
