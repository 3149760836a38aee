package com.ibm.hwmca.fw.rbf.impl;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.rbf.HandlerAlreadyRegisteredException;
import com.ibm.hwmca.fw.rbf.HandlerNotRegisteredException;
import com.ibm.hwmca.fw.rbf.RbfHandler;
import com.ibm.hwmca.fw.rbf.RbfRequestType;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Knows the handler class registered for each request type on this machine.
 */
public final class HandlerManager
{
    private static final String TRACE_MASKF = "XRBFHMGF";

    private static final HandlerManager HANDLER_MANAGER = new HandlerManager();

    private final Map localHandlers = new HashMap();

    private HandlerManager()
    {
    }

    public static HandlerManager getHandlerManager()
    {
        return HANDLER_MANAGER;
    }

    public void registerLocalHandler(Class handlerClass, RbfRequestType requestType)
        throws HandlerAlreadyRegisteredException, IllegalArgumentException
    {
        if (handlerClass == null || requestType == null)
        {
            throw new IllegalArgumentException("Null handler class or request type");
        }
        if (!RbfHandler.class.isAssignableFrom(handlerClass))
        {
            throw new IllegalArgumentException("The handler class does not implement " + RbfHandler.class.getName());
        }
        synchronized (localHandlers)
        {
            if (localHandlers.containsKey(requestType))
            {
                throw new HandlerAlreadyRegisteredException(requestType);
            }
            localHandlers.put(requestType, handlerClass);
        }
        Trace.trace(TRACE_MASKF, "registered " + handlerClass.getName() + " for " + requestType);
    }

    public void deregisterLocalHandler(RbfRequestType requestType) throws HandlerNotRegisteredException
    {
        synchronized (localHandlers)
        {
            if (localHandlers.remove(requestType) == null)
            {
                throw new HandlerNotRegisteredException(requestType);
            }
        }
    }

    public Class getLocalHandlerClass(RbfRequestType requestType)
    {
        synchronized (localHandlers)
        {
            return (Class) localHandlers.get(requestType);
        }
    }

    /**
     * @return the machines (MachineId) that handle the request type: this machine where a handler
     *    is registered here
     */
    public Set getHandlingMachines(RbfRequestType requestType, int scope)
    {
        Set machines = new HashSet();
        if (getLocalHandlerClass(requestType) != null)
        {
            machines.add(FcsServer.getFcsServer().getLocalMachineId());
        }
        return machines;
    }
}
