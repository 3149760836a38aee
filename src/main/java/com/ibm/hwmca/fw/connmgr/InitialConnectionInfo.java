package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.system.ClientUserContext;

/**
 * Request type 5: the client's user context, whose locales, address and time zone the server
 * takes into its context of the client.
 */
class InitialConnectionInfo extends ConnectionInfo
{
  static final long serialVersionUID = 1L;

  ClientUserContext _context;

  InitialConnectionInfo(ClientUserContext context, ContextId clientID)
  {
    super(5, clientID);
    _context = context;
  }
}
