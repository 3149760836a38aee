package com.ibm.hwmca.fw.upgrddat;

import com.ibm.hwmca.fw.HException;

/**
 * A failure to save or restore upgrade data; a critical one means that the upgrade cannot go
 * on without the data.
 */
public class UpgradeDataException extends HException
{
    static final long serialVersionUID = 1L;

    private boolean criticalDataError = false;

    public UpgradeDataException(String text)
    {
        super(text);
    }

    public UpgradeDataException(Throwable throwable)
    {
        super(throwable);
    }

    public void setCriticalDataError()
    {
        criticalDataError = true;
    }
}
