package com.ibm.hwmca.fw.connmgr;

import java.net.Socket;

/**
 * One socket connection that the connection manager accepted (server side) or made (client
 * side), after its authentication.
 */
public interface Connection
{
  /** @return the socket of the connection */
  Socket getSocket();

  /** @return true on the side that made the connection */
  boolean isClient();

  /** @return true if the peer proved a user id (not the logon user) */
  boolean isAuthenticated();
}
