package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Wrappers for the simple commands that need no data holder of their own. Each method sends its
 * typed arguments as decimal strings in the order the command expects and reads the fields of the
 * reply.
 */
public class FspSimpleCmds {

    // Command names and fields.
    private static final String GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2 = "GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2";
    private static final String LPAR_SLOT_STATE_LIST = "LPAR_SLOT_STATE_LIST";
    private static final String GET_LPAR_SLOT_DEFINITION_STATE = "GET_LPAR_SLOT_DEFINITION_STATE";
    private static final String SLOT_DEFINITION_STATE = "SLOT_DEFINITION_STATE";
    private static final String GET_LPAR_USER_DEFINED_NAME = "GET_LPAR_USER_DEFINED_NAME";
    private static final String USER_DEFINED_NAME = "USER_DEFINED_NAME";

    // Partition settings: the partition id, then the values.
    static final String SET_LPAR_USER_DEFINED_NAME = "SET_LPAR_USER_DEFINED_NAME";
    static final String SET_LPAR_ATTRIBUTES = "SET_LPAR_ATTRIBUTES";
    static final String SET_LPAR_REDUNDANT_ERROR_PATH = "SET_LPAR_REDUNDANT_ERROR_PATH";
    static final String SET_LPAR_POWER_MANAGEMENT_MODE = "SET_LPAR_POWER_MANAGEMENT_MODE";
    static final String SET_LPAR_SHARED_POOL_UTILIZATION_AUTHORITY = "SET_LPAR_SHARED_POOL_UTILIZATION_AUTHORITY";
    static final String SET_LPAR_MSP_ATTRIBUTE = "SET_LPAR_MSP_ATTRIBUTE";
    static final String SET_LPAR_TIME_REFERENCE_ATTRIBUTE = "SET_LPAR_TIME_REFERENCE_ATTRIBUTE";
    static final String SET_LPAR_HARDWARE_MEM_COMPRESSION_ACCESS = "SET_LPAR_HARDWARE_MEM_COMPRESSION_ACCESS";
    static final String SET_LPAR_HARDWARE_MEM_ENCRYPTION_ACCESS = "SET_LPAR_HARDWARE_MEM_ENCRYPTION_ACCESS";
    static final String SET_LPAR_HOSTING_PARTITION_IDS = "SET_LPAR_HOSTING_PARTITION_IDS";
    static final String SET_LPAR_VSP_ATTRIBUTES = "SET_LPAR_VSP_ATTRIBUTES";
    static final String SET_LPAR_PENDING_PROCESSING_MODE = "SET_LPAR_PENDING_PROCESSING_MODE";
    static final String SET_LPAR_PENDING_DEDICATED_PROCESSORS = "SET_LPAR_PENDING_DEDICATED_PROCESSORS";
    static final String SET_LPAR_PENDING_SHARED_DEDICATED_PROCESSORS = "SET_LPAR_PENDING_SHARED_DEDICATED_PROCESSORS";
    static final String SET_LPAR_PENDING_SHARED_PROCESSORS = "SET_LPAR_PENDING_SHARED_PROCESSORS";
    static final String SET_LPAR_PENDING_HUGE_PAGE_MEMORY = "SET_LPAR_PENDING_HUGE_PAGE_MEMORY";
    static final String SET_LPAR_PENDING_MEMORY = "SET_LPAR_PENDING_MEMORY";
    static final String SET_LPAR_PENDING_MM_MEMORY = "SET_LPAR_PENDING_MM_MEMORY";
    static final String SET_LPAR_PAGING_SPACE_INFO = "SET_LPAR_PAGING_SPACE_INFO";
    static final String SET_MIG_CORRELATION_DATA = "SET_MIG_CORRELATION_DATA";
    static final String CLEAR_MIG_CORRELATION_DATA = "CLEAR_MIG_CORRELATION_DATA";
    static final String VARY_ON_OFF_MEMORY = "VARY_ON_OFF_MEMORY";
    static final String FORCE_VRM_FAILOVER = "FORCE_VRM_FAILOVER";
    static final String CLEAR_SRIOV_VF_CONFIG = "CLEAR_SRIOV_VF_CONFIG";
    static final String POWER_OFF_PARTITION = "POWER_OFF_PARTITION";
    static final String PUSH_VIRTUAL_PANEL_FUNCTION = "PUSH_VIRTUAL_PANEL_FUNCTION";
    static final String GET_SUPPORTED_VIRTUAL_PANEL_FUNCTIONS = "GET_SUPPORTED_VIRTUAL_PANEL_FUNCTIONS";
    static final String SUPPORTED_FUNCTIONS = "SUPPORTED_FUNCTIONS";
    static final String GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER = "GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER";
    static final String GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER = "GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER";

    // System settings.
    static final String SET_SERVICE_LPAR_ID = "SET_SERVICE_LPAR_ID";
    static final String SET_HYPERVISOR_POWER_POLICY = "SET_HYPERVISOR_POWER_POLICY";
    static final String SET_HYPERVISOR_GLOBAL_ATTRIBUTES = "SET_HYPERVISOR_GLOBAL_ATTRIBUTES";
    static final String REQUEST_HUGE_PAGES = "REQUEST_HUGE_PAGES";
    static final String SET_HUGE_PAGE_MEMORY_POOL = "SET_HUGE_PAGE_MEMORY_POOL";
    static final String SET_CEC_NAME = "SET_CEC_NAME";
    static final String RE_IPL_CEC = "RE_IPL_CEC";
    static final String GET_PROCESSOR_FEATURE_CODE = "GET_PROCESSOR_FEATURE_CODE";
    static final String FEATURE_CODE = "FEATURE_CODE";
    static final String QUERY_FSP_CM_SERVICE_LOCK = "QUERY_FSP_CM_SERVICE_LOCK";
    static final String ACKNOWLEDGE_PLATFORM_EVENT_LOG_ENTRY = "ACKNOWLEDGE_PLATFORM_EVENT_LOG_ENTRY";

    /** Sends a hypervisor command; each argument as its string (byte[] as hex), a null one as 255. */
    static Hashtable phyp(FSPCmdMgr cmdMgr, String cmd, Object... args) throws PIHscCmdMgrException {
        return cmdMgr.doPhypCommand(cmd, strings(args));
    }

    /** Sends a service processor command, arguments as phyp. */
    static Hashtable fsp(FSPCmdMgr cmdMgr, String cmd, Object... args) throws PIHscCmdMgrException {
        return cmdMgr.doFSPCommand(cmd, strings(args));
    }

    private static String[] strings(Object[] args) {
        String[] strs = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                strs[i] = "255";
            } else if (args[i] instanceof byte[]) {
                strs[i] = ByteUtilities.toHexString(args[i]);
            } else {
                strs[i] = args[i].toString();
            }
        }
        return strs;
    }

    /**
     * @return the string as the service processor holds it: its ASCII bytes and a terminating 0
     */
    public static byte[] javaToFSPString(String str) {
        byte[] chars = (str == null) ? new byte[0] : str.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        byte[] fspString = new byte[chars.length + 1];
        System.arraycopy(chars, 0, fspString, 0, chars.length);
        return fspString;
    }

    /**
     * @param offset the first partition slot to report (0 for all)
     * @return the definition state of each partition slot from offset on, in slot order (slot i
     *         is partition id offset + i + 1; 0 is an undefined slot)
     */
    static UnsignedInt8[] getAllLparSlotDefinitionStatesV2(FSPCmdMgr cmdMgr, int offset) throws PIHscCmdMgrException {
        Hashtable response = cmdMgr.doPhypCommand(GET_ALL_LPAR_SLOT_DEFINITION_STATES_V2,
                new String[] { Integer.toString(offset) });
        Object[] slots = (Object[]) response.get(LPAR_SLOT_STATE_LIST);
        UnsignedInt8[] states = new UnsignedInt8[slots == null ? 0 : slots.length];
        for (int i = 0; i < states.length; i++) {
            states[i] = (UnsignedInt8) ((Hashtable) slots[i]).get(SLOT_DEFINITION_STATE);
        }
        return states;
    }

    /** @return partition id (UnsignedInt16) to definition state of each defined partition */
    static Map getDefinedSlotStates(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {
        UnsignedInt8[] states = getAllLparSlotDefinitionStatesV2(cmdMgr, 0);
        Map defined = new HashMap();
        for (int i = 0; i < states.length; i++) {
            if (states[i].intValue() != 0) {
                defined.put(new UnsignedInt16(i + 1), states[i]);
            }
        }
        HMCLogger.log("getDefinedSlotStates --> " + defined);
        return defined;
    }

    static UnsignedInt8 getLparSlotDefinitionState(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscCmdMgrException {
        Hashtable response = cmdMgr.doPhypCommand(GET_LPAR_SLOT_DEFINITION_STATE, new String[] { lparId.toString() });
        return (UnsignedInt8) response.get(SLOT_DEFINITION_STATE);
    }

    static String getLparUserDefName(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscCmdMgrException {
        Hashtable response = cmdMgr.doPhypCommand(GET_LPAR_USER_DEFINED_NAME, new String[] { lparId.toString() });
        return ((String) response.get(USER_DEFINED_NAME)).trim();
    }
}
