package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspVioVasiConfig;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50NewRangeVirtualVasi;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class provides functionality to update NewRangeVasi instances
 */
public class OmLparNewRangeVasiUpdater {

    /**
     * The lpar object and id are taken once, at construction. Every update in this object then
     * works against that lpar.
     */
    private OmLparMgr mLparMgr;
    private RObject mLparObj;
    private RObjectId mLparOid;

    /**
     * Constructor
     * 
     * @param lm OmLparMgr
     */
    public OmLparNewRangeVasiUpdater(OmLparMgr lm) {
        mLparMgr = lm;
        mLparObj = mLparMgr.getObject();
        mLparOid = mLparMgr.getObjectId();
    }

    /**
     * Based on the vasiHash provided, the instances are updated
     * 
     * @param vasiHash updated vasi Hash
     * @throws RException, PIHscServerException, PIHscCmdMgrException
     */
    public void update(Hashtable vasiHash) throws RException, PIHscServerException, PIHscCmdMgrException {
        HMCLogger.log("Entering OmLparNewRangeVasiUpdater()");

        boolean removeExisting = false;

        // A null or empty hash means the lpar has no new range vasi slots left. Every existing
        // instance is deleted and nothing is created.
        if ((vasiHash == null) || vasiHash.isEmpty()) {
            HMCLogger.log("vasiHash is null or empty. remove existing instances");
            removeExisting = true;
        }

        FspVioVasiConfig vvasiConfig = null;
        // Fetch existing NRVvasi objects
        Vector vvasiObjVec = mLparObj.associators(141);
        // associators(141) returns the instances linked to this lpar. createNewRangeVasiInstance
        // adds the same association id, so instances created here are found on the next update. A
        // null result means none exist yet.
        if (vvasiObjVec != null) {
            HMCLogger.log("found LparNewRangeVirtualVasi for this lpar.size" + vvasiObjVec.size());
            Enumeration vvasiEnum = vvasiObjVec.elements();
            while (vvasiEnum.hasMoreElements()) {
                RObject vvasiObj = (RObject) vvasiEnum.nextElement();
                if (removeExisting) { // remove all existing instances
                    vvasiObj.deleteInstance();
                    continue;
                }
                UnsignedInt16 slotNumber = (UnsignedInt16) vvasiObj.getProperty("Slot");
                HMCLogger.log("slotNumber = " + slotNumber);
                // vasiHash is keyed by UnsignedInt16 slot number, the same type as the Slot
                // property. Each value is a list whose element at index 1 holds the
                // FspVioVasiConfig.
                ArrayList slotObj = (ArrayList) vasiHash.get(slotNumber);
                if (slotObj != null) { // slot instance is there, need to update it
                    HMCLogger.log("slotNumber:" + slotNumber + " is in vasiHash, update it and remove from hash");
                    FspVioVasiConfig vasiCfg = (FspVioVasiConfig) slotObj.get(1);
                    updateNewRangeVasiInstance(vvasiObj, vasiCfg);
                    // Removing the matched slot leaves only the slots with no instance yet, and
                    // the loop below creates those. This modifies the caller's table.
                    vasiHash.remove(slotNumber);
                } else { // instance no longer exists, need to delete
                    HMCLogger.log("slotNumber:" + slotNumber + " is not in vasiHash, delete it");
                    vvasiObj.deleteInstance();
                }
            }
        }

        // Returning here also keeps a null vasiHash from reaching keys() below.
        if (removeExisting) { // all the existing RepObjs has been removed
            HMCLogger.log("Exiting:OmLparMgrNewRangeVasiUpdater.update()");
            HMCLogger.log("return after removing all the existing rep objs");
            return;
        }

        // any slot still in the hash needs new instance
        Enumeration enumeration = vasiHash.keys();
        while (enumeration.hasMoreElements()) {
            UnsignedInt16 slotNumber = (UnsignedInt16) enumeration.nextElement();
            ArrayList slotObj = (ArrayList) vasiHash.get(slotNumber);
            vvasiConfig = (FspVioVasiConfig) slotObj.get(1);
            createNewRangeVasiInstance(slotNumber, vvasiConfig);
        }
        HMCLogger.log("Exiting:OmLparNewRangeVasiUpdater::update()");

    } // end update()

    /**
     * create rep object for range vasi device
     * 
     * @param slotNumber slot number
     * @param vvasiConfig FspVioVasiConfig data
     * @throws RException
     */
    private void createNewRangeVasiInstance(UnsignedInt16 slotNumber, FspVioVasiConfig vvasiConfig) throws RException {
        HMCLogger.log("Entering:OmLparNewRangeVasiUpdater::createNewRangeVasiInstance(), slot:" + slotNumber.toString());

        // All properties are set before addInstance. The association to the lpar follows it, using
        // the 141 id that update reads back.
        RObject vasiInst = new RObject("root/ibmhscS1_0", 49);
        vasiInst.setProperty(R50NewRangeVirtualVasi.Index_Slot, slotNumber);
        vasiInst.setProperty(R50NewRangeVirtualVasi.Index_PartitionName, mLparMgr.getLparName());
        vasiInst.setProperty(R50NewRangeVirtualVasi.Index_DrcIndex, vvasiConfig.getDrcIndex());
        vasiInst.setProperty(R50NewRangeVirtualVasi.Index_DrcName, vvasiConfig.getDrcName());
        vasiInst.setProperty(R50NewRangeVirtualVasi.Index_NumOfStreams, vvasiConfig.getNumOfStreams());
        vasiInst.setProperty(R50NewRangeVirtualVasi.Index_StreamType, vvasiConfig.getStreamType());
        vasiInst.addInstance();
        vasiInst.addAssociation(141, mLparOid);
        HMCLogger.log("Exiting:OmLparNewRangeVasiUpdater::createNewRangeVasiInstance()");
    } // end createNewRangeVasiInstance

    /**
     * update rep object for range vasi device
     * 
     * @param vasiObj existing rep object for the vasi device
     * @param vvasiConfig FspVioVasiConfig data
     * @return flag indicating if anything in the instance is modified
     * @throws RException
     */
    private boolean updateNewRangeVasiInstance(RObject vasiObj, FspVioVasiConfig vvasiConfig) throws RException {
        HMCLogger.log("Entering:OmLparNewRangeVasiUpdater::updateNewRangeVasiInstance()");
        boolean modified = false;

        // modified becomes true if any setProperty call reports true.
        if (vasiObj.setProperty(R50NewRangeVirtualVasi.Index_DrcIndex, vvasiConfig.getDrcIndex())) {
            modified = true;
        }
        if (vasiObj.setProperty(R50NewRangeVirtualVasi.Index_DrcName, vvasiConfig.getDrcName())) {
            modified = true;
        }
        // NumOfStreams and StreamType are written only when the config supplies them, so a null
        // keeps the stored value. DrcIndex and DrcName are always written.
        if ((null != vvasiConfig.getNumOfStreams())
                && vasiObj.setProperty(R50NewRangeVirtualVasi.Index_NumOfStreams, vvasiConfig.getNumOfStreams())) {
            modified = true;
        }
        if ((null != vvasiConfig.getStreamType())
                && vasiObj.setProperty(R50NewRangeVirtualVasi.Index_StreamType, vvasiConfig.getStreamType())) {
            modified = true;
        }
        HMCLogger.log("Exiting:OmLparNewRangeVasiUpdater::updateNewRangeVasiInstance(): modified:" + modified);
        return modified;
    } // end updateNewRangeVasiInstance()

    /**
     * remove existing NewRangeVirtualVasi instance for Lpar
     * 
     * @param nRvasiObj RObject
     * @throws RException
     */
    public void deleteNewRangeVasi(RObject nRvasiObj) throws RException {
        // A null object is ignored.
        if (nRvasiObj != null) {
            nRvasiObj.deleteInstance();
        }
    } // deleteNewRangeVasi()

} // end OmLparNewRangeVasiUpdater
