/*
 * Stand-in for the CIM server's socket factory base class (org.snia.wbemcmd.xml); the server
 * calls it, and nothing in this build does.
 */
package org.snia.wbemcmd.xml;

public abstract class SocketProvider {
}
