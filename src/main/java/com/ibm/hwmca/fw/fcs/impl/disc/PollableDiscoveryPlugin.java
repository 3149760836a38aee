package com.ibm.hwmca.fw.fcs.impl.disc;

import java.net.InetAddress;

/**
 * A source of the addresses of consoles that FCS may find, asked again from time to time.
 */
public interface PollableDiscoveryPlugin
{
    InetAddress[] getAvailableAddresses();
}
