package com.ibm.hwmca.fw.connmgr;

/**
 * The answer to a verify request, with the connection status (0 is good).
 */
class VerifyConnectionReply extends ConnectionReply
{
  static final long serialVersionUID = 1L;

  int _status;

  VerifyConnectionReply(ContextId contextID, int status)
  {
    super(contextID);
    _status = status;
  }
}
