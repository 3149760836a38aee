package com.ibm.hwmca.fw.connmgr;

import java.io.Serializable;

/**
 * Serves the connection group of a connect request, chosen by the handler name of the request
 * (see ConnectionHandlerThread).
 */
public interface ConnectionHandler
{
  /** Serves a group whose client proved its user id. */
  void handleAuthenticated(ConnectionGroup group, Serializable parm) throws Exception;

  /** Serves a group whose client connected as the logon user. */
  void handleUnAuthenticated(ConnectionGroup group, Serializable parm) throws Exception;

  /** Takes a connection that a client added to the group this handler serves. */
  void handleNewConnection(Connection connection, Serializable parm) throws Exception;
}
