package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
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
