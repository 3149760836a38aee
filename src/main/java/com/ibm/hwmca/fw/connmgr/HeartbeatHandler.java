package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.util.Trace;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.Socket;

/**
 * The "bump bump" handler: answers each heartbeat byte that the client sends with the same
 * byte, on each connection of the group, until the client closes the connection.
 */
class HeartbeatHandler implements ConnectionHandler
{
  public void handleAuthenticated(ConnectionGroup group, Serializable parm)
  {
    Connection[] connections = group.getConnections();
    for (int i = 0; i < connections.length; i++)
    {
      handleNewConnection(connections[i], parm);
    }
  }

  public void handleUnAuthenticated(ConnectionGroup group, Serializable parm)
  {
    handleAuthenticated(group, parm);
  }

  public void handleNewConnection(Connection connection, Serializable parm)
  {
    final Socket socket = connection.getSocket();
    Thread thread = new Thread("Heartbeat " + socket)
    {
      public void run()
      {
        try
        {
          InputStream in = socket.getInputStream();
          OutputStream out = socket.getOutputStream();
          for (int bump = in.read(); bump >= 0; bump = in.read())
          {
            out.write(bump);
            out.flush();
          }
        }
        catch (Exception e)
        {
          Trace.trace("HSSLCOND", "HeartbeatHandler:  connection ended ", e);
        }
        finally
        {
          try
          {
            socket.close();
          }
          catch (Exception e)
          {
          }
        }
      }
    };
    thread.setDaemon(true);
    thread.start();
  }
}
