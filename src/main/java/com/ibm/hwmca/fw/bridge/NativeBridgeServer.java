/*
 * Opens two local listening sockets: one at a path in the "domainsocket" directory for connections
 * toward Java, and one on a port for connections from Java. Each socket gets its own thread that
 * loops on accept. To-Java sockets are wrapped in NativeBridge. From-Java sockets wait in a static
 * map, stamped with their arrival time, until getFromJavaSocket claims one by port. The static
 * server field is set only by the no-argument constructor, and close clears it.
 */
package com.ibm.hwmca.fw.bridge;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.net.LocalServerSocket;
import com.ibm.hwmca.fw.net.LocalSocket;
import com.ibm.hwmca.fw.startup.UnifiedStartup;
import com.ibm.hwmca.fw.util.Trace2Stdout;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;
import java.util.Vector;

public class NativeBridgeServer
{
	public final static String		HMC_SOCKET_FILE = "NativeBridgeServer";
	// The settings NATIVE_BRIDGE_TO_JAVA_PORT and NATIVE_BRIDGE_FROM_JAVA_PORT move the ports.
	public final static int			NATIVE_BRIGE_TO_JAVA_PORT = Integer.getInteger("NATIVE_BRIDGE_TO_JAVA_PORT", 9941).intValue();
	public final static int			NATIVE_BRIGE_FROM_JAVA_PORT = Integer.getInteger("NATIVE_BRIDGE_FROM_JAVA_PORT", 9942).intValue();
	private final static String		TRACE_MASKT = "NATIVBRT";

	LocalServerSocket					serverSocket_toJava;
	LocalServerSocket					serverSocket_fromJava;
	boolean 							closed;
	public static NativeBridgeServer	server = null;
	
	/**
	 * Maps each waiting from-Java socket to the time it was cached. Every read and write of the
	 * map happens while holding ms_HashSynchronizer.
	 */
	private static HashMap<LocalSocket, Date> 		ms_SocketsFromJavaAwaitingWrapper = new HashMap<LocalSocket, Date>();
	private static Object							ms_HashSynchronizer = new String();
	
	public NativeBridgeServer() throws IOException, HException
	{
		String path = BaseFileControl.getFilePath("domainsocket");
		File domSock = new File(path);
		// Creates the directory first so the socket file can be made inside it.
		domSock.mkdirs();
		path += HMC_SOCKET_FILE;
		initializeServer(path);
		server = this;
	}
	
	/**
	 * Returns the native bridge server created in the constructor
	 */
	public static NativeBridgeServer getNativeBridgeServer() {
		return server;
	}
	
	public NativeBridgeServer( String path ) throws IOException
	{
		initializeServer(path);
	}
	
	protected void initializeServer( String path ) throws IOException
	{
		Trace2Stdout.trace(TRACE_MASKT, "NativeBridgeServer initializeServer on " + path);
		LocalServerSocket.removeSocket(path);
		serverSocket_toJava = new LocalServerSocket(path);
		// If the port socket cannot be opened, the path socket already created is closed before
		// the exception is rethrown, so a failed start leaves neither socket open.
		try
		{
			serverSocket_fromJava = new LocalServerSocket(NATIVE_BRIGE_FROM_JAVA_PORT);
		}
		catch (IOException e)
		{
			try
			{
				serverSocket_toJava.close();
			}
			catch (IOException ee)
			{
				Trace2Stdout.trace(TRACE_MASKT, "Exception while closing toJava server socket:", ee);
			}
			throw e;
		}
		Trace2Stdout.trace(TRACE_MASKT, "NativeBridgeServer starting thread");
		Thread listenerThread = new Thread( new Runnable() {
			public void run() {
				acceptConnections(true);
			}	
		}, "NativeBridgeServer (toJava) listener on port: " + NATIVE_BRIGE_TO_JAVA_PORT);
		Thread listenerThread2 = new Thread( new Runnable() {
			public void run() {
				acceptConnections(false);
			}	
		}, "NativeBridgeServer (fomJava) listener on port: " + NATIVE_BRIGE_FROM_JAVA_PORT);
		listenerThread.start();
		listenerThread2.start();
	}
	
	/**
	 * Scans the waiting sockets for one whose port matches and removes it from the map. Each
	 * cached socket is handed out at most once, and null comes back when nothing matches.
	 */
	public static LocalSocket getFromJavaSocket(int port) {
		synchronized (ms_HashSynchronizer) {
			LocalSocket foundIt = null;
			Set<LocalSocket> sockets = ms_SocketsFromJavaAwaitingWrapper.keySet();
			for (LocalSocket ls : sockets) {
				if (ls.getPort() == port) {
					foundIt = ls;
					break;
				}
			}
			
			if (foundIt != null) {
				ms_SocketsFromJavaAwaitingWrapper.remove(foundIt);
			}
			return foundIt;
		}
	}
	
	/**
	 * Stale entries are purged only when a new socket arrives. An entry cached at time T is closed
	 * by the first arrival after T+60000 ms, so at T+60001 it goes but at exactly T+60000 it
	 * stays.
	 */
	public static void cacheAndCleanFromJavaSocket(LocalSocket socket) {
		long currTimeInMS = Calendar.getInstance().getTimeInMillis();
		synchronized (ms_HashSynchronizer) {
			// Expired keys are collected first and removed afterwards, because removing while
			// iterating keySet would throw ConcurrentModificationException.
			Vector<LocalSocket> toClean = new Vector<LocalSocket>();
			Set<LocalSocket> sockets = ms_SocketsFromJavaAwaitingWrapper.keySet();
			for (LocalSocket ls : sockets) {
				long theTime = ms_SocketsFromJavaAwaitingWrapper.get(ls).getTime();
				if (currTimeInMS - theTime > 60000) {
					toClean.add(ls);
				}
			}
			Enumeration<LocalSocket> en = toClean.elements();
			while(en.hasMoreElements()) {
				LocalSocket ls = en.nextElement();
				ms_SocketsFromJavaAwaitingWrapper.remove(ls);
				try {
					ls.close();
				} catch(IOException ioe) {
					ioe.printStackTrace();
				}
			}
			
			// need to cache the new one too
			ms_SocketsFromJavaAwaitingWrapper.put(socket, Calendar.getInstance().getTime());
		}
	}
	
	/**
	 * The closed flag makes a second call do nothing. Closing the server sockets also wakes the
	 * blocked accept calls; the listener threads see closed set and return quietly.
	 */
	public synchronized void close() throws IOException
	{
		if (closed) return;
		closed = true;
		serverSocket_toJava.close();
		serverSocket_fromJava.close();
		server = null;
	}
	
	private void acceptConnections( boolean isToJava )
	{
		Trace2Stdout.trace(TRACE_MASKT, "Start accepting connections on native bridge!");				
		while (true)
		{
			LocalSocket clientSocket = null;
			try 
			{
				clientSocket = (isToJava) ? serverSocket_toJava.accept() : serverSocket_fromJava.accept();
			}							
			catch (Throwable e) 
			{
				// The closed check is synchronized on this, matching close, so the flag is read
				// consistently with the sockets being shut down.
				Trace2Stdout.trace(TRACE_MASKT, "Error on accept!");
				synchronized(this) 
				{
					if (closed) return;
				}
				Trace2Stdout.trace(TRACE_MASKT, "Error accepting native bridge connection:", e);
				Trace2Stdout.trace(TRACE_MASKT, "Terminating native bridge listening!");
				UnifiedStartup.criticalError("Error accepting native bridge connection:", e);
			}
			// If wrapping or caching throws IOException, the accepted socket is closed so it does
			// not leak, and the loop keeps accepting.
			try {						
				if (isToJava) {
					Trace2Stdout.trace(TRACE_MASKT, "Connection Received on native bridge! TO_JAVA");
					new NativeBridge(clientSocket);
				} else {
					Trace2Stdout.trace(TRACE_MASKT, "Connection Received on native bridge! FROM_JAVA");
					cacheAndCleanFromJavaSocket(clientSocket);
				}
			}
			catch (IOException e) 
			{
				Trace2Stdout.trace(TRACE_MASKT, "Exception while applying NativeBridge wrapper to socket: ", e);
				try 
				{
					clientSocket.close();
				} 
				catch (IOException ee) 
				{
					Trace2Stdout.trace(TRACE_MASKT, "Exception while closing socket in acceptConnections_toJava():", ee);
				}
			}
		}
	}

	/**
	 * Runnable that builds the default server. Any Throwable during construction, including a port
	 * already in use, is traced and reported as a critical error.
	 */
	public static final class Init implements Runnable 
	{
		public void run()
		{
			try 
			{
				new NativeBridgeServer();
			}
			catch (Throwable t) 
			{
				Trace2Stdout.trace(TRACE_MASKT, "Throwable encountered in NativeBridgeServer's Init!", t);
				UnifiedStartup.criticalError("Throwable encountered in NativeBridgeServer's Init!", t);
			}
		}
	}
}
