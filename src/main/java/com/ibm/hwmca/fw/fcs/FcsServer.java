package com.ibm.hwmca.fw.fcs;

import com.ibm.hwmca.fw.connmgr.ConnectionManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

/**
 * The console's FCS server: the services it offers to its peers.
 */
public class FcsServer
{
    private static final FcsServer SERVER = new FcsServer();

    private final Map services = new HashMap();

    private MachineId localMachineId;

    public static FcsServer getFcsServer()
    {
        return SERVER;
    }

    /**
     * @return this console: its host name and address, and the port of its HMC connection server
     */
    public synchronized MachineId getLocalMachineId()
    {
        if (localMachineId == null)
        {
            try
            {
                InetAddress local = InetAddress.getLocalHost();
                localMachineId = new MachineId(local.getHostName(), local.getHostAddress(), ConnectionManager.HMC_PORT);
            }
            catch (UnknownHostException e)
            {
                localMachineId = new MachineId("localhost", "127.0.0.1", ConnectionManager.HMC_PORT);
            }
        }
        return localMachineId;
    }

    /**
     * Offers a service: each connection to it is served by a new instance of the class.
     */
    public void registerService(FcsServiceId id, Class serviceClass)
    {
        synchronized (services)
        {
            services.put(id, serviceClass);
        }
    }

    /**
     * @return a new instance of the service, or null if it is not offered
     */
    public FcsService createService(FcsServiceId id) throws Exception
    {
        Class serviceClass;
        synchronized (services)
        {
            serviceClass = (Class) services.get(id);
        }
        return serviceClass == null ? null : (FcsService) serviceClass.getDeclaredConstructor().newInstance();
    }
}
