package com.ibm.hsc.common.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Helpers of the console's CIM clients.
 */
public class CIMUtils {

    private static String s_hostName = null;

    /** The host name of this console, looked up once ("localhost" where it cannot be). */
    public static synchronized String _getHostName() {
        if (s_hostName == null) {
            try {
                s_hostName = InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                s_hostName = "localhost";
            }
        }
        return s_hostName;
    }
}
