package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;

/**
 * Console utilities of a process.
 */
public class PIHscUtil {

    private static int sProcessType = -1;

    /**
     * Sets up the utilities once for this process.
     *
     * @param processType the kind of process (5 the console's server, 3 a command)
     */
    public static synchronized void initHscUtil(int processType) {
        if (sProcessType < 0) {
            sProcessType = processType;
            HMCLogger.log("PIHscUtil initialized for process type " + processType);
        }
    }
}
