package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;

import java.util.BitSet;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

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

    /** Whether this process is a client of the console (process type 3), not the console itself. */
    public static synchronized boolean isClientProcess() {
        return sProcessType == 3;
    }

    /** The platform brand (GET_PLATFORM_INFO's BRAND) of a pSeries system, as PIFeatureCodeLookup's brand ids (i 0x4930, p 0x4F30, s 0x5330). */
    private static final int PSERIES_BRAND = 0x4F30;

    /** @return true when the platform brand is a pSeries one, false for null */
    public static boolean isPSeriesBrand(UnsignedInt16 brand) {
        return brand != null && brand.intValue() == PSERIES_BRAND;
    }

    /** The platform brand of an iSeries system. */
    private static final int ISERIES_BRAND = 0x4930;

    /** @return true when the platform brand is an iSeries one, false for null */
    public static boolean isISeriesBrand(UnsignedInt16 brand) {
        return brand != null && brand.intValue() == ISERIES_BRAND;
    }

    /** @return true when the platform brand is a storage system's: of the brands known here (i, p, s) none is, so false */
    public static boolean isStorageBrand(UnsignedInt16 brand) {
        return false;
    }

    /** The ids of the virtual panel functions whose bit the set of supported functions has (bit n: function n). */
    public static Vector returnSuppVirPanelFuncsVec(BitSet functions) {
        Vector ids = new Vector();
        for (int i = functions.nextSetBit(0); i >= 0; i = functions.nextSetBit(i + 1)) {
            ids.add(Integer.valueOf(i));
        }
        return ids;
    }
}
