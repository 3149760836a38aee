package com.ibm.hwmca.fw.fcs;

import com.ibm.hwmca.base.updates.QueryService;
import com.ibm.hwmca.fw.connmgr.ConnectionManager;
import com.ibm.hwmca.fw.net.chatlet.ChatletService;
import com.ibm.hwmca.fw.net.msg.spi.fcs.FcsServiceProvider;
import com.ibm.hwmca.fw.net.msg.spi.fcs.MessageFCSService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The console's FCS server: the services it offers to its peers, and the machines (consoles)
 * it knows: this one and those of the partner consoles that the setting FCS_PARTNERS names
 * ("host:port,host:port", the port of each partner's HMC connection server, 9920 by default)
 * that it has found.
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
        registerService(new FcsServiceId(QueryService.QUERY_SERVICE_NAME, QueryService.QUERY_SERVICE_VERSION),
                        QueryService.class);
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
        getMachineList();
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
            final List<MachineId> partners = new ArrayList<MachineId>();
            String[] entries = System.getProperty("FCS_PARTNERS", "").split(",");
            for (int i = 0; i < entries.length; i++)
            {
                String entry = entries[i].trim();
                if (entry.length() == 0)
                {
                    continue;
                }
                int colon = entry.lastIndexOf(':');
                String host = colon < 0 ? entry : entry.substring(0, colon);
                try
                {
                    int port = colon < 0 ? 9920 : Integer.parseInt(entry.substring(colon + 1));
                    partners.add(new MachineId(host, InetAddress.getByName(host).getHostAddress(), port));
                }
                catch (UnknownHostException e)
                {
                    // a partner whose name does not resolve is not known
                }
                catch (NumberFormatException e)
                {
                    // a partner whose port is not a number is not known
                }
            }
            if (!partners.isEmpty())
            {
                Thread discovery = new Thread("FCS discovery")
                {
                    public void run()
                    {
                        discover(partners);
                    }
                };
                discovery.setDaemon(true);
                discovery.start();
            }
        }
        return new HashSet<MachineId>(machines);
    }

    /**
     * Finds the partners: each is known (and told to the listeners as added) once its HMC
     * connection server answers; those not found yet are tried again every few seconds.
     */
    private void discover(List<MachineId> partners)
    {
        while (!partners.isEmpty())
        {
            for (Iterator<MachineId> it = partners.iterator(); it.hasNext();)
            {
                MachineId partner = it.next();
                try (Socket probe = new Socket())
                {
                    probe.connect(new InetSocketAddress(partner.getAddress(), partner.getPort()), 2000);
                }
                catch (IOException e)
                {
                    continue;
                }
                it.remove();
                synchronized (this)
                {
                    machines.add(partner);
                }
                List<FcsEventListener> told;
                synchronized (listeners)
                {
                    told = new ArrayList<FcsEventListener>(listeners);
                }
                for (FcsEventListener listener : told)
                {
                    listener.fcsStateChanged(new FcsEvent(FcsEvent.MACHINE_EVENT, FcsEvent.MACHINE_ADDED, partner, null, null));
                }
            }
            try
            {
                Thread.sleep(5000);
            }
            catch (InterruptedException e)
            {
                return;
            }
        }
    }
}
