package com.ibm.hsc.vterm;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * server waits for connection, makes sure that the HMC
 * originited the request by checking the IP address
 * if not from the HMC, reject the request
 *
 */
public class PIHSCVtermServerSock implements Runnable{
	
	/**
 	* debug logger, only created when debug is enabled
 	*/
	public static VSerialPrintStream loggerFile = null;

	/**
 	* debug logging is enabled when this file exists
 	*/
	File dbg = new File("/var/hsc/log/.DEBUG_VTERM");
         
   
	/**
 	* run method, the thread's code to execute
 	*/
	public void run() 
	{                       
		if (dbg.exists()) {
			loggerFile = new VSerialPrintStream(null);

			loggerFile.println(" loggerfile open");

			loggerFile.println("vterm server started");        
		}    

		ServerSocket ss = null;
	    	try  {
			//required for the server
			ss = new ServerSocket(Integer.getInteger("hsc.vterm.port", 9735).intValue());

			InetAddress rsocinfo = null;
			InetAddress lsocinfo = null;
			boolean debug = false;
			File propFile = new File(System.getProperty("hsc.vterm.on", "/var/hsc/vterm/vtermon"));
			if (dbg.exists()) {
				debug = true;
				loggerFile.println("Server listening at " +
					InetAddress.getLocalHost() + " on port " +
					ss.getLocalPort());
			}
			Thread t = null;
			Socket sock = null;
			
			//begin the listen loop
			while(true) 
			{
				if (debug) { loggerFile.println("** start of ServerSocket loop"); }

				//wait for a client connect
				try {
		    		sock = ss.accept();
				} catch (IOException ae) {
					ae.printStackTrace();
					continue;
				}
				if (debug) {
					loggerFile.println("** a new thread connected. Using port " + sock.getLocalPort());
				}

				//check if non local connections are allowed
				if (propFile.exists()) {
					if (debug) {
						loggerFile.println("Found prop file, allow connection ");
					}
					//start the thread
					t = 
						new Thread(new PIHSCVtermPacketThread(sock, loggerFile));
					t.start();
					continue;
				} // END remote access allowed

				rsocinfo = sock.getInetAddress();
				lsocinfo = sock.getLocalAddress();

				String local = new String(lsocinfo.getHostAddress());
				String remote = new String(rsocinfo.getHostAddress());

				if (debug) { 
					loggerFile.println("** a new thread connected. Using address " + rsocinfo.getHostAddress()); 
					loggerFile.println("** The local address is " + lsocinfo.getHostAddress()); 
				}

				/*************************************************
				 *  IF CONNECTION FROM THE SAME MACHINE - OPEN
				 *************************************************/
				if (local.equals(remote) == true) {
					if (debug) { loggerFile.println("found match, start new thread"); }

					//start the thread
					t = 
						new Thread(new PIHSCVtermPacketThread(sock, loggerFile));
					t.start();
					continue;
				}

				/***************************************************
 				 *  Code to reject connection if not from HMC
				 **************************************************/
				try {
				//create the output data stream
				DataOutputStream vtermoutsoc = new DataOutputStream(sock.getOutputStream());

				if (debug) { loggerFile.println("rejecting connection remote connection");}

				String close_msg = "\r\n The destination system is not allowing connections \r\n \r\n See the HMC System Configuration to enable \r\n\r\n";

				// send the rejection message
				vtermoutsoc.writeBytes(close_msg);

				//keep the data moving !!!!
				vtermoutsoc.flush();

				//kill the socket connection
				vtermoutsoc.close();
				} catch (IOException we) {
					if (debug) { loggerFile.println("rejection message not delivered " + we); }
				} finally {
				// close the socket !!!
				try { sock.close(); } catch (IOException ce) { }
				}
				//go back and wait for another incoming connection	
			}

		}catch(Exception e) {
			e.printStackTrace();
		} finally {
			if (ss != null) {
				try { ss.close(); } catch (IOException ce) { }
			}
		}
	}
}
