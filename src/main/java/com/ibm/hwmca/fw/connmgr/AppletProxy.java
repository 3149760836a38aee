package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.servlet.proxy.SEProxyFilter;
import com.ibm.hwmca.fw.soo.StreamProxy;
import com.ibm.hwmca.fw.util.Trace;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Hashtable;

/**
 *  The façade helper for dealing with an SE applet connection. Instances of this class form a single connection between
 *  an SE Tasklet and an applet. All communications that come from the applet are forwarded to the Tasklet and the same
 *  is done for the other direction.
 *  <p>
 *  All of the functionality of this class is accomplished by spawning threads to handle the various responsibilities
 *  required by the applet connection. These threads are:
 *  <ul>
 *  <li>Listening for new connections from the applet
 *  <li>Once the connection is established, receive data from the applet and forward it to the tasklet.
 *  <li>Receive data from the tasklet and forward it to the applet.
 *  </ul>
 *  <p>
 *  To use the AppletProxy you have to have the {@link java.io.InputStream} and {@link java.io.OutputStream} that will
 *  be used to talk to your Tasklet. Using these streams you construct an AppletProxy and hand the applet the port
 *  and token returned by {@link #getAppletPort getAppletPort} and {@link #getAppletToken getAppletToken}.
 *  <p>
 *  If the tasklet needs to send raw information to the applet you can call the {@link #injectData injectData}
 *  method. Data read from the tasklet stream is sent to the applet prefixed by {@link #TYPE_DATA} and a two byte length.
 *  <p>
 *  If you want to know when the connection ended you can run {@link #waitForConnectionEnd waitForConnectionEnd} in a
 *  thread of your own. It returns once one of the listener threads has ended.
 *  <p>
 *  An applet connecting to the applet port uses the following protocol:
 *  <ul>
 *  <li>The first four bytes are the "Applet Token". Each proxy generates a unique token.
 *  <li>Then the address of the target follows, either as four raw address bytes or, in the extended format, as a 0 byte,
 *  a data type byte (1 = host name string), a length byte and the address bytes.
 *  </ul>
 *  If the address names a registered SE the connection is forwarded to that SE, otherwise the token is used to hand the
 *  socket to the waiting AppletProxy.
 * 
 * @see com.ibm.hwmca.fw.connmgr.Connection
 * 
 */
public class AppletProxy implements Runnable {
   // Streams for communication with applet
   private InputStream fromApplet;

   private OutputStream toApplet;

   // Streams for communication with Tasklet
   private InputStream fromTasklet;

   private OutputStream toTasklet;

   // Threads handling various responsibilites
   private AppletListener appletListener;

   private TaskletListener taskletListener;

   // Shared objects ensuring synchronous states
   private Object appletSem = new Object(); // ensures proper startup state

   /**
    * Held for every write to toApplet, so an injectData call cannot land in the middle of a framed
    * TYPE_DATA message.
    */
   private Object appletOutSem = new Object(); // Helps ensure that complete

   // messages are sent to the applet

   private boolean connectionEnded = false;

   /**
    * Read timeout on the applet socket; 0 means reads block indefinitely.
    */
   private int socketTimeout = 0;

   // Used to associate Applet, Tasklet and AppletProxy
   private int token;

   // Communication protocol definitions
   public static final int APPLET_PORT = 9960;

   public static final byte TYPE_DATA = 1;

   public static final byte TYPE_FOCUS_EVENT = 2;

   public static final byte TYPE_REFRESH_EVENT = 3;

   public static final byte TYPE_DISCONNECT_EVENT = 4;

   private static final String TRACE_MASKT = "XFRMAPXT";

   private static final String TRACE_MASKF = "XFRMAPXF";

   private static final String TRACE_MASKD = "XFRMAPXD";

   // Used globally (static) for synchronized sockets accepted from the port
   private static final Object connectionSem = new Object();// ensures right

   // socket gets to
   // Tasklet

   private static final Object PLACE_HOLDER = new Object();

   /**
    * 30 * 2000 = 60000 ms, one minute. It bounds the listener waits for the applet and each
    * handshake read in ConnectionListener.
    */
   private static final long WAIT_TIME = 30 * 2000;

   /**
    * Keys are tokens as decimal strings. An entry is removed when an applet presents the token, so
    * each token is accepted once.
    */
   private static final Hashtable expectedTokens = new Hashtable();// tokens expected from applets

   /**
    * Maps a token string to its accepted socket. ConnectionListener fills it and the
    * AppletListener that owns the token empties it.
    */
   private static final Hashtable socketMap = new Hashtable(); // for passing sockets and tokens to AppletProxy threads

   /**
    * ceates a new <code>AppletProxy</code> for the specified <code>Connection</code> object.
    * 
    * @param conn
    *            the <code>Connection</code> object to forward communications between the session and the applet.
    */
   public AppletProxy(Connection conn) throws IOException {
      this(conn.getSocket().getInputStream(), conn.getSocket().getOutputStream());
   }

   /**
    * creates a new <code>AppletProxy</code> for communicating with the TaskLet over the specified streams
    * 
    * @param in
    *            the <code>InputStream</code> to use to communicate with the session
    * @param out
    *            the <code>OutputStream</code> to use to communicate with the session
    */
   public AppletProxy(InputStream in, OutputStream out) throws IOException {
      // Create AppletProxy with no communication timeout
      this(in, out, 0);
   }

   /**
    * ceates a new <code>AppletProxy</code> for the specified streams, with the specified socket timeout.
    * 
    * @param in
    *            the <code>InputStream</code> to use to communicate with the session
    * @param out
    *            the <code>OutputStream</code> to use to communicate with the session
    * @param timeOut
    *            read timeout in milliseconds for the socket to the applet.
    */
   public AppletProxy(InputStream in, OutputStream out, int timeOut) throws IOException {
      Trace.trace(TRACE_MASKT, "-> AppletProxy.<init> with timeOut of " + timeOut);
      socketTimeout = timeOut;
      fromTasklet = in;
      toTasklet = out;
      SecureRandom rand = new SecureRandom();
      // Any int, negative included; ConnectionListener rebuilds the same signed value from the
      // four token bytes.
      token = rand.nextInt();
      Trace.trace(TRACE_MASKD, "AppletProxy: generated token " + token);
      // Registered before the listeners start, so an applet connecting right away is already
      // expected.
      expectedTokens.put(String.valueOf(token), PLACE_HOLDER);
      appletListener = new AppletListener(token);
      appletListener.start();
      taskletListener = new TaskletListener(token);
      taskletListener.start();
      Trace.trace(TRACE_MASKT, "<- AppletProxy.<init>");
   }

   /**
    * Constructor for inherited classes
    * 
    */
   public AppletProxy() {
   }

   /**
    * Start accepting load requests and forwarding data for the applet
    */
   public void run() {
      Trace.trace(TRACE_MASKF, "-> AppletProxy.run()");
      Trace.trace(TRACE_MASKF, "Starting ConnectionListener thread");
      // Each call creates a ConnectionListener, which binds APPLET_PORT in its constructor.
      new ConnectionListener().start();
      Trace.trace(TRACE_MASKF, "<- AppletProxy.run()");
   }

   /**
    * Waits for the connection from a java applet to be established
    * 
    * @param timeout
    *            maximum time to wait for applet connection in milliseconds
    * 
    * @exception IOException
    *                   if the applet did not connect in time
    */
   public void waitOnAppletConnection(long timeout) throws IOException {
      Trace.trace(TRACE_MASKD, "AppletProxy.waitOnAppletConnection: waiting for the applet to connect");
      // Returns early if the TaskletListener stops listening. Interrupts are ignored and the loop
      // waits again for the remaining time. The deadline check after each wait keeps the next wait
      // argument positive when timeout is positive.
      synchronized (appletSem) {
         long currTime = System.currentTimeMillis();
         long waitTime = currTime + timeout;
         while ((taskletListener.listening) && (toApplet == null)) {
            try {
               appletSem.wait(waitTime - currTime);
            }
            catch (InterruptedException e) {
            }
            currTime = System.currentTimeMillis();
            if (currTime >= waitTime) {
               throw new IOException("AppletProxy.waitOnAppletConnection: timed out waiting for applet to connect");
            }
         }
      }
      Trace.trace(TRACE_MASKD, "AppletProxy.waitOnAppletConnection: wait finished");
   }

   /**
    * Retreives the port number to which the Applet must establish its communications
    * 
    * @return the port number over which the Applet connects
    */
   public int getAppletPort() {
      return APPLET_PORT;
   }

   /**
    * Retreives the token that associates this connection
    * 
    * @return the token associated with this connection
    */
   public int getAppletToken() {
      return token;
   }

   /**
    * Sends data to applet
    * 
    * @param b
    *            the data to send to the applet
    * 
    * @exception IOException
    *                   if the connection has ended, no applet is connected or the write failed
    */
   public void injectData(byte[] b) throws IOException {
      injectData(b, 0, b.length);
   }

   /**
    * Sends data to applet
    * 
    * @param b
    *            the data to send to the applet
    * @param off
    *            starting position in b array to read data from
    * @param len
    *            length of data to read from b array
    * 
    * @exception IOException
    *                   if the connection has ended, no applet is connected or the write failed
    */
   public void injectData(byte b[], int off, int len) throws IOException {
      // Bytes go out exactly as given, without the TYPE_DATA header and length that tasklet data
      // gets.
      if (connectionEnded) throw new IOException("Connection ended");
      synchronized (appletOutSem) {
         Trace.trace(TRACE_MASKT, "AppletProxy.injectData: injecting " + len + " bytes of data");
         if (toApplet == null) throw new IOException("No connection to applet: toApplet==null");
         toApplet.write(b, off, len);
      }
   }

   /**
    * Closes all associated I/O streams with <code>AppletProxy</code>
    */
   public void close() {
      // Allow all threads to exit as soon as possible
      appletListener.stopListening();
      taskletListener.stopListening();
      // Closing the streams is what releases listener threads blocked in read. The listening flags
      // are only checked between reads.
      try {
         if (toApplet != null) toApplet.close();
      }
      catch (IOException e) {
         Trace.trace(TRACE_MASKF, e);
      }
      try {
         if (fromApplet != null)
            fromApplet.close();
      }
      catch (IOException e) {
         Trace.trace(TRACE_MASKF, e);
      }
      try {
         if (toTasklet != null) toTasklet.close();
      }
      catch (IOException e) {
         Trace.trace(TRACE_MASKF, e);
      }
      try {
         if (fromTasklet != null)
            fromTasklet.close();
      }
      catch (IOException e) {
         Trace.trace(TRACE_MASKF, e);
      }
   }

   /**
    * Returns whether or not applet is connected to the AppletProxy session
    * 
    * @return <code>true</code> if applet is connected to the session otherwise <code>false</code>
    */
   public boolean appletConnected() {
      return toApplet != null;
   }

   /**
    * Returns whether or not applet connection has ended
    * 
    * @return <code>true</code> if applet connection has ended, otherwise <code>false</code>
    */
   public boolean connectionEnded() {
      return connectionEnded;
   }

   /**
    * Waits for applet connection to end
    */
   public void waitForConnectionEnd() {
      // Both listeners set connectionEnded and then call notifyAll on this object. The loop
      // absorbs spurious wakeups and interrupts.
      synchronized (this) {
         while (!connectionEnded) {
            try {
               wait();
            }
            catch (InterruptedException e) {
            }
         }
      }
   }

   /**
    * Listener thread for connection from the applet
    */
   class AppletListener extends Thread {
      private boolean listening = true;

      public AppletListener(int token) {
         super("AppletListener for connection with token " + token);
      }

      /**
       * Makes listening thread run.
       */
      public void run() {
         Trace.trace(TRACE_MASKT, "-> AppletListener.run()");
         try {
            // First, wait to synchronize the streams
            Trace.trace(TRACE_MASKD, "AppletListener: waiting for applet to connect");
            Socket socket = null;
            long currTime = System.currentTimeMillis();
            long waitTime = currTime + WAIT_TIME;// stop trying the moment "WAIT_TIME" expires
            // ConnectionListener wakes every waiter on connectionSem whenever any token arrives.
            // Each proxy therefore checks socketMap for its own token and waits again if it is not
            // there. The whole wait is bounded by WAIT_TIME.
            do {
               synchronized (connectionSem) {
                  socket = (Socket) socketMap.remove(String.valueOf(token));
                  if (socket != null) break;
                  try {
                     connectionSem.wait(waitTime - currTime); // wait until notified by

                     // ConnectionListener
                     // object
                  }
                  catch (InterruptedException e) {
                  }
                  currTime = System.currentTimeMillis();
                  if (currTime >= waitTime) throw new IOException("AppletListener: Timed out waiting for connection.");
               }
               socket = (Socket) socketMap.remove(String.valueOf(token));
            }
            while (socket == null);
            // ConnectionListener reset the timeout to 0; the configured value applies from here
            // on.
            socket.setSoTimeout(socketTimeout);
            Trace.trace(TRACE_MASKD, "AppletListener: applet connected");
            // Publishing the streams under appletSem wakes both TaskletListener and
            // waitOnAppletConnection.
            synchronized (appletSem) {
               fromApplet = socket.getInputStream();
               toApplet = socket.getOutputStream();
               appletSem.notifyAll();// notifies TaskListener that
               // the socket is associated
            }

            // Now we are ready. Just read data and forward in a loop
            byte buffer[] = new byte[8192];
            while (listening) {
               Trace.trace(TRACE_MASKD, "AppletListener: waiting for data");
               // Applet data goes to the tasklet unframed; end of stream ends the loop.
               int bytesRead = fromApplet.read(buffer);
               if (bytesRead == -1) break;
               Trace.trace(TRACE_MASKD, "AppletListener: read " + bytesRead + " bytes from applet.. sending to tasklet");
               toTasklet.write(buffer, 0, bytesRead);
            }
         }
         catch (IOException e) {
            Trace.trace(TRACE_MASKF, e);
         }
         // The connection counts as ended as soon as either direction stops.
         connectionEnded = true;
         // notify any threads waiting for the connection to end
         synchronized (AppletProxy.this) {
            AppletProxy.this.notifyAll();
         }
         Trace.trace(TRACE_MASKT, "<- AppletListener.run()");
      }

      /**
       * Stops the listener thread
       */
      void stopListening() {
         listening = false;
      }
   }

   /**
    * Listener thread waiting for pokes from the Tasklet.
    */
   class TaskletListener extends Thread {
      private boolean listening = true;

      public TaskletListener(int token) {
         super("TaskletListener for connection with token " + token);
      }

      /**
       * Causes threads to begin running
       */
      public void run() {
         Trace.trace(TRACE_MASKT, "-> TaskletListener.run()");
         try {
            // First, wait for applet to connect
            Trace.trace(TRACE_MASKD, "TaskletListener: waiting for the applet to connect");
            synchronized (appletSem) {
               long currTime = System.currentTimeMillis();
               long waitTime = currTime + WAIT_TIME;// stop trying the moment "WAIT_TIME" milliseconds expires
               // Waits up to WAIT_TIME for AppletListener to publish toApplet. After
               // stopListening, both loops are left without forwarding anything.
               while (listening) {
                  if (toApplet != null) break;
                  try {
                     appletSem.wait(waitTime - currTime); // wait until notified by AppletListener
                     // object
                  }
                  catch (InterruptedException e) {
                  }
                  currTime = System.currentTimeMillis();
                  if (currTime >= waitTime) throw new IOException("TaskletListener: timed out wait for applet to connect");
               }
            }

            // Now we are ready.
            byte buffer[] = new byte[8192];
            while (listening) {
               Trace.trace(TRACE_MASKD, "TaskletListener: waiting for data");
               int bytesRead = fromTasklet.read(buffer);
               if (bytesRead == -1) break;
               Trace.trace(TRACE_MASKD, "TaskletListener: read " + bytesRead + " bytes.. sending to applet");
               synchronized (appletOutSem) {
                  // Frame sent to the applet: TYPE_DATA, a two-byte big-endian length, then the
                  // payload. For 300 bytes that is 0x01 0x01 0x2C followed by the data. The
                  // 8192-byte buffer keeps the length within 16 bits.
                  toApplet.write(TYPE_DATA);
                  toApplet.write((bytesRead >> 8) & 0xff);
                  toApplet.write(bytesRead & 0xff);
                  toApplet.write(buffer, 0, bytesRead);
               }
            }
         }
         catch (EOFException e) {
            Trace.trace(TRACE_MASKF, e);
         }
         catch (IOException e) {
            // An IOException after stopListening is the expected result of close(), so it is
            // traced only while still listening.
            if (listening)
            /* To avoid extra trace if the manager stops listening */
            Trace.trace(TRACE_MASKF, e);
         }
         connectionEnded = true;
         // wakeup anyone in waitForConnectionEnd
         synchronized (AppletProxy.this) {
            AppletProxy.this.notifyAll();
         }
         Trace.trace(TRACE_MASKT, "<- TaskletListener.run(): Thread ending");
      }

      /**
       * Stops listener thread
       */
      void stopListening() {
         listening = false;
      }
   }

   /**
    * Listens for applets connecting to the applet port. Each connection is either forwarded to a registered SE or, if
    * it carries an expected token, given to the waiting {@link AppletProxy AppletProxy} instance.
    */
   static class ConnectionListener extends Thread {
      private ServerSocket serverSocket = null; // the socket to wait for

      // connections on

      /**
       * Creates a <code>ConnectionListener</code> object and sets up its socket to listen. Listening can begin by making a
       * call to <code>run()</code> after the object has been created.
       * 
       * @see #run()
       */
      public ConnectionListener() {
         super("Applet listener, listening on port " + APPLET_PORT);
         try {
            serverSocket = HMCServerSocketFactory.getFactory().createServerSocket(APPLET_PORT);// factory method to create a server socket
         }
         catch (IOException e) {
            Trace.trace(TRACE_MASKF, e);
         }
      }

      /**
       * Causes <code>ConnectionListener</code> to begin accepting connections on the socket. For each connection the
       * token and address are read, then the connection is forwarded to an SE, handed to the proxy expecting the token,
       * or closed if the token is unknown.
       * 
       * @see #ConnectionListener()
       */
      public void run() {
         while (true) {
            Socket socket = null;
            try {
               socket = serverSocket.accept();// complete a
               // connection between

               // client and server
               Trace.trace(TRACE_MASKD, "ConnectionListener: applet connected");
               // Handshake reads time out after WAIT_TIME so a silent client cannot hold up this
               // single accept loop. The timeout is reset to 0 before the socket is handed on.
               socket.setSoTimeout((int) WAIT_TIME);// reads time out

               // after "WAIT_TIME"
               // milliseconds
               InputStream in = socket.getInputStream();
               // Read the 4 byte token first
               int ch1 = in.read();
               int ch2 = in.read();
               int ch3 = in.read();
               int ch4 = in.read();
               // read() returns 0 to 255 or -1, so the OR is negative exactly when one of the four
               // reads hit end of stream.
               if ((ch1 | ch2 | ch3 | ch4) < 0) throw new EOFException();
               // Big-endian, then decimal text to match String.valueOf(token). Bytes 00 00 01 02
               // give "258"; FF FF FF FF gives "-1".
               String t = String.valueOf((ch1 << 24) | (ch2 << 16) | (ch3 << 8) | ch4);
               Trace.trace(TRACE_MASKF, "ConnectionListener: applet gave us token " + t);

               // now inspect data bytes that establish the data address format
               // this information is needed to direct forwarding connections to the right SE
               InetAddress addr = null;
               int dataTypeByte = 0;
               byte[] addrBytes = null;
               try {
                  // A leading 0 marks the extended format, so a legacy address cannot begin with a
                  // 0 byte.
                  int firstByte = in.read();
                  if (firstByte == 0) { // extended format data types
                     // 0 = extended format
                     // 1 = String name
                     dataTypeByte = in.read();
                     // The length is 0 to 255. End of stream gives -1; the resulting
                     // NegativeArraySizeException falls to the catch below and leaves addr null.
                     int addrLen = in.read();
                     addrBytes = new byte[addrLen];
                     Trace.trace(TRACE_MASKF, "ConnectionListener: reading address of length " + addrLen + " for byte data type "
                           + dataTypeByte);
                     for (int i = 0; i < addrLen; i++) {
                        addrBytes[i] = (byte) in.read();
                     }
                  } else { // legacy format with 4 address bytes
                     addrBytes = new byte[4]; // 4 bytes for the address
                     addrBytes[0] = (byte) firstByte; // we already read the first byte
                     addrBytes[1] = (byte) in.read(); // read next 3 bytes
                     addrBytes[2] = (byte) in.read();
                     addrBytes[3] = (byte) in.read();
                  }
                  // now we have read the address bytes from the socket, assemble them into an address
                  try {
                     // Type 1 is a UTF-8 host name resolved by lookup. Any other type is treated
                     // as raw address bytes, which getByAddress accepts only at 4 or 16 bytes.
                     if (dataTypeByte == 1) { // byte array holds a string version of the name
                        String host = new String(addrBytes, "UTF-8");
                        Trace.trace(TRACE_MASKF, "ConnectionListener: get InetAddress by name for " + host);
                        addr = InetAddress.getByName(host);
                     } else { // byte array holds actual address bytes
                        addr = InetAddress.getByAddress(addrBytes);
                     }
                  }
                  catch (UnknownHostException e) {
                     Trace.trace(TRACE_MASKF, "Caught an UnkownHostException.");
                     Trace.trace(TRACE_MASKF, e);
                     addr = null;
                  }
               }
               catch (Exception e) {
                  Trace.trace(TRACE_MASKF, "Caught exception processing data bytes.", e);
                  // Any failure reading or resolving the address falls back to token matching
                  // below.
                  addr = null;
               }

               // check if this server is receiving a proxy forwarding request
               if ((addr != null) && (SEProxyFilter.isServerRegistered(addr))) {
                  // this is a proxy forwarding request, forward it to the right address
                  Trace.trace(TRACE_MASKF, "Looks like this connection is for an SE at " + addr + ".. connecting");
                  Socket seSocket = HMCSocketFactory.getFactory().createSocket(addr, APPLET_PORT);
                  Trace.trace(TRACE_MASKF, "connected.. sending token and address to SE");
                  OutputStream out = seSocket.getOutputStream();
                  out.write(ch1);
                  out.write(ch2);
                  out.write(ch3);
                  out.write(ch4);
                  // The extended header is re-sent for host names and for addresses longer than 4
                  // bytes; other addresses go out in the legacy layout.
                  if (dataTypeByte != 0 || addrBytes.length > 4) { // in extended format, send the address format bytes
                     out.write(0);
                     out.write(dataTypeByte);
                     out.write(addrBytes.length);
                  }
                  out.write(addrBytes);
                  out.flush();
                  Trace.trace(TRACE_MASKF, "creating stream proxy");
                  // StreamProxy relays both ways between the applet and the SE, leaving this loop
                  // free to accept the next connection.
                  StreamProxy sp = new StreamProxy(seSocket, socket);
                  sp.start();
                  socket.setSoTimeout(0);
                  continue;
               }
               socket.setSoTimeout(0);
               // Removing the token makes it single-use; a second connection presenting it is
               // closed as bogus.
               Object obj = expectedTokens.remove(t);
               if (obj != null) {
                  // Stored before notifyAll so the woken AppletListener finds it.
                  socketMap.put(t, socket);// add the entry (t ,

                  // socket) socketMap table
                  Trace.trace(TRACE_MASKF, "ConnectionListener: waking up connection waiters");
                  synchronized (connectionSem) {
                     connectionSem.notifyAll();// notifies all

                     // threads waiting on
                     // connectionSem()
                  }
               } else {
                  Trace.trace(TRACE_MASKF, "ConnectionListener: applet gave us a bogus token.. closing connection.");
                  socket.close();
               }
            } catch (IOException e) {
               // A failure on one connection is traced and the loop keeps accepting.
               Trace.trace(TRACE_MASKF, e);
               if (socket != null) {
                  try {
                     socket.close();
                  }
                  catch (IOException e2) {
                     Trace.trace(TRACE_MASKF, e2);
                  }
               }
            }
         }
      }
   }
}
