package com.ibm.hwmca.fw.fcs;

import java.util.HashMap;
import java.util.Map;

/**
 * The console's FCS server: the services it offers to its peers.
 */
public class FcsServer
{
    private static final FcsServer SERVER = new FcsServer();

    private final Map services = new HashMap();

    public static FcsServer getFcsServer()
    {
        return SERVER;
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
