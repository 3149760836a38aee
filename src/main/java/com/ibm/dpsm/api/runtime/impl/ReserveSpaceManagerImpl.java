package com.ibm.dpsm.api.runtime.impl;

import java.io.File;

/**
 * Reserves room in the console's dump folder for a support file (a dump being offloaded).
 */
public class ReserveSpaceManagerImpl {

    /** The folder support files are written to (system property hsc.dump.dir, as FspFileOpCmds writes them). */
    public static final String DUMP_FOLDER = System.getProperty("hsc.dump.dir", "/dump");

    private static ReserveSpaceManagerImpl mInstance = null;

    public static synchronized ReserveSpaceManagerImpl getInstance() {
        if (mInstance == null) {
            mInstance = new ReserveSpaceManagerImpl();
        }
        return mInstance;
    }

    /** @return true when the dump folder's file system has room for that many bytes */
    public boolean reserveSupportFileSpace(long size) {
        return new File(DUMP_FOLDER).getUsableSpace() >= size;
    }
}
