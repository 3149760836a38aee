/*
 * Reads and sets the memory mirroring configuration through an FSPCmdMgr. queryMemMirroringConfig
 * sends one query command and caches the support flag, the three IPL values and the mirrorable
 * memory size in fields, which the getters then return. updateMemMirroringConfig sends a single
 * enable or disable flag and does not touch the cached fields.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspMemMirrorConfig
{

    /**
     * All five cached fields stay null until queryMemMirroringConfig has run, so every getter
     * returns null before that call.
     */
    private UnsignedInt16                    m_supportFlag;         // true if this is supported
    private UnsignedInt8                     m_currentIPL;          // ACTIVE, STBY, LIC_STBY, INDETERMINATE
    private UnsignedInt8                     m_nextIPL;             // enabled or disabled
    private UnsignedInt8                     m_actualIPL;           // Last IPL enabled or disabled
    private UnsignedInt32                    m_mirrorableMemInMB;   // amount of mirrorable memory in MB

    private FSPCmdMgr                        m_cmdMgr;

    private static final String              QUERY_MEMORY_MIRRORING_CONFIGURATION = "QUERY_MEMORY_MIRRORING_CONFIGURATION";
    private static final String              UPDATE_MEMORY_MIRRORING_CONFIGURATION = "UPDATE_MEMORY_MIRRORING_CONFIGURATION";
    private static final String              SUPPORT_FLAG = "SUPPORT_FLAG";
    private static final String              CURR_IPL = "CURR_IPL";
    private static final String              NEXT_IPL = "NEXT_IPL";
    private static final String              ACTUAL_IPL = "ACTUAL_IPL";
    private static final String              MIRRORABLE_MEM = "MIRRORABLE_MEM";

    /**
     * These are sent as a one-byte value: 1 asks for mirroring at the next IPL, 0 turns it off.
     */
    private static final short               ENABLED_FOR_NEXT_IPL = 1;
    private static final short               DISABLED_FOR_NEXT_IPL = 0;


    public FspMemMirrorConfig(FSPCmdMgr cmdMgr)
    {

        m_cmdMgr = cmdMgr;
    }

    public void queryMemMirroringConfig() throws PIHscServerException, PIHscCmdMgrException
    {

        // Each call overwrites all five cached fields from this one response, so a second query
        // replaces every earlier value.
        Hashtable fsp_response = m_cmdMgr.doFSPCommand(QUERY_MEMORY_MIRRORING_CONFIGURATION);

        m_supportFlag = (UnsignedInt16) fsp_response.get(SUPPORT_FLAG);
        m_currentIPL = (UnsignedInt8) fsp_response.get(CURR_IPL);
        m_nextIPL = (UnsignedInt8) fsp_response.get(NEXT_IPL);
        m_actualIPL = (UnsignedInt8) fsp_response.get(ACTUAL_IPL);
        m_mirrorableMemInMB = (UnsignedInt32) fsp_response.get(MIRRORABLE_MEM);


    }

    public void updateMemMirroringConfig(boolean enableForNextIPL) throws PIHscServerException, PIHscCmdMgrException
    {
        String[] cmd_args = new String[1];

        // The boolean becomes a one-byte UnsignedInt8 and then a hex string through ByteUtilities,
        // which is passed as the command's only argument.
        if (enableForNextIPL)
        {
            cmd_args[0] = ByteUtilities.toHexString(new UnsignedInt8(ENABLED_FOR_NEXT_IPL));
        }
        else
        {
            cmd_args[0] = ByteUtilities.toHexString(new UnsignedInt8(DISABLED_FOR_NEXT_IPL));
        }

        // The cached m_nextIPL keeps its old value after this call; call queryMemMirroringConfig
        // again to see the updated setting.
        m_cmdMgr.doFSPCommand(UPDATE_MEMORY_MIRRORING_CONFIGURATION, cmd_args);

    }

    public UnsignedInt8 getCurrentIPL()
    {
        return m_currentIPL;
    }

    public UnsignedInt8 getNextIPL()
    {
        return m_nextIPL;
    }

    public UnsignedInt8 getActualIPL()
    {
        return m_actualIPL;
    }

    public UnsignedInt32 getMirrorableMemInMB()
    {
        return m_mirrorableMemInMB;
    }

    public UnsignedInt16 getSupportFlag()
    {
        return m_supportFlag;
    }
}
