/*
 * Keeps the repository links between HCA adapter objects and partition objects in step with each
 * adapter's list of assigned partition IDs. The no-argument update walks every adapter reached
 * from the CEC object through association 103. The index variant builds one adapter's object ID
 * from the CEC name and index. Both hand off to update(RObject), which first deletes links to
 * partitions no longer listed and then adds links for listed IDs not yet linked, finding each
 * partition by the key "id*cecName". Each variant returns whether any link was added or removed,
 * and a full pass ends by calling the command helper's clearHCANonConfigAssignment.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50HCAAdapter;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * This is the Class for maintaining the HCA adapter and lpar assignment.
 * 
*/

public class OmHCALparAssignment {
    /**
     * CEC manager set once by the constructor; it supplies the CEC object, the CEC name used in
     * partition keys, and the command helper.
     */
    private OmCecMgr mCecMgr;

    private boolean mClearNonConfigHCA = false;

    public OmHCALparAssignment(OmCecMgr cm) {
        mCecMgr = cm;
    }

    /*
     * return true if HCA assignment changed otherwise return false
     */
    public boolean update() throws RException, PIHscServerException, PIHscCmdMgrException {
        boolean changed = false;

        DBG("->> OmHCALparAssignment.update()");

        // A null or empty result skips the loop, but the non-config clear below still runs.
        Vector oldHcaObjVec = mCecMgr.getObject().associators(103);
        DBG("oldHcaObjVec = " + oldHcaObjVec);

        if (oldHcaObjVec != null && !oldHcaObjVec.isEmpty()) {
            for (int i = 0; i < oldHcaObjVec.size(); i++) {
                RObject oldHcaObj = (RObject) oldHcaObjVec.elementAt(i);
                // Every adapter is updated even after one reports a change, so the result is the
                // OR over all adapters rather than stopping at the first change.
                if (update(oldHcaObj)) {
                    changed = true;
                }
            }
        }

        // Runs after the loop whether or not any adapter changed or was found; an exception from
        // an adapter update skips it.
        mCecMgr.getCmdHelper().clearHCANonConfigAssignment();

        DBG("<<- OmHCALparAssignmentu.pdate() changed " + changed);
        return changed;

    }

    /*
     * return true if HCA assignment changed otherwise return false
     */
    public boolean update(UnsignedInt32 drcIndex) throws RException, PIHscServerException, PIHscCmdMgrException {
        DBG("update drcIndex=" + drcIndex);

        // Adapter key in namespace root/ibmhscS1_0, class id 33: the system name is this CEC's
        // name and DeviceID is the index's string form, which update(RObject) later parses back
        // with new UnsignedInt32.
        RObjectId hcaOid = new RObjectId("root/ibmhscS1_0", 33);
        hcaOid.setKeyValue(R50HCAAdapter.Key_SystemName, mCecMgr.getCecName());
        hcaOid.setKeyValue(R50HCAAdapter.Key_CreationClassName, "IBMHSC_HCAAdapter");
        hcaOid.setKeyValue(R50HCAAdapter.Key_SystemCreationClassName, "IBMHSC_ComputerSystem");
        hcaOid.setKeyValue(R50HCAAdapter.Key_DeviceID, drcIndex.toString());

        // If the lookup yields null, update(RObject) logs a warning and returns false, so an
        // unknown index reads as no change.
        RObject hcaObj = hcaOid.getObject();

        return update(hcaObj);
    }

    /**
     * Wrapper for callers that cannot take checked exceptions: any Throwable from update(drcIndex)
     * is logged with its stack trace and reported as false, so a failure looks the same as no
     * change.
     */
    public boolean updateWithoutException(UnsignedInt32 drcIndex) {
        DBG("updateWithoutException drcIndex=" + drcIndex);

        boolean changed = false;

        try {
            changed = update(drcIndex);
        } catch (Throwable t) {
            DBG("HCA: updating repository failure for " + drcIndex);
            t.printStackTrace();
        }
        return changed;
    }

    /*
     * return true if HCA assignment changed otherwise return false
     */
    public boolean update(RObject hcaObj) throws RException, PIHscServerException, PIHscCmdMgrException {
        DBG("->> update with RObject=" + hcaObj);

        if (hcaObj == null) {
            DBG("WARN::hcaObj=null in OmHCALparAssignment...");
            return false;
        }

        DBG("hcaObj=" + hcaObj.toString());

        boolean changed = false;

        // DeviceID holds the adapter index as text; the converted value is used only in log
        // messages below.
        String drcIndexStr = (String) hcaObj.getProperty(R50HCAAdapter.Index_DeviceID);

        UnsignedInt32 drcIndex = new UnsignedInt32(drcIndexStr);

        // remove assignments below
        // get Lpars that are associated to this HCA card
        Vector lparObjVec = hcaObj.associators(98);

        UnsignedInt16 oldLparID = null;
        RObject oldLparObj = null;

        // The wanted state: IDs of partitions this adapter should be linked to. Membership is
        // tested with contains, which relies on equals between the stored values and the parsed
        // UnsignedInt16 IDs.
        Vector curAssignLparList = (Vector) hcaObj.getProperty(R50HCAAdapter.Index_ListOfAssignedLPARIDs);

        // Removal phase: each linked partition whose ID is missing from the list, or every one
        // when the list is null, loses its link; partitions still listed are kept.
        if (lparObjVec != null) {
            
            for (int i = 0; i < lparObjVec.size(); i++) {
                oldLparObj = (RObject) lparObjVec.elementAt(i);
                
                String lparName = (String) oldLparObj.getProperty("Name");
                
                // Partition names have the form id*cecName, and the part before the first '*' is
                // the ID, e.g. "3*sysA" gives 3. A name without '*' makes indexOf return -1 and
                // substring throw.
                oldLparID = new UnsignedInt16(Integer.parseInt(lparName.substring(0, lparName.indexOf('*'))));

                if (curAssignLparList != null) {
                    if (curAssignLparList.contains(oldLparID)) {
                        DBG("HCA: Current assignment has the Old LparID = " + oldLparID);
                        continue;
                    }
                }

                // curAssignLparList is null or does not contains the old lparid, remove the association
                DBG("HCA assignment change: remove " + drcIndex + " - " + oldLparID);

                // The adapter is re-read with associators(98) after this loop, so the addition
                // phase sees only the links that survived.
                hcaObj.deleteAssociation(98, oldLparObj.getObjectId());

                changed = true;

            }
        }

        // re-check current assignment after removing all non-required assignments
        lparObjVec = hcaObj.associators(98);

        // if there are lpars that need to be assigned to this HCA
        if (curAssignLparList != null) {
            // The addition phase runs only when the list exists, so a null list leaves the adapter
            // with no partition links after removal.
            RObject newLparObj = null;
            UnsignedInt16 newLparID = null;
            String cecName = mCecMgr.getCecName();

            // When links remain, their IDs are collected so only missing ones are added. When none
            // remain, the else branch adds every listed ID.
            if (lparObjVec != null && !lparObjVec.isEmpty()) {

                Vector oldLparIDsList = new Vector();

                for (int k = 0; k < lparObjVec.size(); k++) {
                    RObject oldLparObj1 = (RObject) lparObjVec.elementAt(k);
                    
                    String lparName1 = (String) oldLparObj1.getProperty("Name");
                    
                    UnsignedInt16 oldLparID1 = new UnsignedInt16(Integer.parseInt(lparName1.substring(0,
                            lparName1.indexOf('*'))));

                    if (oldLparID1 != null) {
                        oldLparIDsList.add(oldLparID1);
                    }
                }
                for (int l = 0; l < curAssignLparList.size(); l++) {
                    newLparID = (UnsignedInt16) curAssignLparList.elementAt(l);

                    if (oldLparIDsList.contains(newLparID)) {
                        continue;
                    }

                    DBG("new HCA assignment: add " + drcIndex + " - " + newLparID);

                    // Inverse of the parsing above: ID 3 on CEC sysA gives the key "3*sysA" in
                    // class id 52.
                    String lparName1 = newLparID + "*" + cecName;
                    RObjectId lparOid = new RObjectId("root/ibmhscS1_0", 52);
                    lparOid.setKeyValue(R50Partition.Key_Name, lparName1);
                    lparOid.setKeyValue(R50Partition.Key_CreationClassName, "IBMHSC_Partition");

                    newLparObj = lparOid.getObject();

                    // A listed ID with no matching partition object is skipped without error and
                    // does not count as a change.
                    if (newLparObj != null) {
                        hcaObj.addAssociation(98, lparOid);
                        changed = true;
                    }
                }

            } else {
                // With no current links, each listed ID is looked up and linked the same way,
                // without the already-linked check.
                for (int j = 0; j < curAssignLparList.size(); j++) {
                    newLparID = (UnsignedInt16) curAssignLparList.elementAt(j);

                    DBG("new HCA assignment: add " + drcIndex + " - " + newLparID);

                    String lparName = newLparID + "*" + cecName;
                    RObjectId lparOid = new RObjectId("root/ibmhscS1_0", 52);
                    lparOid.setKeyValue(R50Partition.Key_Name, lparName);
                    lparOid.setKeyValue(R50Partition.Key_CreationClassName, "IBMHSC_Partition");

                    newLparObj = lparOid.getObject();

                    if (newLparObj != null) {
                        hcaObj.addAssociation(98, lparOid);
                        changed = true;
                    }
                }
            }
        }

        DBG("<<- update with RObject change " + changed);

        return changed;

    }

    /**
     * Prefixes each message with the class name so these entries can be told apart in the shared
     * log.
     */
    private void DBG(String Str) {
        HMCLogger.log("OmHCALparAssignment::" + Str);
    }

}
