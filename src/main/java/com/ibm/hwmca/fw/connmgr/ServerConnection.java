package com.ibm.hwmca.fw.connmgr;

import java.net.Socket;

/**
 * The server's side of a connection that a connection server accepted.
 */
public class ServerConnection extends SocketConnectionImpl
{
  public ServerConnection(Socket socket, boolean authenticated)
  {
    super(socket, authenticated);
  }

  public boolean isClient()
  {
    return false;
  }
}
