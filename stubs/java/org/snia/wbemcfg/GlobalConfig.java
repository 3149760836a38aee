/*
 * Stand-in for the CIM server's global settings (org.snia.wbemcfg): method output parameters
 * travel as named properties and debugging is off, unless the system properties
 * cim.callMethodsWithValues and cim.debugLevel say otherwise.
 */
package org.snia.wbemcfg;

public class GlobalConfig {
    public static boolean callMethodsWithValues = Boolean.getBoolean("cim.callMethodsWithValues");

    /** The debug level in effect when the code asks at the given level; 0 means off. */
    public static int debugLevel(int level) {
        return Integer.getInteger("cim.debugLevel", 0) >= level ? level : 0;
    }
}
