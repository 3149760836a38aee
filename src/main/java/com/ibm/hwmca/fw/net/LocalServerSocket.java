package com.ibm.hwmca.fw.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketException;

/**
 * This class is a simple implementation of a java.net.ServerSocket but is designed to be used
 * to communicate with applications on the local system.  This implementation does
 * nothing different from java.net.ServerSocket.
 */
public class LocalServerSocket
{
    ServerSocket impl;

    public LocalServerSocket(String path) throws IOException 
    {
        Integer port = LocalSocket.getPortForPath(path);
        if(port == null) {
        	throw new IOException("Path specified is not registered!!!!! " + path);
        }
        // getByName(null) yields the loopback address, so only local clients can connect. A
        // backlog of 0 makes ServerSocket use its default. The path must be registered in
        // LocalSocket, or IOException is thrown.
        this.impl = new ServerSocket(port.intValue(), 0, InetAddress.getByName((String)null));
    }

    public LocalServerSocket(int portNumber) throws IOException
    {
    	// This binds the given port on loopback without any path lookup.
    	this.impl = new ServerSocket(portNumber, 0, InetAddress.getByName((String)null));
    }

    public LocalSocket accept() throws IOException
    {
    	return new LocalSocket(impl.accept());
    }

    public void close() throws IOException
    {
		impl.close();
    }

    public void setSoTimeout(int timeout) throws SocketException
    {
		impl.setSoTimeout(timeout);
    }

    public int getSoTimeout() throws IOException
    {
        return impl.getSoTimeout();
    }

    /*
     * No socket file is bound, so there is nothing to remove.
     */
	public static void removeSocket(String path) {
		// Dummy call - does nothing
	}
}
