/*
 * Command-line entry point and per-client connection thread for the file server. main parses
 * options, prints help and returns when help is asked for or the options are invalid, then accepts
 * sockets on port 2125 and starts one FsServer thread for each. Each connection thread reads
 * packets, asks each packet for its response, and writes that response until the connection
 * closes.
 */
package com.ibm.hsc.filesvr;

import java.net.ServerSocket;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Date;

public class FsServer extends FsConnection
{
  public static final int FILE_SERVER_PORT = 2125;
  
  public static void main(String[] args)
  {
    FsOptions newArgs = FsSystem.processArgs(args);

    // print help text and exit program if help is selected or the options are invalid
    if (newArgs.helpSelected() || !newArgs.isValid()) {

        newArgs.printServerHelp();
        return;
    }
    

    if(FsSystem.isTraceOn()){
      DateFormat formater = DateFormat.getDateTimeInstance(DateFormat.SHORT,DateFormat.MEDIUM);
      System.out.println("File Server listening on port 2125 at "+formater.format(new Date()));
    }
	
    try {
      ServerSocket serverSocket = new ServerSocket(FILE_SERVER_PORT);
      // The accept loop exits only by an exception, which is printed and ends main.
      while (true) {
        Socket socket = serverSocket.accept();
        FsConnection connection = new FsServer(socket);
        connection.start();
      }
    }
    catch (Exception e) {
      System.out.println("FsServer.main: Exception caught");
      e.printStackTrace();
    }
  }
  
  public FsServer(Socket socket)
    throws FsException
  {
    super(socket);
    trace("FsServer.main: connection received");
  }


  public void run()
  {
    FsPacket inputPacket = null;
    FsPacket outputPacket = null;
    
    while (isOpen()) {
      try {
        // Get next packet from the client
        trace("FsServer.run: waiting for a packet");
        inputPacket = readPacket();
        
        // Process packet and generate response packet if necessary
        if (inputPacket != null) {
            trace("FsServer.run: building response to packet received");
            // A null response means the packet needs no reply; only a non-null one is written.
            outputPacket = inputPacket.getResponsePacket();

            // Send response packet if any
            if (outputPacket != null) {
                writePacket(outputPacket);
            }
            else {
                trace("FsServer.run: no valid response to packet found");
            }
        }
      } catch (FsException e) {
          // 513: the connection has been closed
          if (e.getId() == FsException.SOCKET_CLOSED) {
              // Leaves the loop at once; any other FsException is traced and the loop waits for
              // the next packet.
              break;
          } else {
              trace("FsServer.run: Exception caught", e);
          }
      }
    }
    // Runs after the loop ends, whether isOpen turned false or the socket was closed.
    close();

    trace("FsServer.run: connection closed\n\n");
  }

}
