/*
 * Stand-in for the CIM server (org.snia.wbemcmd.cimom), a host program that this build does not
 * hold: starting it only says so.
 */
package org.snia.wbemcmd.cimom;

public class CIMServer {
    public static void main(String[] args) {
        System.out.println("CIMServer: no CIM server in this build (stand-in)");
    }
}
