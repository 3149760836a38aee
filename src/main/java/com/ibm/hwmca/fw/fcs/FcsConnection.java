package com.ibm.hwmca.fw.fcs;

import java.net.Socket;

/**
 * A connection to an FCS service of a peer console, made through the peer's HMC connection
 * server (see FcsConnectionHandler).
 */
public class FcsConnection
{
    private final Socket socket;
    private final FcsServiceId serviceId;

    public FcsConnection(Socket socket, FcsServiceId serviceId)
    {
        this.socket = socket;
        this.serviceId = serviceId;
    }

    public Socket getSocket()
    {
        return socket;
    }

    public FcsServiceId getServiceId()
    {
        return serviceId;
    }
}
