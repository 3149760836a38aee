package com.ibm.hwmca.fw.fcs;

import java.util.Set;

/**
 * A change that the FCS server reports: of a machine (type 1; details 51 added, 52 dropped,
 * 53 restarted, 54 id changed), of the services of a machine (type 2) or of the server itself
 * (type 3).
 */
public class FcsEvent
{
    public static final int MACHINE_EVENT = 1;
    public static final int SERVICE_EVENT = 2;
    public static final int SERVER_EVENT = 3;

    public static final int MACHINE_ADDED = 51;
    public static final int MACHINE_DROPPED = 52;
    public static final int MACHINE_RESTARTED = 53;
    public static final int MACHINE_ID_CHANGED = 54;

    private final int eventType;
    private final int eventDetails;
    private final MachineId machineId;
    private final MachineId oldMachineId;
    private final Set services;

    public FcsEvent(int eventType, int eventDetails, MachineId machineId, MachineId oldMachineId, Set services)
    {
        this.eventType = eventType;
        this.eventDetails = eventDetails;
        this.machineId = machineId;
        this.oldMachineId = oldMachineId;
        this.services = services;
    }

    public int getEventType() { return eventType; }

    public int getEventDetails() { return eventDetails; }

    public MachineId getMachineId() { return machineId; }

    /** @return the former id of a machine whose id changed */
    public MachineId getOldMachineId() { return oldMachineId; }

    /** @return the services (FcsServiceId) of a service event */
    public Set getServices() { return services; }
}
