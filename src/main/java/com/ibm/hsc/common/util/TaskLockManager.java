package com.ibm.hsc.common.util;

import com.ibm.hmc.idp.client.HmcClient;

import java.util.HashMap;
import java.util.Map;

/**
 * The task lock of a managed object in this process: one owner (the user of the calling thread,
 * UserInfo, else the thread's name) holds it until it is unlocked.
 */
public class TaskLockManager
{
    private static final Map s_owners = new HashMap();

    /**
     * Takes the lock of the client's object for the caller.
     *
     * @return null when the caller holds it now, else the name of the owner who holds it
     */
    public static synchronized String lock(HmcClient client)
    {
        String owner = (String) s_owners.get(client.getIntName());
        String caller = caller();
        if (owner != null && !owner.equals(caller))
        {
            return owner;
        }
        s_owners.put(client.getIntName(), caller);
        return null;
    }

    public static synchronized void unlock(HmcClient client)
    {
        s_owners.remove(client.getIntName());
    }

    /** Releases the lock after a service processor failover, as unlock does. */
    public static void unlockAfterFailover(HmcClient client)
    {
        unlock(client);
    }

    private static String caller()
    {
        UserInfo user = UserInfo.getUser();
        return (user != null) ? user.getUserName() : Thread.currentThread().getName();
    }
}
