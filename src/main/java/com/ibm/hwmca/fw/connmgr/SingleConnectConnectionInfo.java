package com.ibm.hwmca.fw.connmgr;

import java.io.Serializable;

/**
 * Request type 0: hands this one connection to the named handler with a parm.
 */
class SingleConnectConnectionInfo extends ConnectionInfo
{
  static final long serialVersionUID = 1L;

  /** Name of the connection handler ("fcs", "bump bump"). */
  String _handler;

  /** The parm handed to the handler. */
  Serializable _parm;

  SingleConnectConnectionInfo(String handler, Serializable parm, ContextId clientID)
  {
    super(0, clientID);
    _handler = handler;
    _parm = parm;
  }

  String parmString()
  {
    return super.parmString() + ", handler=" + _handler + ", parm=" + _parm;
  }
}
