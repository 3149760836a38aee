package com.ibm.hsc.objmgr.vspp;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.fsp.cmdhelpers.FspSharedProcPool;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50SharedProcPool;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Brings the number of a CEC's shared processor pool objects (IBMHSC_SharedProcPool, associated
 * with the CEC through IBMHSC_CompSysSharedProcPool) in step with the number of pools the
 * hypervisor has: the pools from the stored count up to the maximum are created, those at or above
 * the maximum deleted.
 */
public class OmVSPPInstUpdater {

    private static final String NAME_SPACE = "root/ibmhscS1_0";

    /** class IBMHSC_SharedProcPool */
    private static final int SHARED_PROC_POOL = 61;

    /** association class IBMHSC_CompSysSharedProcPool */
    private static final int COMP_SYS_SHARED_PROC_POOL = 114;

    private OmCecMgr mCecMgr;

    public OmVSPPInstUpdater(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /**
     * Creates and deletes pool objects so that oldInsts holds one object a pool id from 0 to
     * maxProcPools - 1, in pool id order. A new pool takes the hypervisor's data of procPoolHash
     * (pool id to FspSharedProcPool), else zeroed data.
     */
    public void updateChanges(Vector oldInsts, Hashtable procPoolHash, UnsignedInt8 maxProcPools) throws RException {
        int max = maxProcPools.intValue();
        boolean[] present = new boolean[max];
        for (int i = oldInsts.size() - 1; i >= 0; i--) {
            RObject pool = (RObject) oldInsts.elementAt(i);
            int id = ((UnsignedInt8) pool.getProperty(R50SharedProcPool.Index_SharedProcPoolId)).intValue();
            if (id >= max) {
                HMCLogger.log("OmVSPPInstUpdater: deleting shared processor pool " + id);
                pool.deleteInstance();
                oldInsts.removeElementAt(i);
            } else {
                present[id] = true;
            }
        }
        for (int id = 0; id < max; id++) {
            if (!present[id]) {
                UnsignedInt8 poolId = new UnsignedInt8((short) id);
                FspSharedProcPool info = (FspSharedProcPool) procPoolHash.get(poolId);
                oldInsts.addElement(createPool(info != null ? info : new FspSharedProcPool().initZero(poolId)));
            }
        }
        Collections.sort(oldInsts, new Comparator() {
            public int compare(Object a, Object b) {
                return poolId(a) - poolId(b);
            }
        });
    }

    private static int poolId(Object pool) {
        try {
            return ((UnsignedInt8) ((RObject) pool).getProperty(R50SharedProcPool.Index_SharedProcPoolId)).intValue();
        } catch (RException e) {
            return -1;
        }
    }

    private RObject createPool(FspSharedProcPool info) throws RException {
        HMCLogger.log("OmVSPPInstUpdater: creating shared processor pool " + info.getSharedProcPoolId());
        RObject pool = new RObject(NAME_SPACE, SHARED_PROC_POOL);
        pool.setProperty("SystemName", mCecMgr.getCecName());
        pool.setProperty(R50SharedProcPool.Index_SharedProcPoolId, info.getSharedProcPoolId());
        pool.setProperty(R50SharedProcPool.Index_MaxPoolCapacity, info.getMaxCapacity());
        pool.setProperty(R50SharedProcPool.Index_CurrReservedPoolCapacity, info.getCurrReservedCapacity());
        pool.setProperty(R50SharedProcPool.Index_PendReservedPoolCapacity, info.getPendReservedCapacity());
        pool.addInstance();
        pool.addAssociation(COMP_SYS_SHARED_PROC_POOL, mCecMgr.getObjectId());
        return pool;
    }
}
