package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.util.UUID;

import java.io.Serializable;

/**
 * Request type 1: one of _total connections that together go to the named handler. The first
 * is sent without an id and gets one in its reply; the others carry that id and their count.
 */
class MultiConnectConnectionInfo extends ConnectionInfo
{
  static final long serialVersionUID = 1L;

  String _handler;
  Serializable _parm;
  int _total;
  int _count;
  UUID _id;

  MultiConnectConnectionInfo(String handler, Serializable parm, int total, int count, UUID id, ContextId clientID)
  {
    super(1, clientID);
    _handler = handler;
    _parm = parm;
    _total = total;
    _count = count;
    _id = id;
  }

  String parmString()
  {
    return super.parmString() + ", handler=" + _handler + ", total=" + _total + ", count=" + _count + ", id=" + _id;
  }
}
