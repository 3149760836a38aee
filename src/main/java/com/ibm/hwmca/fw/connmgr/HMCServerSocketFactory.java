package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.system.CommonSystem;

import java.io.IOException;
import java.net.ServerSocket;

import javax.net.ssl.SSLServerSocket;

/**
 * Creates the server sockets of the connection servers: plain ones where local connections use
 * plain sockets (USE_PLAIN_SOCKETS_FOR_IPC; remote peers then turn their connection into SSL),
 * else SSL server sockets with the anonymous suites.
 */
public class HMCServerSocketFactory
{
  /** The anonymous suites (TLS 1.2) that the console's SSL connections use. */
  public static final String[] SSL_SERVER_SOCKET_ANON_SUITES = {
    "TLS_DH_anon_WITH_AES_128_GCM_SHA256",
    "TLS_DH_anon_WITH_AES_128_CBC_SHA256",
  };

  private static final HMCServerSocketFactory FACTORY = new HMCServerSocketFactory();

  public static HMCServerSocketFactory getFactory()
  {
    return FACTORY;
  }

  /**
   * @return true if the server on the given port takes plain (loopback) connections
   */
  public static boolean useLocalSockets(int port)
  {
    return CommonSystem.getCommonSystem().isUsePlainSocketsForIPC();
  }

  public ServerSocket createServerSocket(int port) throws IOException
  {
    if (useLocalSockets(port))
    {
      return new ServerSocket(port);
    }
    try
    {
      SSLServerSocket socket = (SSLServerSocket) HMCSSLContext.getSSLContext().getServerSocketFactory().createServerSocket(port);
      socket.setEnabledCipherSuites(SSL_SERVER_SOCKET_ANON_SUITES);
      return socket;
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException("Cannot create an SSL server socket on port " + port, e);
    }
  }
}
