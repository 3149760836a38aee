package com.ibm.hwmca.fw.rbf.impl;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.fcs.MachineId;

import java.util.Iterator;
import java.util.Set;

/**
 * Helpers of the request broker framework for machine ids.
 */
public final class RbfUtils
{
    private RbfUtils()
    {
    }

    /** @return the IP address of the machine, or null */
    public static String getIpAddress(MachineId machineId)
    {
        return machineId == null ? null : machineId.getAddress();
    }

    public static String getMachineInfo(MachineId machineId)
    {
        return machineId == null ? "null" : machineId.getDebugName();
    }

    public static String getMachineInfo(Set machineIds)
    {
        if (machineIds == null)
        {
            return "null";
        }
        StringBuffer sb = new StringBuffer("{");
        for (Iterator it = machineIds.iterator(); it.hasNext();)
        {
            sb.append(getMachineInfo((MachineId) it.next()));
            if (it.hasNext())
            {
                sb.append(", ");
            }
        }
        return sb.append("}").toString();
    }

    /**
     * @return the machine id without the zone id of its (IPv6) address, as it is kept on disk
     */
    public static MachineId removeZoneIds(MachineId machineId)
    {
        if (machineId == null || machineId.getAddress().indexOf('%') < 0)
        {
            return machineId;
        }
        String address = machineId.getAddress();
        return new MachineId(machineId.getName(), address.substring(0, address.indexOf('%')), machineId.getPort());
    }

    /**
     * @return the machine id with the zone id of the local machine's address where the address
     *    is the local one
     */
    public static MachineId addZoneIds(MachineId machineId)
    {
        MachineId local = FcsServer.getFcsServer().getLocalMachineId();
        return machineId != null && removeZoneIds(local).equals(machineId) ? local : machineId;
    }
}
