package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hsc.client.sriov.SRIOVAdapter2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Vector;

/**
 * Sets the configuration of the SR-IOV adapter of a slot (setSRIOVAdapter2): the bean's SlotId,
 * AdapterId (0xFFFF where the slot names the adapter), ConfigState (3 unassigned) and
 * AlternateConfig, sent as SET_SRIOV_ADAPTER_CONFIG.
 */
public class SRIOVAdapterConfig {

    /** @param in the SRIOVAdapter2 bean */
    public static void setSRIOVAdapter2(OmCecMgr cecMgr, Vector in) throws PIHscCmdMgrException {
        SRIOVAdapter2 adapter = (SRIOVAdapter2) in.get(0);
        String[] args = { String.valueOf(adapter.getProperty("SlotId")), String.valueOf(adapter.getProperty("AdapterId")),
                String.valueOf(adapter.getProperty("ConfigState")), String.valueOf(adapter.getProperty("AlternateConfig")) };
        cecMgr.getCmdMgr().doPhypCommand("SET_SRIOV_ADAPTER_CONFIG", args);
    }
}
