package com.ibm.hwmca.fw.connmgr;

import java.io.Serializable;

/**
 * The request a client sends after its authentication; _type tells the kind (0 single connect,
 * 1 multi connect, 2 add/connect, 3 close group, 4 verify, 5 initial) that
 * ConnectionHandlerThread serves.
 */
abstract class ConnectionInfo implements Serializable
{
  static final long serialVersionUID = 1L;

  /** The kind of the request. */
  int _type;

  /** The context id of the requesting client. */
  ContextId _clientID;

  ConnectionInfo(int type, ContextId clientID)
  {
    _type = type;
    _clientID = clientID;
  }

  String parmString()
  {
    return "type=" + _type + ", clientID=" + _clientID;
  }

  public String toString()
  {
    return getClass().getName() + "[" + parmString() + "]";
  }
}
