package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.rest.RESTRPCServer;

/**
 * The profile server: serves this program's profile recorder (ProfileManagementImpl) at /PERFRECV
 * on its port, 6199.
 */
public class ProfileRemoteServer {

	public static final int PORT = 6199;

	private static ProfileRemoteServer instance = null;

	private final RESTRPCServer server;

	private ProfileRemoteServer(int port, int securePort) throws Exception {
		server = new RESTRPCServer(port, securePort, ProfileRemoteServer.class.getClassLoader(), null, null);
		server.add("/PERFRECV", ProfileManagementImpl.getInstance());
		server.start();
	}

	/**
	 * Starts the server on the first call.
	 */
	public static synchronized ProfileRemoteServer getInstance(int port, int securePort) throws Exception {
		if (instance == null) {
			instance = new ProfileRemoteServer(port, securePort);
		}
		return instance;
	}
}
