package com.ibm.hsc.cim.provider.pi;

/**
 * Commands to a virtual I/O server partition through RMC, under the name the providers of the
 * CIM server's generation use: PIIOServer2 does them.
 */
public class PIIOServer extends PIIOServer2 {
}
