package com.ibm.hsc.indication.client;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Creates the SSL sockets of the indication server and its clients.
 */
public interface HSCSSLSocketCreator
{
	ServerSocket createSSLServerSocket(int port, int backlog) throws IOException;

	Socket createSSLSocket(String host, int port) throws IOException;
}
