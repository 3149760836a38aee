/*
 * Reconciles the cage instances associated with a frame's repository object against the cage list
 * reported in a BpaFrameInfo. getCageHash keys each reported cage by its cage id, "*" and the
 * frame's system name. update matches existing instances on their Name property against those
 * keys. Matched instances are refreshed by rebuildCage, unmatched ones are deleted, and reported
 * cages with no instance are created through createCage. Each change sends an indication through
 * the frame manager's indication manager.
 */
package com.ibm.hsc.objmgr.frame;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.fsp.cmdhelpers.BpaCage;
import com.ibm.hsc.fsp.cmdhelpers.BpaFrameInfo;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class OmFrameCageUpdater {

    private OmFrameMgr mFrameMgr = null;

    OmFrameCageUpdater(OmFrameMgr frameMgr) {
        mFrameMgr = frameMgr;
    }

    /**
     * Builds the key-to-cage table used by update; a cage with id 3 on a frame named F1 gets key
     * "3*F1". A null or empty cage list yields an empty table, which makes update delete every
     * existing cage instance.
     */
    private Hashtable getCageHash(BpaFrameInfo frameInfo) {
        BpaCage[] cageList = frameInfo.getCageList();
        Hashtable cageHash = new Hashtable();
        if ((cageList == null) || (cageList.length < 1)) {
            return cageHash;
        }
        String frameName = mFrameMgr.getSysName();
        for (int i = 0 ; i < cageList.length ; i++) {
            // A later cage with the same id replaces the earlier one, since both map to the same
            // key.
            String hashKey = cageList[i].getCageId().toString() + "*" +
                frameName;
            cageHash.put(hashKey, cageList[i]);
        }
        return cageHash;
    }

    void update(BpaFrameInfo frameInfo) throws RException {

        // existing cage insts
        Hashtable cageHash = getCageHash(frameInfo);
        Vector cageInsts = mFrameMgr.getObject().associators(120);

        if (cageInsts != null) {
            HMCLogger.log("cageInsts " + cageInsts.size());
        } else {
            HMCLogger.log("cageInsts is null");
        }
        Vector existingCages = new Vector();
        if ((cageInsts != null) && (cageInsts.size() > 0)) {
            for (int i = 0 ; i < cageInsts.size() ; i++) {
                RObject cageObj = (RObject) cageInsts.elementAt(i);
                String name = (String)cageObj.getProperty("Name");
                BpaCage bpaCage = (BpaCage)cageHash.get(name);
                HMCLogger.log("name " + name + " cage " + bpaCage);
                if (bpaCage == null) {
                    // cage doesn't exist
                    cageObj.deleteInstance();
                    // The deleted instance is the subject of the indication sent after deletion,
                    // with no original passed.
                    mFrameMgr.getIndMgr().sendIndication(
                        2, cageObj, null);
                } else {
                    // The clone holds the state before rebuildCage and is sent as the original
                    // with the indication, which goes out only when some property actually
                    // changed.
                    RObject origInst = (RObject)cageObj.clone();
                    if (rebuildCage(cageObj, bpaCage)) {
                        mFrameMgr.getIndMgr().sendIndication(
                            4, cageObj, origInst);
                    }
                    // add to existing cage list
                    existingCages.addElement(name);
                }
            }
        }

        // bpa cages
        Enumeration keys = cageHash.keys();
        // Hashtable enumeration order is unspecified, so new cages are created in no fixed order.
        while (keys.hasMoreElements()) {
            String hashKey = (String)keys.nextElement();
            if (existingCages.indexOf(hashKey) != -1) {
                // no need to create
                continue;
            }
            BpaCage bpaCage = (BpaCage)cageHash.get(hashKey);
            createCage(hashKey, bpaCage);
        }
    }

    private void createCage(String hashKey, BpaCage bpaCage) throws RException {
        RObject cageInst = new RObject("root/ibmhscS1_0",
            28);
        cageInst.setProperty("Name", hashKey);
        // Name is set before addInstance and the association to the frame is added after it; the
        // properties filled by rebuildCage are set on the already-added instance.
        cageInst.addInstance();
        cageInst.addAssociation(120, mFrameMgr.getObjectId());
        rebuildCage(cageInst, bpaCage);
        mFrameMgr.getIndMgr().sendIndication(1,
            cageInst, null);
    }

    /**
     * Copies seven cage fields onto the instance; every setProperty call runs, so the result is
     * true if any one of them reported a change.
     */
    private boolean rebuildCage(RObject cageObj, BpaCage bpaCage)
        throws RException {
        boolean result = false;
        bpaCage.getCageType().intValue();


        if (cageObj.setProperty("CageType",
            bpaCage.getCageType())) {
            result = true;
        }
        if (cageObj.setProperty("CageStatus",
            bpaCage.getCageStatus())) {
            result = true;
        }
        if (cageObj.setProperty("CageMtms",
            bpaCage.getCageMtms())) {
            result = true;
        }
        if (cageObj.setProperty("LocationCode",
            bpaCage.getCageLocationCode())) {
            result = true;
        }
        if (cageObj.setProperty("FrameTargetLocationCode",
            bpaCage.getFrameTargetLocationCode())) {
            result = true;
        }
        if (cageObj.setProperty("OwnerMtms",
            bpaCage.getOwnerMtms())) {
            result = true;
        }
        if (cageObj.setProperty("OwnerLocationCode",
            bpaCage.getOwnerLocationCode())) {
            result = true;
        }
        return result;
    }
}
