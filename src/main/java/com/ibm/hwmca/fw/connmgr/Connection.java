package com.ibm.hwmca.fw.connmgr;

/**
 * A connection of the connection manager between a client and this program.
 */
public class Connection
{
}
