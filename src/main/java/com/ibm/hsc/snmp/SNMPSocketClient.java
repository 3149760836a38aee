package com.ibm.hsc.snmp;

import com.ibm.hmc.logger.HMCLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.LinkedList;

/**
 * This class runs as a thread that takes the queued messages and sends them
 * over a socket on localhost so SNMPSocketServer can receive it.
 * Several threads may enqueue messages at the same time, so all data is sent from this single thread
 * over one socket.
 */
public class SNMPSocketClient extends Thread {

	private LinkedList sentToServerQueue; 
	private final static int SNMP_SOCKET_PORT = 9601;	 //port 9601 for listening on port at the snmp agent
	private Socket clientSocket = null;
	private PrintWriter outToServer;
	private boolean socketClosed = true;
	private boolean mClosed = false;
	public static SNMPSocketClient socketClient = null;

	SNMPSocketClient() {
		sentToServerQueue = new LinkedList();
		this.start();
	}
	
	public static synchronized SNMPSocketClient getInstance() {
		if (socketClient == null) {
			socketClient = new SNMPSocketClient();
		}
		return (socketClient);
	}

	public void run() {
		String sendData;
		long DEFAULT_WAIT_TIME = 3000; 
		while (!mClosed){
			synchronized (sentToServerQueue){
				try {
					// Waits up to 3 s, then sends everything queued.
					sentToServerQueue.wait(DEFAULT_WAIT_TIME);
				}catch (InterruptedException ie) {
					HMCLogger.log("SNMPSocketClient: " + ie);
				}
				while (sentToServerQueue.size() > 0){
					HMCLogger.log("SNMPSocketClient: queue size=" + sentToServerQueue.size());
					if(mClosed)
						break;
					// The message is read but stays at the head of the queue. It is removed only
					// after a successful send, so a failure leaves it to be retried on the next
					// pass.
					sendData = (String)sentToServerQueue.getFirst();
					boolean succeeded = false;
					try {
						sendToSnmpAgent(sendData);
						// wait an extra second after messages of type 5 or 3
						if(sendData.charAt(0) == '5') {
							Thread.sleep(1000);
						}
						if(sendData.charAt(0) == '3') {
							Thread.sleep(1000);
						}
						Thread.sleep(2000);	//pause between consecutive messages
						succeeded = true;
					}
					catch (Throwable t) {
						t.printStackTrace();
					}
					if(!succeeded) break;	
					HMCLogger.log("SNMPSocketClient: dequeue");
					dequeue();	
				}
			}
		}		
	}
	
	/**
	 * signals the thread that it is time to close
	 */
	public void close() {		
		mClosed = true;
	}
	
	public void enqueue(String data){		
		synchronized (sentToServerQueue){
			sentToServerQueue.add(data);
			sentToServerQueue.notify();
		}
	}

	public String dequeue(){
		synchronized (sentToServerQueue){
			return((String)sentToServerQueue.removeFirst());
		}
	}
	
	public synchronized void sendToSnmpAgent(String data) {
		try {		
			// The connection opens lazily on first use, and again after closeSocket.
			if(clientSocket == null || socketClosed) {
				try {
					clientSocket = new Socket("localhost", SNMP_SOCKET_PORT);		
					HMCLogger.log("SNMP :Created Socket client");
					outToServer = new PrintWriter(clientSocket.getOutputStream(), true);				
					socketClosed = false;							
				} catch (UnknownHostException e) {
					HMCLogger.log("SNMP UnknownHostException");
				} catch (IOException e) {
					HMCLogger.log("SNMP IOException");
				}
			}
			outToServer.println(data);
			if(outToServer.checkError()) {
				throw new IOException("SNMP write failed");
			}
			HMCLogger.log("SNMP sent over socket " + data);
		}
		catch (Throwable t) {
			t.printStackTrace();
			socketClosed = true;
			throw new IllegalStateException("SNMP send failed: " + t);
		}		
	}
	
	public void closeSocket() {
		Integer closeSocket = new Integer(9);
		// This message goes to the server before the socket is closed.
		try {
			sendToSnmpAgent(closeSocket.toString());
		} catch (IllegalStateException e) {
			HMCLogger.log("SNMP close message not sent");
		}
		if(clientSocket != null) {
			try {
				clientSocket.close();
				outToServer.close();
				clientSocket.shutdownOutput();
			} catch (IOException e) {
				
			}			
		}
		// The next sendToSnmpAgent opens a new connection.
		socketClosed = true;
	}	
}
