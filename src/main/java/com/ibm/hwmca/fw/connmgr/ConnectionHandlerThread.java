/*
 * Serves one accepted client socket on its own thread. It first authenticates the client, using a
 * local authenticator for peers on this machine at the user port and SSL otherwise, and upgrades a
 * plain socket to SSL first when it has to. It then gets or builds a UserContext and attaches it
 * to the thread. Next it reads exactly one filtered ConnectionInfo and acts on its type. Single
 * connects and completed multi connects build a ConnectionGroup and start a handler, which is
 * registered in the static HANDLERS map so later ADD requests can reach it. Partial multi connects
 * wait in the static PENDING map, and every thread synchronizes on the map it touches.
 */
package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.fcs.impl.FcsConnectionHandler;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.UUID;
import com.ibm.hwmca.fw.util.UUIDFactory;
import com.ibm.hwmca.fw.util.WeakValueHashMap;

import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.net.ssl.SSLSocket;

public class ConnectionHandlerThread
    extends Thread
    implements ConnectionConstants
{
  public static final String THIS_CLASS = "ConnectionHandlerThread";
  
  /**
   * Group ID to the ConnectionHandler serving that group: filled by startHandler, read by ADD
   * requests, emptied by closeHandler, always accessed under a lock on the map itself.
   */
  private static WeakValueHashMap HANDLERS =
      new WeakValueHashMap();
  
  /**
   * Multi-connect groups still collecting sockets, keyed by the group UUID handed to the client;
   * the first socket creates the entry, and completion or any failure removes it.
   */
  private static HashMap PENDING = new HashMap();
  
  // what a client sends after its authentication: the kinds of ConnectionInfo, their ids, the
  // handlers' parms (an FcsServiceId for "fcs", none for "bump bump") and the client user context
  // of the initial request with the values it carries
  private static final ObjectInputFilter REQUEST_FILTER = ObjectInputFilter.Config.createFilter(
      "com.ibm.hwmca.fw.connmgr.ConnectionInfo;com.ibm.hwmca.fw.connmgr.SingleConnectConnectionInfo;"
      + "com.ibm.hwmca.fw.connmgr.MultiConnectConnectionInfo;com.ibm.hwmca.fw.connmgr.VerifyConnectionInfo;"
      + "com.ibm.hwmca.fw.connmgr.CloseGroupConnectionInfo;com.ibm.hwmca.fw.connmgr.AddConnectConnectionInfo;"
      + "com.ibm.hwmca.fw.connmgr.InitialConnectionInfo;com.ibm.hwmca.fw.connmgr.ContextId;"
      + "com.ibm.hwmca.fw.util.UUID;com.ibm.hwmca.fw.fcs.FcsServiceId;java.lang.String;"
      + "com.ibm.hwmca.fw.system.ClientUserContext;com.ibm.hwmca.fw.task.UserContext;java.util.Date;"
      + "java.util.Locale;java.util.TimeZone;java.util.SimpleTimeZone;sun.util.calendar.ZoneInfo;"
      + "java.net.InetAddress;java.net.Inet4Address;java.net.Inet6Address;!*");
  
  /**
   * Replaced by the wrapping SSLSocket when a plain socket is upgraded in run, so every later use
   * sees the SSL socket.
   */
  private Socket _socket;
  private ObjectInputStream _objectInputStream;
  /**
   * Both streams are built in run only after authentication succeeds; sendReply relies on
   * _objectOutputStream already existing.
   */
  private ObjectOutputStream _objectOutputStream;

  /**
   * The value "logonuser" marks a client that never established a user id; it selects
   * handleUnAuthenticated and a ServerConnection flagged false.
   */
  private String _userid;
  private UserContext _context;
  
  private ConnectionServer _server;
  
  /**
   * Only removes the map entry and does not close the handler or its sockets. Afterwards an ADD
   * request for this ID fails with "No handler"; an ID that is not present leaves the map
   * unchanged.
   */
  public static void 
  closeHandler(UUID id)
  {
    synchronized (HANDLERS)
    {
      HANDLERS.remove(id);
    }
  }
  
  /**
   * Reads through UserContext, not through any instance; run calls attachToThread on its context
   * before it reads the first request.
   */
  public static UserContext 
  getUserContext()
  {
    return UserContext.getCurrentUserContext();
  }
  
  /**
   * Only stores its arguments; no socket I/O happens until the thread is started and run executes.
   */
  public ConnectionHandlerThread(Socket clientSocket, ConnectionServer server)
  {
    super("Connection Handler");
    _socket = clientSocket;
    _server = server;
  }

  private String 
  getUserName()
  {
    return _userid;
  }


  /**
   * Builds a new handler per group: "fcs" gives FcsConnectionHandler, "bump bump" gives
   * HeartbeatHandler. Any other name throws a checked Exception, which run logs before closing the
   * socket; a null name throws NullPointerException from equals.
   */
  private ConnectionHandler 
  getConnectionHandler(String handlerName)
    throws Exception
  {
    ConnectionHandler handler = null;
    if (handlerName.equals("fcs"))
    {
      handler = new FcsConnectionHandler();
    }
    else if (handlerName.equals("bump bump"))
    {
      handler = new HeartbeatHandler();
    }
    else
    {
      throw new Exception("Failed to find connection handler for handler name:  " + handlerName);
    }

    return handler;
  }

  /**
   * The order matters. The handler is registered before the reply goes out, so a client that
   * reacts to the reply by opening ADD sockets finds it, and the handler is then invoked on this
   * thread.
   */
  private void 
  startHandler(String handlerName, Serializable parm, ConnectionGroup group)
    throws Exception 
  {
    ConnectionHandler handler = getConnectionHandler(handlerName);

    synchronized (HANDLERS)
    {
      HANDLERS.clearRefs();
      HANDLERS.put(group.getID(), handler);
    }
    
    // The reply carries the group ID the client must quote in later ADD and CLOSE requests.
    sendReply(new MultiConnectionReply((ContextId)_context.getContextId(), group.getID()));
    
    // If the user id was never established, a user id of 'logonuser' should 
    // have been substituted, in which case call handleUnAuthenticated.  Otherwise, call
    // handleAuthenticated.
    if( getUserName().equals( "logonuser" ) )
    {
      handler.handleUnAuthenticated( group, parm );
    }
    else
    {
      handler.handleAuthenticated( group, parm);
    }
  }
  
  /**
   * reset() clears the stream's handle table, so each reply is written in full rather than as a
   * back-reference to an object sent earlier; flush pushes it to the client at once.
   */
  private void 
  sendReply(ConnectionReply reply)
    throws Exception
  {
    Trace.trace("HSSLCONF", THIS_CLASS + ".java, sendReply:  " + reply);
    _objectOutputStream.reset();
    _objectOutputStream.writeObject(reply);
    _objectOutputStream.flush();
    
    Trace.trace("HSSLCONF", "<-- " + THIS_CLASS + ".sendReply:  sent " +
        reply);
  }
  
  private boolean 
  localConnection(Socket socket)
  {
    boolean result = false;
    
    CommonSystem commonSystem = null;
    
    Trace.trace("HSSLCONT", "->localConnection(" + socket + ")");
    if (_server.getPort() == ConnectionManager.USER_PORT)
    {
      CommonSystem system = commonSystem;
      commonSystem = CommonSystem.getCommonSystem();
      if ( commonSystem.isUsePlainSocketsForIPC() )
      {
        // If we are using plain sockets (no SSL), any connection from the local box is bound to be local.
        if( socket.getInetAddress().isLoopbackAddress() )
        {
          result = true;
        }
        else
        {
          NetworkInterface netif = null;
          try
          {
            // A local interface owning the peer address means the peer is on this box.
            netif = NetworkInterface.getByInetAddress( socket.getInetAddress() );
          }
          catch( SocketException se )
          // do nothing, result will still be false
          {}
          // getByInetAddress returns null when no local interface has the address, which, like a
          // SocketException, leaves result false.
          if( netif != null )
          {
            result = true;
          }
        }
      }
      else if (commonSystem.isUsingHTML() )
      {
        // no user port, we got here using HTML and we know to use the loopback interface (ipv6 & 4).
        result = true;
      }
    }

    Trace.trace("HSSLCONT", "<-localConnection(...) returning " + result);
    return result;
  }

  /**
   * Traces peer and local endpoints, labelling local port USER_PORT as "user" and any other as
   * "fcs"; exceptions are traced only, so error paths can call it without a new failure.
   */
  private void 
  traceSocket(Socket socket)
  {
    if (socket != null)
    {
      try
      {
        Trace.trace("HSSLCONF", THIS_CLASS + ".traceSocket:  socket was from:  " +
            socket.getInetAddress() + ", port:  " + socket.getPort());
        
        String port;
        if (socket.getLocalPort() == ConnectionManager.USER_PORT)
        {
          port = "user";
        }
        else
        {
          port = "fcs";
        }
        Trace.trace("HSSLCONF", THIS_CLASS + ".traceSocket:  socket was to:  " +
            socket.getLocalAddress() + ", port:  " + port);
      }
      catch (Exception e)
      {
        Trace.trace("HSSLCONF", THIS_CLASS +
            ".traceSocket:  exception while getting socket information");
        Trace.trace("HSSLCONF", THIS_CLASS + ".traceSocket:  ", e);
      }
    }
  }
  
  /**
   * Runs in two stages, authentication and then request dispatch, each with a finally that closes
   * the socket only when closeIt was set by a failure path. On success the socket stays open for
   * the connection or handler.
   */
  public void 
  run()
  {
    Trace.trace("HSSLCONF", "--> " + THIS_CLASS +
        ".run:  for socket " + _socket);

    boolean closeIt = false;

    InetAddress clientAddress = _socket.getInetAddress();
    
    Authenticator authenticator = null;
    try
    {
      if (localConnection(_socket))
      {
        Trace.trace("HSSLCONF", "ConnectionHandlerThread.java.authenticateClient:  using local authenticator");
        authenticator = new HMCLocalAuthenticator(_socket);
      }
      else
      {
        Trace.trace("HSSLCONF", "ConnectionHandlerThread.java.authenticateClient:  using ssl authenticator");
        // A non-local peer on a plain-socket server gets the accepted socket wrapped as the server
        // side of an SSL session with the anonymous suites; autoClose true makes closing the SSL
        // socket close the underlying one.
        if( _server.isUsePlainSockets() )
        {
          // create ssl socket now
          try
          {
            Trace.trace("HSSLCONF", "Converting plain socket to SSL socket.");
            
            _socket = (SSLSocket)HMCSSLContext.getSSLContext().getSocketFactory().createSocket(
                _socket, clientAddress.getHostName(), _socket.getPort(), true);
            ((SSLSocket)_socket).setUseClientMode(false);
            ((SSLSocket)_socket).setEnabledCipherSuites( HMCServerSocketFactory.SSL_SERVER_SOCKET_ANON_SUITES ); 
          
            Trace.trace("HSSLCONF", "Created SSL Socket : " + _socket);
          }
          catch (NoSuchAlgorithmException e)
          {
            Trace.trace("HSSLCONF", THIS_CLASS + ".java.run:  got " +
                "NoSuchAlgorithmException: " + e);
            throw new RuntimeException(e);
          }
          catch (KeyManagementException e)
          {
            Trace.trace("HSSLCONF", THIS_CLASS + ".java.run:  got " +
                "KeyManagementException: " + e);
            throw new RuntimeException(e);
          }
        }
        authenticator = new HMCAuthenticator(_socket);
      }
      
      // Can throw InvalidPasswordException, IOException or HException; each is caught below and
      // ends the thread with the socket closed.
      authenticator.authenticateClient(_server.getGateKeeper(), _server.getContextKeeper());

      _context = authenticator.getContext();
      
      _userid = authenticator.getUserName();
      
      // No existing context means a new session: user port gives context type 1, the HMC port
      // gives 0.
      if (_context == null)
      {
        Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  creating a new context for " + _userid);
        
        int contextType = (_server.getPort() == ConnectionManager.USER_PORT ? 1 : 0);
        
        _context = new UserContext(_userid, clientAddress, contextType, UUIDFactory.generate(4), null);
        
        // Only real users authenticated locally are stored in the server; "logonuser" contexts and
        // SSL-authenticated contexts are not cached.
        if (! _userid.equals( "logonuser" ) )
        {
          if (authenticator instanceof HMCLocalAuthenticator)
          {
            _server.putContext(_context);
            Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  new context id is "  + _context.getContextId());
            Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  at new id, stored context " + _context);
          }
          else
          {
            Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  not caching context id");
          }
        }
      }
      else
      {
        Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  found an existing context for " + _userid);
      }
    }
    catch (InvalidPasswordException e)
    {
      Trace.trace("HSSLCONF", "received invalid password ex");
      // Must be set before the return: the finally below reads it to close the socket.
      closeIt = true;
      Trace.trace("HSSLCOND", "<-- "  + THIS_CLASS + ".java.run:  ");
      return;      
    }
    catch (IOException e)
    {
      traceSocket( _socket );
      closeIt = true;
      Trace.trace("HSSLCONF", "<-- "  + THIS_CLASS + ".java.run:  ", e);
      return;      
    }
    catch (HException e)
    {
      traceSocket( _socket );
      closeIt = true;
      Trace.trace("HSSLCONF", "<-- "  + THIS_CLASS + ".java.run:  ", e);
      ConnectionManager.logException(e);
      return;      
    }
    finally
    {
      try
      {
        if( closeIt && _socket != null )
          _socket.close();
      }
      catch( Exception e )
      { }
    }
    
    Trace.trace("HSSLCONT", THIS_CLASS +
        ".java.run authenticated user " + getUserName() +
        ", and socket " + _socket);
    // Done before dispatch so handler code running on this thread can get the client's context
    // through getUserContext.
    _context.attachToThread();
    
    Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  attached context to thread " + _context);

    try
    {
      // The 60-second limit bounds only the wait for the first request; after it arrives the
      // timeout is set to 0, meaning reads made later by handlers wait without limit.
      _socket.setSoTimeout(60000);
      
      Connection connection =
        new ServerConnection(_socket, !getUserName().equals( "logonuser" ) );

      // The output stream is created first so its header is sent before the ObjectInputStream
      // constructor blocks waiting for the client's header, avoiding a deadlock with a client that
      // does the same.
      _objectOutputStream = new ObjectOutputStream(_socket.getOutputStream());
      _objectInputStream = new ObjectInputStream(_socket.getInputStream());
      // Installed before the first readObject; any class outside the list is rejected by the
      // trailing "!*", and readObject then throws InvalidClassException, handled by the Exception
      // catch below.
      _objectInputStream.setObjectInputFilter(REQUEST_FILTER);

      ConnectionInfo info = (ConnectionInfo) _objectInputStream.readObject();
      
      Trace.trace("HSSLCONF", THIS_CLASS + ".java.run:  " + info + ", " + _socket);
      _socket.setSoTimeout(0);
      
      Connection[] connections = null;
      
      ConnectionGroup group = null;
      ConnectionReply reply = null;
      switch (info._type)
      {
      // A single socket forms a complete group under a freshly generated ID.
      case 0: //SingleConnectConnectionInfo.SINGLE:
        SingleConnectConnectionInfo sginfo = (SingleConnectConnectionInfo) info;
        connections = new Connection[1];
        connections[0] = connection;
      
        group = new ConnectionGroup(UUIDFactory.generate(4),
            connections,
            sginfo._clientID);

        startHandler(sginfo._handler, sginfo._parm, group);
        
        break;
      // The first socket sends a null _id and gets back a new ID; each later one quotes it
      // together with the number already received. Example with _total 3: socket 1 creates count
      // 1, socket 2 sends _count 1 and makes 2, socket 3 sends _count 2 and makes 3, which
      // completes the group.
      case 1: //MultiConnectConnectionInfo.MULTI:
        MultiConnectConnectionInfo mcinfo = (MultiConnectConnectionInfo) info;
        
        PendingConnection pc = null;
        
        try
        {
          connections = new Connection[mcinfo._total];
  
          if (mcinfo._id == null)
          {
            // Written back into mcinfo so the catch below can remove the entry under this ID.
            mcinfo._id = UUIDFactory.generate(4);
  
            pc = new PendingConnection(connection,
                                       mcinfo._handler,
                                       mcinfo._total,
                                       mcinfo._parm);
  
            synchronized (PENDING)
            {
              PENDING.put(mcinfo._id, pc);
            }
  
            reply = new MultiConnectionReply((ContextId)_context.getContextId(), mcinfo._id);
            sendReply(reply);
          }
          else
          {
            synchronized (PENDING)
            {
              pc = (PendingConnection) PENDING.get(mcinfo._id);
            }
  
            if (pc == null)
            {
              throw new Exception("Failed to find pending connection for id:  " +
                  mcinfo._id);
            }
  
            // Any failure here or later drops the whole pending group and closes the sockets
            // gathered so far, so the client must start the group again.
            if (pc.getCount() != mcinfo._count)
            {
              throw new Exception("Out of sequence connection for id:  " +
                  mcinfo._id);
            }
  
            pc.add(connection);
            if (pc.isComplete())
            {
              group = new ConnectionGroup(mcinfo._id,
                  pc._connections,
                  mcinfo._clientID);
  
              // The handler starts before the pending entry is removed, so the group ID stays
              // claimed until the handler holds it.
              startHandler(pc._handler, pc._parm, group);
              
              synchronized (PENDING)
              {
                PENDING.remove(mcinfo._id);
              }
            }
            else
            {
              synchronized (PENDING)
              {
                PENDING.put(mcinfo._id, pc);
              }
              
              reply = new ConnectionReply((ContextId)_context.getContextId());
              sendReply(reply);
            }
          }
        }
        catch (Exception e)
        {
          if (pc != null)
          {
            pc.close();
          }
  
          synchronized (PENDING)
          {
            PENDING.remove(mcinfo._id);
          }
          
          throw e;
        }
        break;
      // Hands one more socket to a running group's handler; the reply is sent first, then the
      // handler takes the connection on this thread.
      case 2: //AddConnectConnectionInfo.ADD:
        AddConnectConnectionInfo acinfo = (AddConnectConnectionInfo) info;

        ConnectionHandler handler = null;
        synchronized (HANDLERS)
        {
          handler = (ConnectionHandler) HANDLERS.get(acinfo._id);
        }

        if (handler == null)
        {
          throw new Exception("No handler for connection to group id:  " +
              acinfo._id);
        }
        
        reply = new ConnectionReply((ContextId)_context.getContextId());
        sendReply(reply);

        handler.handleNewConnection(connection, acinfo._parm);
        break;
      case 3: //CloseGroupConnectionInfo.CLOSE:
        CloseGroupConnectionInfo cginfo = (CloseGroupConnectionInfo) info;

        // A null ID closes nothing but still gets the plain reply.
        if (cginfo._id != null)
        {
          closeHandler(cginfo._id);
        }

        reply = new ConnectionReply((ContextId)_context.getContextId());
        sendReply(reply);
          
        break;
      case 4: //ConnectionInfo.VERIFY:
        // Always reports status 0; a client uses this to see that the server answers after
        // authentication.
        int connectionStatus = 0;

        reply = new VerifyConnectionReply((ContextId)_context.getContextId(), connectionStatus);
        sendReply(reply);
        break;
        
      case 5: //ConnectionInfo.INITIAL:
        Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  got initial request from " +
            getUserName());
        InitialConnectionInfo ici = (InitialConnectionInfo) info;
        ClientUserContext clientUserContext = ici._context;

        Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  received client user context " +
            clientUserContext);
        // A null client context leaves the server-side locales, address and time zone as they
        // were.
        if (clientUserContext == null)
        {
          Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  client user context is null, so " +
              "locales, address, and timezone on server-side context are not changed");
        }
        else
        {
          _context.setLocales(clientUserContext.getLocales());
          _context.setAddress(clientUserContext.getAddress());
          _context.setTimeZone(clientUserContext.getTimeZone());
        }
        Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  set locales, address, and " +
            "timezone in server-side user context, address is " + _context.getAddress());
        
        reply = new ConnectionReply((ContextId)_context.getContextId());
        sendReply(reply);
      }
    }
    catch (RuntimeException e)
    {
      // Includes ClassCastException when a request's class does not match its _type, and
      // NullPointerException; the finally still closes the socket because closeIt is set before
      // returning.
      Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  caught a runtime exception:  ", e);
      Trace.trace("HSSLCOND", "ConnectionHandlerThread.run:  just returning instead of rethrowing " +
          "the exception ");

      ConnectionManager.logException(e);
      closeIt = true;

      return;
    }
    catch (Exception e)
    {
      // Covers I/O failures, ClassNotFoundException, filter rejections and the lookup and sequence
      // errors thrown above.
      Trace.trace("HSSLCONF", THIS_CLASS + ".java, run:  exception was " + e);
      Trace.trace("HSSLCONF", e);
      traceSocket(_socket);
      closeIt = true;
      ConnectionManager.logException(e);
    }
    finally
    {
      try
      {
        if( closeIt && _socket != null )
          _socket.close();
      }
      catch( Exception ex )
      { }
      Trace.trace("HSSLCONT", "<- " + THIS_CLASS + ".java.run(" +
          _socket + ")");
    }
  }
  
  /**
   * Sockets of one multi-connect group in arrival order; _count is both the number held and the
   * index of the next free slot.
   */
  private static class PendingConnection
  {
    int _count;
    Connection[] _connections;
    Serializable _parm;
    String _handler;

    /**
     * total must be at least 1: 0 makes slot 0 out of range, and a negative value fails the array
     * allocation.
     */
    PendingConnection(Connection conn,
                      String handler,
                      int total,
                      Serializable parm)
    {
      _connections = new Connection[total];
      _connections[0] = conn;
      _count = 1;
      _handler = handler;
      _parm = parm;
    }

    /**
     * run checks the client's count first; adding beyond total throws
     * ArrayIndexOutOfBoundsException.
     */
    void add(Connection c)
    {
      _connections[_count] = c;
      _count++;
    }

    boolean isComplete()
    {
      return _count == _connections.length;
    }

    int getCount()
    {
      return _count;
    }

    /**
     * Closes only the filled slots; a failure is traced and the loop goes on, so the remaining
     * sockets are still closed.
     */
    void close()
    {
      for (int i = 0; i < _count; i++)
      {
        try
        {
          _connections[i].getSocket().close();
        }
        catch (Exception e)
        {
          Trace.trace("HSSLCONF", THIS_CLASS + ".java.close:  failed to close socket " +
              _connections[i].getSocket());
        }
      }
    }
  }
}
