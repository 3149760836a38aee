package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspSmaAssignInfo;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50Partition;
import com.ibm.hsc.rep.v50.R50SNIAdapter;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Keeps the association of each SNI adapter with the partition it is assigned to
 * (IBMHSC_AllocatedSNI, 99) in step with the adapter's assignment info in the FSP.
 */
public class OmSniLparAssignment {

    private OmCecMgr mCecMgr;

    public OmSniLparAssignment(OmCecMgr cm) {
        mCecMgr = cm;
    }

    /*
     * return true if the assignment of any SNI adapter of the CEC changed
     */
    public boolean update() throws RException, PIHscServerException, PIHscCmdMgrException {
        boolean changed = false;
        Vector sniObjVec = mCecMgr.getObject().associators(111);
        if (sniObjVec != null) {
            for (int i = 0; i < sniObjVec.size(); i++) {
                if (update((RObject) sniObjVec.elementAt(i))) {
                    changed = true;
                }
            }
        }
        return changed;
    }

    /*
     * return true if the assignment of the SNI adapter with this DRC index changed
     */
    public boolean update(UnsignedInt32 drcIndex) throws RException, PIHscServerException, PIHscCmdMgrException {
        RObjectId sniOid = new RObjectId("root/ibmhscS1_0", 54);
        sniOid.setKeyValue(0, "IBMHSC_ComputerSystem");
        sniOid.setKeyValue(1, mCecMgr.getCecName());
        sniOid.setKeyValue(2, "IBMHSC_SNIAdapter");
        sniOid.setKeyValue(3, drcIndex.toString());
        return update(sniOid.getObject());
    }

    /**
     * Any Throwable from update is logged and reported as false.
     */
    public boolean updateWithoutException(UnsignedInt32 drcIndex) {
        try {
            return update(drcIndex);
        } catch (Throwable t) {
            HMCLogger.log("SMA: updating repository failure for " + drcIndex);
            t.printStackTrace();
        }
        return false;
    }

    /*
     * Associates the adapter with the partitions its assignment info names, and with no other.
     */
    public boolean update(RObject sniObj) throws RException, PIHscServerException, PIHscCmdMgrException {
        if (sniObj == null) {
            return false;
        }
        boolean changed = false;
        UnsignedInt32 drcIndex = new UnsignedInt32((String) sniObj.getProperty(R50SNIAdapter.Index_DeviceID));
        FspSmaAssignInfo[] assignInfo = mCecMgr.getCmdHelper().getSmaAssignInfo(drcIndex);
        Vector wanted = new Vector();
        for (int i = 0; assignInfo != null && i < assignInfo.length; i++) {
            RObjectId lparOid = new RObjectId("root/ibmhscS1_0", 52);
            lparOid.setKeyValue(R50Partition.Key_Name, assignInfo[i].getLparId() + "*" + mCecMgr.getCecName());
            lparOid.setKeyValue(R50Partition.Key_CreationClassName, "IBMHSC_Partition");
            wanted.add(lparOid);
        }
        Vector lparObjVec = sniObj.associators(99);
        for (int i = 0; lparObjVec != null && i < lparObjVec.size(); i++) {
            RObjectId oldOid = ((RObject) lparObjVec.elementAt(i)).getObjectId();
            if (!wanted.remove(oldOid)) {
                HMCLogger.log("SMA assignment change: remove " + drcIndex + " - " + oldOid);
                sniObj.deleteAssociation(99, oldOid);
                changed = true;
            }
        }
        for (int i = 0; i < wanted.size(); i++) {
            RObjectId lparOid = (RObjectId) wanted.elementAt(i);
            if (lparOid.getObject() != null) {
                HMCLogger.log("new SMA assignment: add " + drcIndex + " - " + lparOid);
                sniObj.addAssociation(99, lparOid);
                changed = true;
            }
        }
        return changed;
    }
}
