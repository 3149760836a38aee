package com.ibm.hwmca.fw.connmgr;

import java.net.Socket;

/**
 * A {@link Connection} over a socket.
 */
public abstract class SocketConnectionImpl implements Connection
{
  private final Socket _socket;
  private final boolean _authenticated;

  protected SocketConnectionImpl(Socket socket, boolean authenticated)
  {
    _socket = socket;
    _authenticated = authenticated;
  }

  public Socket getSocket()
  {
    return _socket;
  }

  public boolean isAuthenticated()
  {
    return _authenticated;
  }

  public String toString()
  {
    return getClass().getName() + "[" + _socket + ", authenticated=" + _authenticated + "]";
  }
}
