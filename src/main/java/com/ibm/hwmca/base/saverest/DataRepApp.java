package com.ibm.hwmca.base.saverest;

import com.ibm.hwmca.fw.deployment.Deployment;

import java.util.HashMap;

/**
 * Replication of customizable data to other consoles: each kind of data (its custom data key)
 * has a level that goes up when the data changes. Replication is enabled by the
 * dataRepEnabled preference of this package (off by default).
 */
public class DataRepApp {

    private static DataRepApp instance;

    private final HashMap levels = new HashMap();

    public static synchronized DataRepApp getDataRepApp() {
        if (instance == null) {
            instance = new DataRepApp();
        }
        return instance;
    }

    public boolean isDataRepEnabled() {
        return Deployment.getPreferencesForPackage(DataRepApp.class).getBoolean("dataRepEnabled", false);
    }

    /**
     * Raises the level of the data with the key.
     */
    public synchronized void updateCustomDataLevel(String customDataKey) {
        Integer level = (Integer) levels.get(customDataKey);
        levels.put(customDataKey, Integer.valueOf(level == null ? 1 : level.intValue() + 1));
    }
}
