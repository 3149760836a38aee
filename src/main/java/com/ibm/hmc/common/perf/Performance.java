package com.ibm.hmc.common.perf;

import com.ibm.hmc.logger.HMCLogger;

import java.util.Hashtable;

/**
 * Times transactions: startTransaction notes the start of a named transaction of a level,
 * endTransaction logs how long it took.
 */
public class Performance {

    private static int sNextId = 1;

    /** transactions of this level or lower are logged */
    private static int sMonitorLevel = Integer.MAX_VALUE;

    /** transaction id to { name, level, start time } */
    private static Hashtable sTransactions = new Hashtable();

    /** Logs only transactions up to the level that the system property hsc.perf.level names. */
    public static void configurePerformanceMonitoring() {
        sMonitorLevel = Integer.getInteger("hsc.perf.level", sMonitorLevel).intValue();
    }

    public static synchronized int startTransaction(String name, int level) {
        int id = sNextId++;
        sTransactions.put(new Integer(id), new Object[] { name, new Integer(level), new Long(System.currentTimeMillis()) });
        return id;
    }

    public static void endTransaction(int id) {
        Object[] tx = (Object[]) sTransactions.remove(new Integer(id));
        if (tx != null && ((Integer) tx[1]).intValue() <= sMonitorLevel) {
            HMCLogger.log("transaction " + tx[0] + " (level " + tx[1] + ") took "
                    + (System.currentTimeMillis() - ((Long) tx[2]).longValue()) + " ms");
        }
    }

    /** Logs that the transaction failed, after how long. */
    public static void failedTransaction(int id) {
        Object[] tx = (Object[]) sTransactions.remove(new Integer(id));
        if (tx != null && ((Integer) tx[1]).intValue() <= sMonitorLevel) {
            HMCLogger.log("transaction " + tx[0] + " (level " + tx[1] + ") failed after "
                    + (System.currentTimeMillis() - ((Long) tx[2]).longValue()) + " ms");
        }
    }
}
