package com.ibm.hwmca.fw.task;

import com.ibm.hwmca.fw.HException;

/**
 * Shows a panel for a caller, for PanelDisplayer: in the caller's task, or in a task of its own
 * where the caller's panel must stay.
 */
public interface PanelInvoker
{
    /** Names the caller in traces. */
    public String getCallerId();

    /** Shows the panel. */
    public void invoke() throws HException;

    /** Waits until the user is done with the panel. */
    public void waitForComplete() throws HException;

    /** True where the invoker implements HMCSessionListener and hears its session while shown. */
    public boolean registerAsHMCSessionListener();
}
