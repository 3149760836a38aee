package com.ibm.hsc.cim.provider.pi;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The codes that the providers take from their callers and send to the service processor and
 * the hypervisor: the code update's sides, types and owners, the PHYP file operations, the
 * concurrent I/O maintenance pipe and the CEC power requests.
 */
public interface PIHscProviderConstants {

    // ---- code sides (code update): permanent, temporary, both
    UnsignedInt8 IPL_SIDE_P = new UnsignedInt8((short) 0);
    UnsignedInt8 IPL_SIDE_T = new UnsignedInt8((short) 1);
    UnsignedInt8 IPL_SIDE_BOTH = new UnsignedInt8((short) 3);

    // ---- special LIDs
    UnsignedInt16 MASTER_LID = new UnsignedInt16(0);
    UnsignedInt16 MARKER_LID = new UnsignedInt16(1);

    // ---- completion of a code update
    UnsignedInt8 COMPLETION_TYPE_NORMAL = new UnsignedInt8((short) 0);
    UnsignedInt8 COMPLETION_TYPE_ABORT = new UnsignedInt8((short) 1);
    UnsignedInt8 COMPLETION_TYPE_NORMAL_KEEP_LOCK = new UnsignedInt8((short) 2);

    // ---- commit of a code update
    UnsignedInt8 COPY_T_TO_P = new UnsignedInt8((short) 0);
    UnsignedInt8 COPY_P_TO_T = new UnsignedInt8((short) 1);
    UnsignedInt8 SWAP_P_TO_T = new UnsignedInt8((short) 2);

    // ---- owner of a code update
    UnsignedInt8 HMC_IS_OWNER = new UnsignedInt8((short) 0);
    UnsignedInt8 HMC_IS_HYPER = new UnsignedInt8((short) 1);

    // ---- PHYP file open and close
    UnsignedInt8 OPEN_READ = new UnsignedInt8((short) 0);
    UnsignedInt8 OPEN_WRITE = new UnsignedInt8((short) 1);
    UnsignedInt8 OPEN_CREATE = new UnsignedInt8((short) 2);
    UnsignedInt8 FLAG_FORCE = new UnsignedInt8((short) 1);
    UnsignedInt8 COMMIT_PENDING_UPDATES = new UnsignedInt8((short) 0);
    UnsignedInt8 CLOSE_FOR_READ = new UnsignedInt8((short) 1);
    UnsignedInt8 DISCARD_PENDING_UPDATES = new UnsignedInt8((short) 2);

    // ---- PHYP firmware update types
    UnsignedInt8 APPLY_PHYP_CLEAR = new UnsignedInt8((short) 0);
    UnsignedInt8 REMOVE_PHYP_CLEAR = new UnsignedInt8((short) 1);
    UnsignedInt8 APPLY_PHYP_ONLY = new UnsignedInt8((short) 2);
    UnsignedInt8 REMOVE_PHYP_ONLY = new UnsignedInt8((short) 3);
    UnsignedInt8 CLEAR_PFW_CACHE = new UnsignedInt8((short) 4);

    // ---- concurrent I/O maintenance through the hypervisor's pipe
    UnsignedInt64 IO_CONC_CAP_VALUE = new UnsignedInt64(java.math.BigInteger.ONE);
    UnsignedInt16 IO_CON_MAIN_SUCCESS = new UnsignedInt16(0);

    // ---- CEC power requests
    int CEC_POWER_ON = 1;
    int CEC_POWER_OFF = 2;
    int CEC_FAST_POWER_OFF = 3;
}
