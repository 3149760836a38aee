package com.ibm.hwmca.fw.fcs;

import com.ibm.hwmca.fw.connmgr.ConnectionFactory;
import com.ibm.hwmca.fw.system.Manager;

import java.net.InetAddress;
import java.net.Socket;

/**
 * A connection to an FCS service of a peer console, made through the peer's HMC connection
 * server (see FcsConnectionHandler).
 */
public class FcsConnection
{
    private final Socket socket;
    private final FcsServiceId serviceId;
    private final MachineId machineId;

    public FcsConnection(Socket socket, FcsServiceId serviceId, MachineId machineId)
    {
        this.socket = socket;
        this.serviceId = serviceId;
        this.machineId = machineId;
    }

    /**
     * Connects to a service of a console through its HMC connection server, authenticated with
     * the console's domain user name and password (Manager.getDomainName).
     */
    public static FcsConnection connect(MachineId machine, FcsServiceId serviceId) throws FcsException
    {
        try
        {
            ConnectionFactory factory = new ConnectionFactory(InetAddress.getByName(machine.getAddress()), machine.getPort());
            Socket socket = factory.connect("fcs", serviceId, Manager.getDomainName(), Manager.getDomainPassword()).getSocket();
            return new FcsConnection(socket, serviceId, machine);
        }
        catch (Exception e)
        {
            throw new FcsException("Cannot connect to " + serviceId + " of " + machine.getDebugName(), e);
        }
    }

    /** @return the console at the other end */
    public MachineId getMachineId()
    {
        return machineId;
    }

    public Socket getSocket()
    {
        return socket;
    }
}
