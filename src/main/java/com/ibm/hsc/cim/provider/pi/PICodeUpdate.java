package com.ibm.hsc.cim.provider.pi;

import java.util.Hashtable;

/**
 * The code updates in progress: the maximum write block size that the service processor gave at
 * the start of each, kept by system name and location code until the update completes.
 */
public class PICodeUpdate {

    private static final Hashtable sMaxWBS = new Hashtable();

    public static void setMaxWBS(String name, long maxWBS) {
        sMaxWBS.put(name, Long.valueOf(maxWBS));
    }

    /** @return the size kept for the update, 0 where no update was started */
    public static long getMaxWBS(String name) {
        Long maxWBS = (Long) sMaxWBS.get(name);
        return (maxWBS == null) ? 0 : maxWBS.longValue();
    }

    public static void deleteMaxWBS(String name) {
        sMaxWBS.remove(name);
    }
}
