package com.ibm.hwmca.fw.rbf.impl;

/**
 * The communications side of the request broker framework: requests are handled on this
 * machine (HandlerManager knows no other handling machine), so nothing travels yet.
 */
public final class CommManager
{
    private static CommManager commManager = null;

    private CommManager()
    {
    }

    public static synchronized CommManager getCommManager()
    {
        if (commManager == null)
        {
            commManager = new CommManager();
        }
        return commManager;
    }
}
