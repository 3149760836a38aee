/*
 * Stand-in for the CIM server's global settings (org.snia.wbemcfg): method output parameters
 * travel as named properties, and debugging is off.
 */
package org.snia.wbemcfg;

public class GlobalConfig {
    public static boolean callMethodsWithValues = false;

    /** The debug level in effect when the code asks at the given level; 0 means off. */
    public static int debugLevel(int level) {
        return 0;
    }
}
