package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCecHvMaxSysProcsAndMemCapacity;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * Brings the properties of a CEC's object (IBMHSC_ComputerSystem) that its hypervisor reports in
 * step with it: the number of shared processor pools and the system's processing capacity.
 */
public class OmCecInstUpdater {

    private OmCecMgr mCecMgr;

    public OmCecInstUpdater(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /** @return true when a property changed */
    public boolean update() throws PIHscServerException {
        HMCLogger.log("OmCecInstUpdater.update() " + mCecMgr.getCecName());
        boolean changed = false;
        PhypNodeCapabilities caps = mCecMgr.getPhypNodeCapabilities();
        changed |= mCecMgr.setProperty(R50ComputerSystem.Index_MaxProcPools, caps.getMaxSharedProcPools());
        FspCecHvMaxSysProcsAndMemCapacity capacity = mCecMgr.getCmdHelper().getHvMaxSysProcsAndMemCapacity();
        if (capacity.getMaxSysProcCapacity() != null) {
            changed |= mCecMgr.setProperty(R50ComputerSystem.Index_MaxSysProcUnitsCapacity,
                    new UnsignedInt32(capacity.getMaxSysProcCapacity().longValue()));
        }
        if (capacity.getMaxSysMemCapacity() != null) {
            // in MB, as the memory modifiers compare it (the hypervisor gives logical memory blocks)
            try {
                changed |= mCecMgr.setProperty(R50ComputerSystem.Index_MaxSysMemCapacity,
                        new UnsignedInt32(capacity.getMaxSysMemCapacity().longValue() * mCecMgr.getLMBSize()));
            } catch (com.ibm.hsc.rep.RException e) {
                throw new PIHscServerException("7004", null, e);
            }
        }
        // the partition slots of the system, one definition state each (NumLPARSlots)
        try {
            changed |= mCecMgr.getObject().setProperty("NumLPARSlots",
                    new UnsignedInt16(mCecMgr.getCmdHelper().getAllLparSlotDefinitionStatesV2(0).length));
        } catch (RException e) {
            throw new PIHscServerException("7004", null, e);
        }
        return changed;
    }

    /** Stores the system's barrier synchronization register arrays: BSRArrayNum and CurrAvailBSRArrays. */
    public void updateBsrData() throws PIHscServerException, RException {
        RObject cec = mCecMgr.getObject();
        cec.setProperty("BSRArrayNum", new UnsignedInt32(mCecMgr.getMaxBsrArrays()));
        cec.setProperty("CurrAvailBSRArrays", new UnsignedInt32(mCecMgr.getAvailableBSRArrays()));
    }
}
