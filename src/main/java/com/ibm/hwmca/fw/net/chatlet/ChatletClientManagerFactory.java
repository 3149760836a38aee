package com.ibm.hwmca.fw.net.chatlet;

import com.ibm.hwmca.fw.fcs.MachineId;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives the ChatletClientManager of a console: one for each console, while its connection lasts.
 */
public final class ChatletClientManagerFactory
{
    private static final Map<MachineId, ChatletClientManager> managers = new HashMap<MachineId, ChatletClientManager>();

    private ChatletClientManagerFactory()
    {
    }

    public static ChatletClientManager getChatletClientManager(MachineId machineId) throws ChatletException
    {
        synchronized (managers)
        {
            ChatletClientManager manager = managers.get(machineId);
            if (manager == null || manager.isClosed())
            {
                manager = new ChatletClientManager(machineId);
                managers.put(machineId, manager);
            }
            return manager;
        }
    }
}
