package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Listens for incoming connections, accepts them, and hands them off to a ConnectionHandlerThread.
 * Manages all of the server contexts related to the port it is listening on.
 */
public class ConnectionServer extends Thread implements ConnectionConstants, Authenticator.ContextKeeper 
{
   public static final String THIS_CLASS = "ConnectionServer";  

   /*************************************** Member Data ****************************************/
   
   private volatile boolean _stop = false;      // flag to allow controlled shutdown
   private ServerSocket _serverSocket;          // socket on which we are "listening" for connections
   private int _port;                           // number to which we listen
   private String _name;                        // name for thread and as a printable identifier
   private Authenticator.GateKeeper _gateKeeper; // server connection GateKeeper (for preauthenticated users)
   private SecureRandom _randomizer = HMCAuthenticator.getRandomGenerator();// for context creation
   private Map _contextMap = new HashMap();     // maps context id to user context
   private boolean _usePlainSockets = false;    // for loopback (localSocket) connections on given port
   
   /****************************** Server Constructor and Properties ***************************/
   
   /**
    * This constructor for a Connection server listens on given port and services connections
    * accepted on that port with new ConnectionHandlerThread(clientSocket, this) in newly 
    * created threads.
    * 
    * @param name is the name for the server (used by ConnectionServer.toString())
    * @param port is the port number of server socket for incoming connections
    * @param gateKeeper is the preauthenticated user password checker
    * @throws IOException if socket cannot be created
    */
   public ConnectionServer(String name, int port, Authenticator.GateKeeper gateKeeper) 
	   throws IOException, SocketException, HException
   {
      super(name);
      // The thread keeps the bare name. This longer form is what toString() and the traces print:
      // name "X" on port 9940 becomes "X on port 9940".
      _name = name+" on port "+port;
      _port = port;
      _gateKeeper = gateKeeper;
      // The socket is opened here, so construction fails if the factory cannot create it.
      // isRunning() is true from the start.
      _serverSocket = HMCServerSocketFactory.getFactory().createServerSocket(port);
      // Looked up per port. When true, handlers on this port use plain streams for loopback
      // connections.
      _usePlainSockets = HMCServerSocketFactory.useLocalSockets(port);
   }

   /** @return the port number of the server socket on this server */
   public int getPort() { return _port; }

   /** @return true if this server listens to the user port (9940) */
   public boolean isUserServer() { return getPort() == ConnectionManager.USER_PORT; }
   
   /** @return true if this server listens to the HMC port (9920) */
   public boolean isFCSServer() { return getPort() == ConnectionManager.HMC_PORT; }
   
   /** @return the server socket ServerSocket.getInetAdress() */
   public InetAddress getInetAddress() { return _serverSocket.getInetAddress(); }
   
   /** @return this server, which keeps the contexts for its connections */
   Authenticator.ContextKeeper getContextKeeper() { return this; }
   
   /** @return the GateKeeper passed in the constructor (preauthenticated users) */
   Authenticator.GateKeeper getGateKeeper() { return _gateKeeper; }
   
   /***********************************************
    * Context Keeper Interface:  Context Management
    ***********************************************/

   /** Called by Connection events to retrieve associated UserContext from the ConnectionServer */
   public UserContext getContext(ContextId userToken) 
   {
      UserContext userContext = null;
      // HashMap is not thread-safe, so every access to the map goes through this lock. Returns
      // null for a token that has no context.
      synchronized (_contextMap) 
      {
         userContext = (UserContext) _contextMap.get(userToken);
      }
      return userContext;
   }
   
   /** Removes context for given token */
   public void removeContext(ContextId userToken)
   {
      synchronized (_contextMap) 
      {
         _contextMap.remove(userToken);
      }
   }
   
   /** Removes every entry whose value equals the given userContext */
   public void removeContext(UserContext userContext)
   {
      synchronized (_contextMap) 
      {
         // The map is keyed by id, so a context can only be found by scanning values. Every
         // matching entry is removed, not just the first. iter.remove() deletes while iterating
         // without a ConcurrentModificationException.
         Iterator iter = _contextMap.entrySet().iterator();
         while (iter.hasNext())
         {
            Map.Entry entry = (Map.Entry) iter.next();
            if (entry.getValue() == null)  continue;  // malformed map entry
            if (entry.getValue().equals(userContext))
               iter.remove();
         }
      }
   }
   
   /** Called by Connection clients when new user context is established */
   public ContextId putContext(UserContext context) throws HException
   {
      if (context == null)
         throw new IllegalArgumentException("UserContext argument is null.");
      
      ContextId id = (ContextId)context.getContextId();

      // An id already held by the context is kept, so putting the same context again replaces its
      // entry instead of adding a second one. Generating and storing under one lock means no other
      // thread can claim the id between the uniqueness check and the put.
      synchronized (_contextMap) 
      {
         // if we don't have an id, create one and store it in the context
         if (id == null)
         {
            id = getNextContextId();
            context.setContextId(id);
         }
         _contextMap.put(id, context);
      }
      return id;
   }
   
   /**
    * Generates next user token for connection with this ConnectionServer. 
    * @return message ContextId token to be used in UserContext and user messages
    */
   private ContextId getNextContextId() throws HException
   {
      ContextId result = null;
      // Monitors are reentrant, so taking the lock again when called from putContext() does not
      // block. 16 random bytes give a 128-bit id, and the loop draws again only if that id is
      // already a key.
      synchronized (_contextMap) 
      {
         byte[] bytes = new byte[16];
         do
         {
            _randomizer.nextBytes(bytes);
            result = new ContextId(bytes); 
         }
         while (_contextMap.containsKey(result));
      }
      return result;
   }
   
   /******************************************************************************************
    * Server main thread
    *****************************************************************************************/

   public void run() 
   {
      Trace.trace("HSSLCONF", "--> ConnectionServer.run starting "+this);

      // Each accepted socket gets its own handler thread, so the loop is back in accept() at once.
      // The "returned" trace means the thread was started, not that the connection is finished.
      while (!_stop) 
      {
         // wait for request and start thread to handle it
         try 
         {
            Socket clientSocket = _serverSocket.accept();
            
            Trace.trace("HSSLCOND", "ConnectionServer.run:  "+this+" accepted connection from "+clientSocket);
            
            new ConnectionHandlerThread(clientSocket, this).start();
            
            Trace.trace("HSSLCONF", "ConnectionServer.run:  "+this+" returned from connection handler thread for socket "+clientSocket);
         } 
         catch (Throwable e) 
         {
            // Catching Throwable keeps one failed accept or handler start from ending the server.
            // The exception accept() throws after stopRunning() closes the socket also lands here,
            // before the loop sees _stop.
            Trace.trace("HSSLCOND", "ConnectionServer.run:  "+this+" caught an exception, logging, and continuing to accept connections ", e);
            ConnectionManager.logException(e, (short) 2097);
         }
      }
      
      Trace.trace("HSSLCONF", "<-- ConnectionServer.run ending "+this);
   }
   
   /**
    * Lets the server socket loop come to a gracful (controlled) termination by setting a 
    * flag and then closing the server socket, allowing accept() to throw an exception and 
    * return
    */
   public void stopRunning() throws IOException 
   {
      Trace.trace("HSSLCONF", "--> ConnectionServer.stopRunning");
      
      // The flag is set before the socket is closed, so when accept() throws, the loop finds _stop
      // set and exits. A second call does nothing because the socket is already null.
      if (isRunning()) 
      {
         _stop = true;
         _serverSocket.close();
         _serverSocket = null;
      }
      
      Trace.trace("HSSLCONF", "<-- ConnectionServer.stopRunning");
   }
   
   /** @return true if the ConnectionServer's server socket is running (not closed) */
   public boolean isRunning() { return _serverSocket != null; }
   
   /** For thread debugging */
   public String toString() { return _name; }
   
   /** For loopback (localSocket) connections on given port, if true, use plain input and output streams */
   boolean isUsePlainSockets()
   {
	   return _usePlainSockets;
   }

} // end class ConnectionServer
