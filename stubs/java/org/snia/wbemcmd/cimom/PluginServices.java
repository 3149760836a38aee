/*
 * Stand-in for the CIM server's service plug-in interface (org.snia.wbemcmd.cimom).
 */
package org.snia.wbemcmd.cimom;

public interface PluginServices {
    void init(CIMServer cimSvr);

    void cimomSocketIsReady();
}
