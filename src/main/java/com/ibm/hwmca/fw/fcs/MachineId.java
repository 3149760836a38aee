package com.ibm.hwmca.fw.fcs;

import com.ibm.hwmca.fw.net.msg.MessageTarget;

import java.io.Serializable;

/**
 * Names a console (machine) that FCS knows: its host name, its IP address (text form) and the
 * port of its HMC connection server.
 */
public final class MachineId implements Serializable, MessageTarget
{
    static final long serialVersionUID = 1L;

    private final String name;
    private final String address;
    private final int port;

    public MachineId(String name, String address, int port)
    {
        this.name = name;
        this.address = address;
        this.port = port;
    }

    public String getName()
    {
        return name;
    }

    public String getAddress()
    {
        return address;
    }

    public int getPort()
    {
        return port;
    }

    public String getDebugName()
    {
        return name + "(" + address + ":" + port + ")";
    }

    public boolean equals(Object other)
    {
        return other instanceof MachineId && address.equals(((MachineId) other).address)
            && port == ((MachineId) other).port;
    }

    public int hashCode()
    {
        return address.hashCode() * 31 + port;
    }

    public String toString()
    {
        return getDebugName();
    }
}
