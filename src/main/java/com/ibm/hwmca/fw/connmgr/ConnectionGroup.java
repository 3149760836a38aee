package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.util.UUID;

/**
 * The connections that one client request joined together, handed to one
 * {@link ConnectionHandler}. {@link ConnectionManager#closeGroup} closes it.
 */
public class ConnectionGroup
{
  private final UUID _id;
  private final Connection[] _connections;
  private final ContextId _clientID;
  boolean _isClosed = false;

  public ConnectionGroup(UUID id, Connection[] connections, ContextId clientID)
  {
    _id = id;
    _connections = connections;
    _clientID = clientID;
  }

  public UUID getID()
  {
    return _id;
  }

  public Connection[] getConnections()
  {
    return _connections;
  }

  public boolean isClosed()
  {
    return _isClosed;
  }
}
