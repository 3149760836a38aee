/*
 * Runs one listening thread that accepts connections on a port and hands each socket to the thread
 * pool as an RxWorker. If the pool has no idle thread, the socket is closed at once. main reads
 * the port and an optional pool size from the command line.
 */
package com.ibm.hsc.rep.server;

import java.net.ServerSocket;
import java.net.Socket;

public class RxServer extends Thread
{
	public static final int DEFAULT_PORT = 6060;
	
    // Variables for singleton.
	private static Thread sServer = null;
	
	/**
	 * Stays true after start even if run gave up, because sServer is never reset.
	 */
	public static boolean isRunning()
	{
		return (sServer != null);
	}
	
	public static synchronized void start(int port, int psize)
	{
		if (sServer == null) {
			sServer = new RxServer(port, psize);
			// sServer is typed as Thread, so this calls Thread.start, which runs run on a new
			// thread, not the static start above.
			sServer.start();
		} else {
			System.out.println("RxServer: already running");
		}
	}

    private int mPort;
    private int mPoolSize;
	
	private RxServer(int port, int psize)
	{
		mPort     = port;
		mPoolSize = psize;
	}
	
	public void run()
	{
		ServerSocket sSock = null;
		RxManager tpm = null;

		try {
			tpm = RxManager.getInstance(mPoolSize);
			// The second argument sets the queue of pending connections to 1000.
			sSock = new ServerSocket(mPort, 1000);
			System.out.println("RxServer: created the server socket from provider");
		} catch (Throwable t) {
			t.printStackTrace();
			return;
		}

		// Failures on one connection are printed and the loop goes back to accept, so the server
		// never stops listening.
		while (true) {
			try {
				System.out.println("RxServer: listening...");
				Socket sock = sSock.accept();

				try {
				 	RxWorker w = new RxWorker(sock);
				 	System.out.println("RxServer: starting worker.... socket=" + sock);
			 		boolean started = tpm.start(w);
					if (!started) {
						sock.close();
						System.out.println("RxServer: max conn pool size reached");
					}
				} catch (Exception ex1) {
					ex1.printStackTrace();
				}
			} catch (Exception ex2) {
				ex2.printStackTrace();
				System.err.println(ex2);
			}
		}
	}

	public static void main(String args[])
	{
		if (args.length < 1) {
			System.out.println("Usage: RxServer port [thread_pool_size]");
			return;
		} 

		int port = new Integer(args[0]).intValue();
		int psize = 20;

		if (args.length >= 2) {
			psize = new Integer(args[1]).intValue();
			// A size below 1 falls back to the default; for example "0" gives 20 threads.
			if (psize < 1) {
				psize = 20;
			}
		}

		RxServer.start(port, psize);
	}
}
