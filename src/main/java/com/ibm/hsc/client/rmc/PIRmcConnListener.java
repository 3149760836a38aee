package com.ibm.hsc.client.rmc;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;

public class PIRmcConnListener extends Thread {

	public static final int RMC_EVENT_PORT = 9267;

	private int m_Port = 0;
	private ServerSocket m_Socket = null;

	private boolean m_listening = false;
	protected long mCreationTime = 0;
	private PIRmcEventMgr mRmcEvMgr = null;

	/*
	 * Listens for RMC connections and hands each accepted local
	 * client socket to the RMC event manager.
	 */
	public PIRmcConnListener(int aPort, PIRmcEventMgr aEvMgr) throws IOException {
		TRC("-->> port="+aPort);
		mRmcEvMgr = aEvMgr;
		mCreationTime = System.currentTimeMillis();

		// -1 selects the default port 9267 (system property hsc.rmc.event.port).
		if (aPort==-1){
			// Integer.getInteger falls back to 9267 when the property is absent or not a valid
			// integer; any port other than -1 is used unchanged.
			aPort = Integer.getInteger("hsc.rmc.event.port", RMC_EVENT_PORT);
		}
		m_Port = aPort;

		try {
			TRC("Create RMC listening Sockets port="+aPort);

		   if (m_Socket == null){
			 m_Socket = new ServerSocket(aPort);
			 // accept now blocks at most 50 seconds, then throws SocketTimeoutException, which run
			 // swallows before looping.
			 m_Socket.setSoTimeout(50000);
			 m_listening = true;
			 // The thread starts from inside the constructor, so the socket, flag and manager are
			 // assigned first; run may begin before the constructor returns.
			 start();
		   }
		} catch (IOException e){

			e.printStackTrace(System.out);
			WARN("Got IOException: " +e.getMessage());
			WARN("Can't listen to " + m_Port);
			WARN("--- Is there another ACM Server running?");
			// Rethrown so the caller learns the port could not be bound; start was not reached in
			// that case, so no thread runs.
			throw e;
		}
	}


	public void run(){

		TRC("->> run(). is running! m_listening="+m_listening);
		while (m_listening){
			try {

				Socket clsk = m_Socket.accept();
				TRC("----------- Got a client CMD Socket");
				String cl_iadd = clsk.getInetAddress().getHostAddress();
				//close if not from RMC
				TRC("Rmc Client IP= "+cl_iadd);
				// An exact string match on the IPv4 loopback text, so an IPv6 loopback peer is
				// rejected as well.
				if (!cl_iadd.equals("127.0.0.1")){
					TRC("Invalid RMC connection Host="+cl_iadd);
					clsk.close();
					continue;
				}
				// Ownership of the accepted socket passes to the event manager; the listener keeps
				// no reference and does not close it.
				mRmcEvMgr.setSocket(clsk); //socket to RMCHandlers
			} catch(SocketException e){
				e.printStackTrace();
				WARN("Got SocketException: " + e.getMessage());
			} catch(SocketTimeoutException ste){
				// accept timed out; keep listening
			} catch(Exception e){
				// Any other exception is logged and the loop continues, so one bad connection does
				// not stop the listener.
				e.printStackTrace();
				WARN("RMC socket Got Exception: "+ e.getMessage());
			}
		}
		TRC("<<- run()!");
	}

	private static void TRC(String aMsg){
		System.out.println("PIRmcConnListener."+aMsg);
	}

	private void WARN(String aMsg){
		System.out.println("WARN: PIRmcConnListener."+aMsg);
	}

/**
 * Prints the listener's own fields, then delegates to the event manager for its status.
 */
public void printStatus(){
	TRC("-------- Start Print Indication RMC Server Status");
	TRC("m_Port="+m_Port);
	TRC("mCreationTime="+mCreationTime);
	TRC("m_listening="+m_listening);
	TRC("mRmcEvMgr=");
	mRmcEvMgr.printStatus();

}

}
