/*
 * Stand-in for the CIM server's permission plug-in interface (org.snia.wbemcmd.cimom); the
 * server calls it, and nothing in this build does.
 */
package org.snia.wbemcmd.cimom;

public interface PermissionModule {
}
