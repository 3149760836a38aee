package com.ibm.hwmca.fw.connmgr;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

/**
 * Creates the client sockets to the console's peers: SSL with the anonymous suites, which a
 * peer's server takes whether its server socket is an SSL one or a plain one that turns
 * connections from other hosts into SSL (see ConnectionHandlerThread).
 */
public class HMCSocketFactory
{
  private static final HMCSocketFactory FACTORY = new HMCSocketFactory();

  public static HMCSocketFactory getFactory()
  {
    return FACTORY;
  }

  public Socket createSocket(InetAddress address, int port) throws IOException
  {
    Socket plain = new Socket(address, port);
    try
    {
      SSLSocket socket = (SSLSocket) HMCSSLContext.getSSLContext().getSocketFactory().createSocket(plain, address.getHostName(), port, true);
      socket.setEnabledCipherSuites(HMCServerSocketFactory.SSL_SERVER_SOCKET_ANON_SUITES);
      return socket;
    }
    catch (IOException e)
    {
      plain.close();
      throw e;
    }
    catch (Exception e)
    {
      plain.close();
      throw new IOException("Cannot create an SSL socket to " + address + ":" + port, e);
    }
  }
}
