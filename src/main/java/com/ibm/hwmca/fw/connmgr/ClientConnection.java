package com.ibm.hwmca.fw.connmgr;

import java.net.Socket;

/**
 * A class that represents a connection from a client.
 */
public class ClientConnection extends SocketConnectionImpl {
    
    /**
     * Creates a new connection instance
     * @param socket the underlying socket connection 
     * @param authenticated whether this connection has been authenticated
     */
    public ClientConnection(Socket socket, boolean authenticated) {
        super(socket, authenticated);
    }

    /**
     * clients will always return true
     */
    public boolean isClient() {
        return true;
    }

    /**
     * clients will return true if it is a +HMC+ client
     */
    public boolean isHMC() {
        // getPort is the remote port of the socket, so a peer connecting from port 9920 counts as
        // HMC.
        return getSocket().getPort() == 9920;
    }
    
    public boolean isUser() {
        // The same check on the remote port, with 9940 marking a user connection.
        return getSocket().getPort() == 9940;
    }
}
