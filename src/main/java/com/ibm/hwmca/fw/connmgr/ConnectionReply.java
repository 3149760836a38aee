package com.ibm.hwmca.fw.connmgr;

import java.io.Serializable;

/**
 * The server's answer to a ConnectionInfo request: the context id the server keeps for the
 * client.
 */
class ConnectionReply implements Serializable
{
  static final long serialVersionUID = 1L;

  ContextId _contextID;

  ConnectionReply(ContextId contextID)
  {
    _contextID = contextID;
  }

  public String toString()
  {
    return getClass().getName() + "[contextID=" + _contextID + "]";
  }
}
