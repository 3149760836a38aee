package com.ibm.hwmca.base.vpdmgr;

/**
 * The VPD manager answered VpdData.XVPD_MOVE_LENGTH_ERROR.
 */
public class VpdManagerMoveLengthErrorException extends VpdManagerException
{
    public VpdManagerMoveLengthErrorException(Throwable throwable)
    {
        super(throwable);
    }
}
