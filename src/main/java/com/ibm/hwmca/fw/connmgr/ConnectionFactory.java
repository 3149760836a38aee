package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;

/**
 * The client side of a connection server: connects to the manager at an address and port,
 * authenticates, and asks for the named connection handler. A user connection of this machine
 * with plain sockets (USE_PLAIN_SOCKETS_FOR_IPC) authenticates through HMCLocalAuthenticator,
 * any other through SSL and HMCAuthenticator.
 */
public class ConnectionFactory implements ConnectionFactoryIntf
{
  private final InetAddress _address;
  private final int _port;

  public ConnectionFactory(InetAddress address, int port)
  {
    _address = address;
    _port = port;
  }

  /**
   * @return the connection, served on the other side by the named handler with the parm
   * @throws InvalidPasswordException if the server refused the user id and password
   */
  public Connection connect(String handler, Serializable parm, String userid, byte[] password)
    throws IOException, HException
  {
    boolean local = _port == ConnectionManager.USER_PORT && _address.isLoopbackAddress()
      && CommonSystem.getCommonSystem().isUsePlainSocketsForIPC();
    Socket socket = local ? new Socket(_address, _port) : HMCSocketFactory.getFactory().createSocket(_address, _port);
    try
    {
      Authenticator authenticator = local ? (Authenticator) new HMCLocalAuthenticator(socket) : new HMCAuthenticator(socket);
      if (userid == null || password == null || !authenticator.verifyUseridAndPassword(userid, password))
      {
        throw new InvalidPasswordException(userid);
      }
      ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
      out.writeObject(new SingleConnectConnectionInfo(handler, parm, null));
      out.flush();
      Object reply = new ObjectInputStream(socket.getInputStream()).readObject();
      Trace.trace("HSSLCONF", "ConnectionFactory.connect:  " + handler + " answered " + reply);
      return new ClientConnection(socket, true);
    }
    catch (IOException | HException e)
    {
      socket.close();
      throw e;
    }
    catch (ClassNotFoundException e)
    {
      socket.close();
      throw new IOException("Unknown reply from " + _address + ":" + _port, e);
    }
    catch (RuntimeException e)
    {
      socket.close();
      throw e;
    }
  }
}
