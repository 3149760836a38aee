package com.ibm.hwmca.base.vpdmgr;

import com.ibm.hwmca.fw.HException;

/**
 * A failure of a request to the VPD manager; the subclasses name the return codes of VpdData.
 */
public class VpdManagerException extends HException
{
    public VpdManagerException(String text)
    {
        super(text);
    }

    public VpdManagerException(Throwable throwable)
    {
        super(throwable);
    }
}
