package com.ibm.hwmca.fw.servlet.proxy;

import java.net.InetAddress;
import java.util.HashSet;
import java.util.Set;

/**
 * The proxy filter's record of the support elements whose connections this console forwards
 * (AppletProxy forwards an applet connection for a registered SE to that SE).
 */
public class SEProxyFilter
{
    private static final Set registeredServers = new HashSet();

    /**
     * @return true if connections for the SE at the given address are forwarded to it
     */
    public static boolean isServerRegistered(InetAddress address)
    {
        synchronized (registeredServers)
        {
            return registeredServers.contains(address);
        }
    }
}
