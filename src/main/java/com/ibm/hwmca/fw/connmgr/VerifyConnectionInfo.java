package com.ibm.hwmca.fw.connmgr;

/**
 * Request type 4: asks the server to verify the connection; answered with a
 * VerifyConnectionReply.
 */
class VerifyConnectionInfo extends ConnectionInfo
{
  static final long serialVersionUID = 1L;

  VerifyConnectionInfo(ContextId clientID)
  {
    super(4, clientID);
  }
}
