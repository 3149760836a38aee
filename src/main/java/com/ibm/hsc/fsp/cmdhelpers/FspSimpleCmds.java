package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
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
    /** Its reading: the partition id; POWER_MGMT_MODE, as the physical processor pool's. */
    static final String GET_LPAR_POWER_MANAGEMENT_MODE = "GET_LPAR_POWER_MANAGEMENT_MODE";
    static final String SET_LPAR_SHARED_POOL_UTILIZATION_AUTHORITY = "SET_LPAR_SHARED_POOL_UTILIZATION_AUTHORITY";
    static final String SET_LPAR_MSP_ATTRIBUTE = "SET_LPAR_MSP_ATTRIBUTE";
    /** Its reading: the partition id; MSP_ATTRIBUTE. */
    static final String GET_LPAR_MSP_ATTRIBUTE = "GET_LPAR_MSP_ATTRIBUTE";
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
    static final String GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY = "GET_CURRENT_AND_PENDING_LPAR_MM_MEMORY";
    static final String GET_LMB_SIZE = "GET_LMB_SIZE";
    static final String SET_LPAR_PAGING_SPACE_INFO = "SET_LPAR_PAGING_SPACE_INFO";
    static final String SET_MIG_CORRELATION_DATA = "SET_MIG_CORRELATION_DATA";
    static final String CLEAR_MIG_CORRELATION_DATA = "CLEAR_MIG_CORRELATION_DATA";
    static final String VARY_ON_OFF_MEMORY = "VARY_ON_OFF_MEMORY";
    static final String FORCE_VRM_FAILOVER = "FORCE_VRM_FAILOVER";
    static final String CLEAR_SRIOV_VF_CONFIG = "CLEAR_SRIOV_VF_CONFIG";
    static final String POWER_OFF_PARTITION = "POWER_OFF_PARTITION";
    // a shared memory pool's data (the pool id), a shared memory partition's pending memory
    static final String GET_SHARED_MEMORY_POOL_INFO = "GET_SHARED_MEMORY_POOL_INFO";
    static final String SET_LPAR_PENDING_SHARED_MEMORY = "SET_LPAR_PENDING_SHARED_MEMORY";
    // the partition id and the power on mode
    static final String POWER_ON_PARTITION = "POWER_ON_PARTITION";
    static final String PUSH_VIRTUAL_PANEL_FUNCTION = "PUSH_VIRTUAL_PANEL_FUNCTION";
    static final String GET_SUPPORTED_VIRTUAL_PANEL_FUNCTIONS = "GET_SUPPORTED_VIRTUAL_PANEL_FUNCTIONS";
    static final String SUPPORTED_FUNCTIONS = "SUPPORTED_FUNCTIONS";
    static final String GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER = "GET_PARTITION_CURR_SRC_AND_SEQUENCE_NUMBER";
    static final String GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER = "GET_PARTITION_SRC_FROM_SEQUENCE_NUMBER";

    static final String SET_PAR_COMPATIBILITY_MODES = "SET_PAR_COMPATIBILITY_MODES";
    static final String SET_PAR_COMPATIBILITY_MODES_V2 = "SET_PAR_COMPATIBILITY_MODES_V2";
    static final String SET_PARTITION_AVAILABILITY_PRIORITIES = "SET_PARTITION_AVAILABILITY_PRIORITIES";

    // System settings.
    static final String SET_SERVICE_LPAR_ID = "SET_SERVICE_LPAR_ID";
    static final String SET_HYPERVISOR_POWER_POLICY = "SET_HYPERVISOR_POWER_POLICY";
    static final String SET_HYPERVISOR_GLOBAL_ATTRIBUTES = "SET_HYPERVISOR_GLOBAL_ATTRIBUTES";
    static final String REQUEST_HUGE_PAGES = "REQUEST_HUGE_PAGES";
    static final String SET_HUGE_PAGE_MEMORY_POOL = "SET_HUGE_PAGE_MEMORY_POOL";
    static final String SET_CEC_NAME = "SET_CEC_NAME";
    static final String RE_IPL_CEC = "RE_IPL_CEC";
    // the platform's power on, its power off (1 immediate, 0 normal), the hypervisor's
    // recommended page table ratio, a message to the other consoles of the system
    static final String POWER_ON_CEC = "POWER_ON_CEC";
    static final String POWER_OFF_CEC = "POWER_OFF_CEC";
    static final String GET_RECOMMENDED_HPT_RATIO = "GET_RECOMMENDED_HPT_RATIO";
    static final String HPT_RATIO = "HPT_RATIO";
    static final String SEND_HMC_BROADCAST_MESSAGE = "SEND_HMC_BROADCAST_MESSAGE";
    static final String GET_PROCESSOR_FEATURE_CODE = "GET_PROCESSOR_FEATURE_CODE";
    static final String FEATURE_CODE = "FEATURE_CODE";
    static final String QUERY_FSP_CM_SERVICE_LOCK = "QUERY_FSP_CM_SERVICE_LOCK";
    static final String ACKNOWLEDGE_PLATFORM_EVENT_LOG_ENTRY = "ACKNOWLEDGE_PLATFORM_EVENT_LOG_ENTRY";
    static final String PASSTHRU_IPMI = "PASSTHRU_IPMI";
    static final String IPMI_RESPONSE = "IPMI_RESPONSE";
    static final String GET_INTERFACE_CAPABILITIES = "GET_INTERFACE_CAPABILITIES";
    static final String CAPABILITIES = "CAPABILITIES";
    static final String GET_ORIGINAL_PLATFORM_IPL_SIDE = "GET_ORIGINAL_PLATFORM_IPL_SIDE";
    static final String ORIGINAL_IPL_SIDE = "ORIGINAL_IPL_SIDE";

    // the system's configuration ids, its I/O drawers and its SPCN tables
    static final String GET_CEC_CONFIG_ID = "GET_CEC_CONFIG_ID";
    static final String GET_CEC_CONFIG_ID_COLD_REPAIR = "GET_CEC_CONFIG_ID_COLD_REPAIR";
    static final String CEC_CONFIG_ID = "CEC_CONFIG_ID";
    static final String SET_CEC_CONFIG_ID = "SET_CEC_CONFIG_ID";
    static final String SET_IO_DRAWER_MTMS = "SET_IO_DRAWER_MTMS";
    static final String SET_IO_DRAWER_CONFIG_ID = "SET_IO_DRAWER_CONFIG_ID";
    static final String CLEAR_IO_TABLE = "CLEAR_IO_TABLE";
    static final String CLEAR_INACTIVE = "CLEAR_INACTIVE";
    static final String REMOVE_PLANAR = "REMOVE_PLANAR";
    // the hypervisor's memory defragmentation (1 mirrored memory, 2 the platform optimizer's affinity)
    static final String START_MEMORY_DEFRAG = "START_MEMORY_DEFRAG";
    static final String STOP_MEMORY_DEFRAG = "STOP_MEMORY_DEFRAG";
    static final String DEFRAG_ID = "DEFRAG_ID";
    // the redundant service processors: a failover to the secondary (administrative, for a code update), the policy
    static final String FSP_ADMINISTRATIVE_FAILOVER = "FSP_ADMINISTRATIVE_FAILOVER";
    static final String FSP_CODE_UPDATE_FAILOVER = "FSP_CODE_UPDATE_FAILOVER";
    static final String SET_REDUNDANT_FSP_POLICY = "SET_REDUNDANT_FSP_POLICY";
    // remote restart: a partition's reserved storage device, its remote restart status
    static final String QUERY_RS_DEVICE_DESCRIPTION = "QUERY_RS_DEVICE_DESCRIPTION";
    static final String GET_REQUIRED_RS_DEVICE_SIZE = "GET_REQUIRED_RS_DEVICE_SIZE";
    static final String DEVICE_SIZE = "DEVICE_SIZE";
    static final String SET_LPAR_REMOTE_RESTART_STATUS = "SET_LPAR_REMOTE_RESTART_STATUS";
    // to the destination's hypervisor: the source system's MTMS and the partition's id (then the operation's own values)
    static final String REMOTE_RESTART_PARTITION = "REMOTE_RESTART_PARTITION";
    static final String ABORT_REMOTE_RESTART = "ABORT_REMOTE_RESTART";
    static final String RECOVER_REMOTE_RESTART = "RECOVER_REMOTE_RESTART";
    static final String DEST_LPAR_ID = "DEST_LPAR_ID";
    // to the source's hypervisor: the partition that another system restarted
    static final String CLEAN_REMOTE_RESTARTED_LPAR = "CLEAN_REMOTE_RESTARTED_LPAR";
    // whether the system is a blade
    static final String QUERY_BLADE_SYSTEM = "QUERY_BLADE_SYSTEM";
    static final String BLADE_SYSTEM = "BLADE_SYSTEM";
    // SR-IOV adapters: the list (SRIOV_ADAPTER_LIST: ADAPTER_ID, DRC_INDEX, SRIOV_CONFIG_STATE, SRIOV_STATUS), an adapter's
    // data (FspSRIOVAdapter) by its DRC index, its mode, relocation to another slot, its ports' statistics and labels
    static final String GET_SRIOV_ADAPTER_LIST = "GET_SRIOV_ADAPTER_LIST";
    static final String SRIOV_ADAPTER_LIST = "SRIOV_ADAPTER_LIST";
    static final String GET_SRIOV_ADAPTER_INFO = "GET_SRIOV_ADAPTER_INFO";
    static final String SET_SRIOV_ADAPTER = "SET_SRIOV_ADAPTER";
    static final String RELOCATE_SRIOV_ADAPTER = "RELOCATE_SRIOV_ADAPTER";
    static final String CLEAR_SRIOV_PHYSICAL_PORT_STATISTICS = "CLEAR_SRIOV_PHYSICAL_PORT_STATISTICS";
    static final String CLEAR_SRIOV_LOGICAL_PORT_STATISTICS = "CLEAR_SRIOV_LOGICAL_PORT_STATISTICS";
    static final String SET_SRIOV_PHYSICAL_PORT = "SET_SRIOV_PHYSICAL_PORT";
    static final String SET_SRIOV_TUNING_BUFFER = "SET_SRIOV_TUNING_BUFFER";
    static final String GET_SRIOV_PHYSICAL_PORT_STATISTICS = "GET_SRIOV_PHYSICAL_PORT_STATISTICS";
    static final String GET_SRIOV_LOGICAL_PORT_STATISTICS = "GET_SRIOV_LOGICAL_PORT_STATISTICS";
    // I/O: a slot's reserved attribute
    static final String SET_IO_SLOT_RESERVED_ATTRIBUTE = "SET_IO_SLOT_RESERVED_ATTRIBUTE";

    // Frame (BPA) commands; each answers a RETURN_CODE.
    static final String RETURN_CODE = "RETURN_CODE";
    static final String SET_BPA_LOCK = "SET_BPA_LOCK";
    static final String CLEAR_BPA_LOCK = "CLEAR_BPA_LOCK";
    static final String RESET_BPA_LOCK = "RESET_BPA_LOCK";
    static final String QUERY_BPA_LOCK = "QUERY_BPA_LOCK";
    static final String QUERY_REDUNDANCY = "QUERY_REDUNDANCY";
    static final String ACTIVATE_FRU = "ACTIVATE_FRU";
    static final String ACTIVATE_FRU_V0 = "ACTIVATE_FRU_V0";
    static final String DEACTIVATE_FRU = "DEACTIVATE_FRU";
    static final String ADD_DRAWER = "ADD_DRAWER";
    static final String REMOVE_DRAWER = "REMOVE_DRAWER";
    static final String POWER_ON_CAGE = "POWER_ON_CAGE";
    static final String SEND_BPA_OFFLINE_MESSAGE = "SEND_BPA_OFFLINE_MESSAGE";
    static final String INITIALIZE_FRAME = "INITIALIZE_FRAME";
    static final String GET_BPC_SIDE_LOCATION_CODE = "GET_BPC_SIDE_LOCATION_CODE";
    static final String GET_ENVIRONMENTAL_INFO = "GET_ENVIRONMENTAL_INFO";
    static final String GET_CEC_ENVIRONMENTAL_INFO = "GET_CEC_ENVIRONMENTAL_INFO";
    static final String ENV_INFO_LIST = "ENV_INFO_LIST";
    static final String VALUE = "VALUE";
    static final String SET_BPC_NAME = "SET_BPC_NAME";
    static final String GET_BPC_NAME = "GET_BPC_NAME";
    static final String NAME = "NAME";
    static final String GET_FRAME_NUMBER = "GET_FRAME_NUMBER";
    static final String FRAME_NUMBER = "FRAME_NUMBER";
    static final String GET_BPC_STATE = "GET_BPC_STATE";
    static final String STATE = "STATE";
    static final String ADD_CAGE = "ADD_CAGE";

    // Dump commands.
    static final String GET_DUMP_MASTER_HMC = "GET_DUMP_MASTER_HMC";
    static final String SET_DUMP_MASTER_HMC = "SET_DUMP_MASTER_HMC";
    static final String HMC_ID = "HMC_ID";
    static final String INITIALIZE_PLATFORM_DUMP = "INITIALIZE_PLATFORM_DUMP";
    static final String INITIALIZE_SP_DUMP = "INITIALIZE_SP_DUMP";
    /** a resource dump (the resource key as the service processor takes it), a partition's fire hose dump (its id) */
    static final String INITIALIZE_RESOURCE_DUMP = "INITIALIZE_RESOURCE_DUMP";
    static final String INITIATE_FIRE_HOSE_DUMP = "INITIATE_FIRE_HOSE_DUMP";
    static final String GET_DUMP_PARAMETERS = "GET_DUMP_PARAMETERS";
    static final String SET_DUMP_PARAMETERS = "SET_DUMP_PARAMETERS";
    static final String COLLECTION_POLICY = "COLLECTION_POLICY";
    static final String HARDWARE_POLICY = "HARDWARE_POLICY";
    static final String HYP_CONTENT_POLICY = "HYP_CONTENT_POLICY";
    static final String QUERY_DUMP_OWNERSHIP_INFO = "QUERY_DUMP_OWNERSHIP_INFO";
    static final String OWNERSHIP_INFO_LIST = "OWNERSHIP_INFO_LIST";

    // Code update commands, to the service processor of the location code.
    static final String START_CODE_UPDATE = "START_CODE_UPDATE";
    static final String MAX_WRITE_BLOCK_SIZE = "MAX_WRITE_BLOCK_SIZE";
    static final String COMMIT_CODE = "COMMIT_CODE";
    static final String COMPLETE_CODE_UPDATE = "COMPLETE_CODE_UPDATE";
    static final String DELETE_LID = "DELETE_LID";
    static final String READ_LID = "READ_LID";
    static final String READ_SPECIAL_LID = "READ_SPECIAL_LID";
    static final String WRITE_LID = "WRITE_LID";
    static final String WRITE_LID_PARTIAL = "WRITE_LID_PARTIAL";
    static final String DATA = "DATA";
    static final String REBOOT_SP = "REBOOT_SP";
    static final String REFRESH_PLCK_TIMER = "REFRESH_PLCK_TIMER";
    static final String SET_CODE_UPDATE_POLICY = "SET_CODE_UPDATE_POLICY";
    static final String GET_CODE_UPDATE_STATUS = "GET_CODE_UPDATE_STATUS";
    static final String GET_CODE_UPDATE_STATUS_V2 = "GET_CODE_UPDATE_STATUS_V2";
    static final String START_ACDL = "START_ACDL";
    static final String START_FIRMWARE_UPDATE = "START_FIRMWARE_UPDATE";
    static final String GET_PHYP_UPDATE_STATUS = "GET_PHYP_UPDATE_STATUS";
    static final String OPEN_PHYP_FILE = "OPEN_PHYP_FILE";
    static final String WRITE_PHYP_FILE = "WRITE_PHYP_FILE";
    static final String CLOSE_PHYP_FILE = "CLOSE_PHYP_FILE";

    /** Bytes a LID read asks for at a time. */
    private static final long READ_BLOCK_SIZE = 4096;

    /**
     * Reads a LID (or the part from offset, length bytes; -1 for the rest) into the file.
     * @param lidArgs the arguments naming the LID, ahead of the offset and length
     */
    static void readLID(FSPCmdMgr cmdMgr, String locCode, File lidFile, String cmd, Object[] lidArgs, long offset,
            long length) throws PIHscCmdMgrException, IOException {
        FileOutputStream out = new FileOutputStream(lidFile);
        try {
            while (length != 0) {
                long ask = (length < 0 || length > READ_BLOCK_SIZE) ? READ_BLOCK_SIZE : length;
                Object[] args = new Object[lidArgs.length + 2];
                System.arraycopy(lidArgs, 0, args, 0, lidArgs.length);
                args[lidArgs.length] = new Long(offset);
                args[lidArgs.length + 1] = new Long(ask);
                byte[] data = (byte[]) fspSide(cmdMgr, locCode, cmd, args).get(DATA);
                if (data == null || data.length == 0) {
                    break;
                }
                out.write(data);
                offset += data.length;
                if (length > 0) {
                    length -= data.length;
                }
                if (data.length < ask) {
                    break;
                }
            }
        } finally {
            out.close();
        }
    }

    /**
     * Writes the file to a LID in blocks of at most maxWriteBlockSize bytes, each as the LID
     * arguments, the offset, the length and the hex data.
     */
    static void writeLID(FSPCmdMgr cmdMgr, String locCode, File lidFile, String cmd, Object[] lidArgs, long offset,
            long maxWriteBlockSize) throws PIHscCmdMgrException, IOException {
        byte[] block = new byte[(int) Math.max(1, Math.min(maxWriteBlockSize, Integer.MAX_VALUE))];
        FileInputStream in = new FileInputStream(lidFile);
        try {
            int n;
            while ((n = in.read(block)) > 0) {
                Object[] args = new Object[lidArgs.length + 3];
                System.arraycopy(lidArgs, 0, args, 0, lidArgs.length);
                args[lidArgs.length] = new Long(offset);
                args[lidArgs.length + 1] = new Integer(n);
                byte[] data = new byte[n];
                System.arraycopy(block, 0, data, 0, n);
                args[lidArgs.length + 2] = data;
                fspSide(cmdMgr, locCode, cmd, args);
                offset += n;
            }
        } finally {
            in.close();
        }
    }

    /** Sends a frame command, arguments as phyp. */
    static Hashtable bpa(FSPCmdMgr cmdMgr, String cmd, Object... args) throws PIHscCmdMgrException {
        return cmdMgr.doBPACommand(cmd, strings(args), 0);
    }

    /** Sends a service processor command to one side (location code), arguments as phyp. */
    static Hashtable fspSide(FSPCmdMgr cmdMgr, String side, String cmd, Object... args) throws PIHscCmdMgrException {
        return cmdMgr.doFSPCommand(cmd, strings(args), side);
    }

    /** @return the values of a reply's list, the field of each entry in turn */
    static Object[] list(Hashtable response, String listName, String field, Object[] values) {
        Object[] entries = (Object[]) response.get(listName);
        if (entries == null) {
            return null;
        }
        Object[] result = (Object[]) java.lang.reflect.Array.newInstance(values.getClass().getComponentType(),
                entries.length);
        for (int i = 0; i < entries.length; i++) {
            result[i] = ((Hashtable) entries[i]).get(field);
        }
        return result;
    }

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
