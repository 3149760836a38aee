package com.ibm.hwmca.base.logon;

import com.ibm.hwmca.fw.system.ClientUserContext;

/**
 * The logon of the local console user: the client user context that tasks started without one
 * run for.
 */
public class Logon
{
    private static Logon logon = null;

    private final ClientUserContext clientUserContext;

    public Logon(ClientUserContext clientUserContext)
    {
        this.clientUserContext = clientUserContext;
    }

    /** The current logon, or null before a user has logged on. */
    public static Object getLogon()
    {
        return logon;
    }

    public ClientUserContext getClientUserContext()
    {
        return clientUserContext;
    }
}
