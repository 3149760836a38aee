/*
 * Keeps each partition's shared memory pool link (association 137) in line with its CurrMemMode
 * value. The no-argument update iterates the partitions linked to the CEC object through
 * association 109 and passes each one to updatePoolLparAssociation. A value of 255 removes any
 * pool links. Any other value is matched by getPoolObject against the MemPoolID of the CEC's pools
 * (association 113), and the partition is relinked to that pool if it is not already. The result
 * is true when any link was deleted or added.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50MemPool;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class OmMemPoolLparAssignment {

    /**
     * CEC manager set once by the constructor; its object is the root for both the partition and
     * pool lookups.
     */
    private OmCecMgr mCecMgr;

    public OmMemPoolLparAssignment(OmCecMgr cm) {
        mCecMgr = cm;
    }

    public boolean update() throws RException, PIHscServerException {
        /*
         * find all the lpars under the target CECObject (mCecMgr.getObject())
         */
        HMCLogger.log("Entering:OmMemPoolLparAssignment::udpate()");
        boolean changed = false;
        Vector lpars = mCecMgr.getObject().associators(109);

        if (lpars != null && !lpars.isEmpty()) { // find a non-empty lpars on the system
            for (int i = 0; i < lpars.size(); i++) {
                RObject lparObject = (RObject) lpars.elementAt(i);
                // Every partition is processed even after a change is found, so the result ORs
                // over all of them.
                if (updatePoolLparAssociation(lparObject)) {
                    changed = true;
                }
            }
        }

        HMCLogger.log("Exiting:OmMemPoolLparAssignement::update(): changed: " + changed);

        return changed;
    }

    public boolean updatePoolLparAssociation(RObject lparObject) throws RException {
        /*
         * Only Shared LPARs are associated with a MemPool
         */
        HMCLogger.log("Entering:OmSharedMemPoolUtil::updatePoolLparAssociation()");
        boolean changed = false;
        String lparName = null;
        if (lparObject != null) {
            // Get current Shared memory pool the LPAR associated with
            UnsignedInt8 poolId = (UnsignedInt8) lparObject.getProperty("CurrMemMode");
            if (poolId != null) {
                lparName = (String) lparObject.getProperty(R50Partition.Index_UserDefinedName);
                // 255 marks a partition not in a pool: any existing pool links are deleted, and
                // only an actual deletion counts as a change.
                if (poolId.intValue() == 255) {
                    // this is for Ded mem-lpar and if there are existing association, delete it
                    if (lparObject.hasAssociation(137)) {
                        lparObject.deleteAssociations(137);
                        changed = true;
                        HMCLogger.log("Deleting mem-pool association for Ded lpar:" + lparName);
                    }
                } else {
                    /* This is for Shared lpar */
                    RObject poolObject = getPoolObject(poolId);
                    if (poolObject != null) {
                        // changed starts true and is cleared only when the exact link already
                        // exists. With no link, or with a link to another pool that is deleted
                        // first, a link to this pool is then added.
                        changed = true;
                        if (lparObject.hasAssociation(137, poolObject.getObjectId())) {
                            // If there is already an association between the lpar and the pool
                            HMCLogger.log("There is a existing association between pool with ID " + poolId.toString()
                                    + " and lpar " + lparName + ". No change will be made.");
                            changed = false;
                        } else if (lparObject.hasAssociation(137)) {
                            lparObject.deleteAssociations(137);
                            HMCLogger.log("Deleting association between Shared lpar " + lparName + " and the old pool");
                            changed = true;
                        }

                        if (changed) {
                            HMCLogger.log("Adding association between pool with ID " + poolId.toString() + " and lpar "
                                    + lparName);
                            lparObject.addAssociation(137, poolObject.getObjectId());
                        }
                    } else {
                        // An unknown pool ID changes nothing and returns false.
                        HMCLogger.log("JDOE: the lpar is associated with a mem pool that doesn't exist");
                    }
                }
            }
        }

        HMCLogger.log("Exiting:OmSharedMemPoolUtil::updatePoolLparAssociation()");
        return changed;
    }

    /**
     * Linear scan of the CEC's pools, returning the first whose MemPoolID equals the requested ID,
     * or null if none does; poolId must not be null.
     */
    public RObject getPoolObject(UnsignedInt8 poolId) throws RException {
        RObject pool = null;

        int poolIdInt = poolId.intValue();

        HMCLogger.log("Entering:OmSharedMemPoolUtil::getPoolObject() - request for pool id " + poolIdInt);
        Vector pools = mCecMgr.getObject().associators(113);

        if (pools != null && !pools.isEmpty()) {
            for (int i = 0; i < pools.size(); i++) {
                RObject pool1 = (RObject) pools.elementAt(i);
                UnsignedInt8 id = (UnsignedInt8) pool1.getProperty(R50MemPool.Index_MemPoolID);
                if (id.intValue() == poolIdInt) {
                    pool = pool1;
                    break;
                }
            }

        }

        HMCLogger.log("Exiting:OmSharedMemPoolUtil:getPoolObject()");
        return pool;

    }

}
