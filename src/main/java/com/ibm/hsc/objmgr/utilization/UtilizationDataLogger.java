package com.ibm.hsc.objmgr.utilization;

import java.util.Hashtable;

/**
 * The utilization data logger of a managed system: how often (seconds) its data is sampled.
 */
public class UtilizationDataLogger {

    private static final Hashtable sLoggers = new Hashtable();

    private int mFrequency;

    private UtilizationDataLogger(int frequency) {
        mFrequency = frequency;
    }

    /** @return the logger of the system of that type-model*serial; null where it has none */
    public static UtilizationDataLogger getInstance(String mtms) {
        return (UtilizationDataLogger) sLoggers.get(mtms);
    }

    /** Samples the system's data every frequency seconds from now on (0: no sampling). */
    public static void setFrequency(String mtms, int frequency) {
        sLoggers.put(mtms, new UtilizationDataLogger(frequency));
    }

    /** The system's data is no longer sampled. */
    public static void remove(String mtms) {
        sLoggers.remove(mtms);
    }

    public int getFrequency() {
        return mFrequency;
    }
}
