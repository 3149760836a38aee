package com.ibm.hwmca.fw.net;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.bridge.NativeBridgeServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.HashMap;

/**
 * This class is a simple implementation of a java.net.socket but is designed to be used
 * to communicate with applications on the local system.  This implementation does
 * nothing different from java.net.Socket.
 */
public class LocalSocket
{
    Socket impl;
    /**
     * This is filled once in the static initializer and only read afterwards.
     */
    private static HashMap<String, Integer> ms_FileToSocketMap;
    static {
    	// Socket paths are registered relative to the domainsocket base directory.
    	String baseDir = "";
    	try {
    		baseDir = BaseFileControl.getFilePath("domainsocket");
    	} catch (HException hexc) {
    		// Fall back to an empty base directory
    	}
    	ms_FileToSocketMap = new HashMap<String, Integer>();
    	// The key is the base directory plus the name, so callers must pass the full path built
    	// the same way. If the base directory lookup failed, the key is just "NativeBridgeServer".
    	// This is the only registered path.
    	ms_FileToSocketMap.put(baseDir + "NativeBridgeServer", new Integer(NativeBridgeServer.NATIVE_BRIGE_TO_JAVA_PORT));
    }

    /**
     * Returns null for an unregistered path. Both path-based constructors turn that null into
     * IOException.
     */
    static Integer getPortForPath(String udsPath)
    {
        // Maps a registered socket path to its TCP port, or null if unregistered
        return ms_FileToSocketMap.get(udsPath);
    }

    public LocalSocket(String path) throws IOException
    {
        Integer port = getPortForPath(path);
        if(port == null) {
        	throw new IOException("Path specified is not registered!!!!! " + path);
        }
        // A null host connects to the loopback address, which matches where LocalServerSocket
        // binds.
        this.impl = new Socket((String)null, port.intValue());
    }

    LocalSocket(Socket impl)
    {
        this.impl = impl;
    }

    public InputStream getInputStream() throws IOException
    {
    	return impl.getInputStream();
    }

    public OutputStream getOutputStream() throws IOException
    {
    	return impl.getOutputStream();
    }

    public int getPort()
    {
        return impl.getPort();
    }

    public void setSoLinger(boolean on) throws SocketException
    {
        // When only the flag is given, the linger time defaults to 20 seconds.
        impl.setSoLinger(on, 20);
    }

    public void setSoLinger(boolean on, int soLinger) throws SocketException
    {
        impl.setSoLinger(on, soLinger);
    }

    public int getSoLinger() throws SocketException
    {
        return impl.getSoLinger();
    }

    public void setSoTimeout(int timeout) throws SocketException
    {
        impl.setSoTimeout(timeout);
    }

    public int getSoTimeout() throws SocketException
    {
        return impl.getSoTimeout();
    }

    public void close() throws IOException
    {
    	impl.close();
    }

    public void shutdownInput() throws IOException
    {
        impl.shutdownInput();
    }

    public void shutdownOutput() throws IOException
    {
        impl.shutdownOutput();
    }

    public int getFd() {
        return impl.getPort();
    }
}
