/*
 * Sends the MM_GET_MULTI_HUB_MODE and MM_SET_MULTI_HUB_MODE phyp commands and hands each reply
 * table back unparsed, leaving its keys for the caller to read.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspMMMultiHubCmds {

    // Multi Hub commands.
    //
    public static final String MM_SET_MULTI_HUB_MODE = "MM_SET_MULTI_HUB_MODE"; //$NON-NLS-1$

    public static final String MM_GET_MULTI_HUB_MODE = "MM_GET_MULTI_HUB_MODE"; //$NON-NLS-1$

    public Hashtable getMultiHubMode (FSPCmdMgr cmdMgr, UnsignedInt32 drawerDrcIndex) throws PIHscCmdMgrException {
        Hashtable resp;

        resp = cmdMgr.doPhypCommand(MM_GET_MULTI_HUB_MODE, new String[] { drawerDrcIndex.toString() });

        return resp;
    }

    public Hashtable setMultiHubMode (FSPCmdMgr cmdMgr, UnsignedInt32 busNumber, UnsignedInt8 set) throws PIHscCmdMgrException {
        Hashtable resp;

        // Arguments go as strings, bus number first and then the set value; a null for either
        // throws NullPointerException before any command is sent.
        resp = cmdMgr.doPhypCommand(MM_SET_MULTI_HUB_MODE, new String[] { busNumber.toString(), set.toString() });

        return resp;
    }

}
