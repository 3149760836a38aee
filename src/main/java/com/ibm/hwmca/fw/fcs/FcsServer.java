package com.ibm.hwmca.fw.fcs;

import com.ibm.hwmca.fw.connmgr.ConnectionManager;
import com.ibm.hwmca.fw.net.chatlet.ChatletService;
import com.ibm.hwmca.fw.net.msg.spi.fcs.FcsServiceProvider;
import com.ibm.hwmca.fw.net.msg.spi.fcs.MessageFCSService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The console's FCS server: the services it offers to its peers, and the machines (consoles)
 * it knows: this one and the partner consoles that the setting FCS_PARTNERS names
 * ("host:port,host:port", the port of each partner's HMC connection server, 9920 by default).
 */
public class FcsServer
{
    private static final FcsServer SERVER = new FcsServer();

    private final Map services = new HashMap();

    private MachineId localMachineId;

    private Set<MachineId> machines;

    private final List<FcsEventListener> listeners = new ArrayList<FcsEventListener>();

    private FcsServer()
    {
        registerService(ChatletService.SERVICE_ID, ChatletService.class);
        registerService(new FcsServiceId(FcsServiceProvider.MESSAGE_SERVICE_NAME, FcsServiceProvider.MESSAGE_SERVICE_VERSION),
                        MessageFCSService.class);
    }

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

    public void addFcsEventListener(FcsEventListener listener)
    {
        synchronized (listeners)
        {
            listeners.add(listener);
        }
    }

    /**
     * @return the machines that FCS knows, this one included
     */
    public synchronized Set<MachineId> getMachineList()
    {
        if (machines == null)
        {
            machines = new HashSet<MachineId>();
            machines.add(getLocalMachineId());
            String partners = System.getProperty("FCS_PARTNERS", "");
            String[] entries = partners.split(",");
            for (int i = 0; i < entries.length; i++)
            {
                String entry = entries[i].trim();
                if (entry.length() == 0)
                {
                    continue;
                }
                int colon = entry.lastIndexOf(':');
                String host = colon < 0 ? entry : entry.substring(0, colon);
                int port = colon < 0 ? 9920 : Integer.parseInt(entry.substring(colon + 1));
                try
                {
                    machines.add(new MachineId(host, InetAddress.getByName(host).getHostAddress(), port));
                }
                catch (UnknownHostException e)
                {
                    // a partner whose name does not resolve is not known
                }
            }
        }
        return new HashSet<MachineId>(machines);
    }
}
