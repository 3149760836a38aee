package com.ibm.hsc.objmgr.lpar;

import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Brings the resources of an active partition's object (IBMHSC_Partition) in step with what the
 * hypervisor was just told to give it.
 */
public class OmLparActResourceUpdater {

    private OmLparMgr mLparMgr;

    public OmLparActResourceUpdater(OmLparMgr lparMgr) {
        mLparMgr = lparMgr;
    }

    /** Stores the partition's barrier synchronization register arrays as CurAllocBSRArrays. */
    public void updateLparBsr(UnsignedInt32 bsrArrays) throws RException {
        mLparMgr.getObject().setProperty("CurAllocBSRArrays", bsrArrays);
    }

    /** The partition holds no barrier synchronization register arrays any more. */
    public void freeBsrs() throws RException {
        updateLparBsr(new UnsignedInt32(0));
    }
}
