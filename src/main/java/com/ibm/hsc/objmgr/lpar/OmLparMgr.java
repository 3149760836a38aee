package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIHscProviderUtils2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspAllVspData;
import com.ibm.hsc.indication.server.HSCEventIndicationMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.prof.OmProfMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The object manager of one partition of a CEC: its repository object (IBMHSC_Partition, named
 * by its id and the CEC's name, "3*9117-MMA*1000", and associated with the CEC through
 * IBMHSC_CompSysPartition), kept in step with the partition's virtual service processor data and
 * the name the hypervisor keeps for it.
 */
public class OmLparMgr {

    private static final String NAME_SPACE = "root/ibmhscS1_0";

    /** association class IBMHSC_CompSysPartition */
    private static final int COMP_SYS_PARTITION = 109;

    private OmCecMgr mCecMgr;

    private int mLparIndex;

    private RObject mObject = null;

    /** association class IBMHSC_PartitionProfile */
    private static final int PARTITION_PROFILE = 152;

    /** the managers of the partition's profiles by SettingID */
    private Hashtable mProfMgrs = new Hashtable();

    public OmLparMgr(OmCecMgr cecMgr, int lparIndex) {
        mCecMgr = cecMgr;
        mLparIndex = lparIndex;
    }

    /** @return the manager of partition lparId of the CEC, null when there is none */
    public static OmLparMgr getLparMgr(OmCecMgr cecMgr, int lparId) {
        return cecMgr.getLparMgr(lparId);
    }

    public OmCecMgr getCecMgr() {
        return mCecMgr;
    }

    public int getLparIndex() {
        return mLparIndex;
    }

    /** The partition's Name: its id, "*" and the CEC's name. */
    public String getLparName() {
        return mLparIndex + "*" + mCecMgr.getCecName();
    }

    public RObject getObject() {
        return mObject;
    }

    public RObjectId getObjectId() {
        return mObject.getObjectId();
    }

    public Object getProperty(String name) throws RException {
        return mObject.getProperty(name);
    }

    public String getUserDefinedName() throws RException {
        return (String) mObject.getProperty(R50Partition.Index_UserDefinedName);
    }

    /** @return the partition's virtual VASI objects (IBMHSC_LparNewRangeVasi, as OmLparNewRangeVasiUpdater keeps them) */
    public Vector getVirtualVasiRObjects() throws RException {
        return mObject.associators(141);
    }

    /**
     * Creates the partition's object, or stores its power state as PartitionState and the name the
     * hypervisor keeps for it as UserDefinedName.
     */
    public synchronized void update(FspAllVspData.LparVspData vspData) throws RException {
        String userDefName = null;
        try {
            userDefName = mCecMgr.getCmdHelper().getLparUserDefName(new UnsignedInt16(mLparIndex));
        } catch (Throwable t) {
            HMCLogger.log("partition " + getLparName() + " name not read: " + t);
        }
        if (mObject == null) {
            RObject obj = new RObject(NAME_SPACE, RNameSpace.getInstance(NAME_SPACE).getRClass("IBMHSC_Partition"));
            obj.setProperty("CreationClassName", "IBMHSC_Partition");
            obj.setProperty("Name", getLparName());
            obj.setProperty(R50Partition.Index_UserDefinedName, userDefName);
            obj.setProperty(R50Partition.Index_PartitionState, vspData.getVspAttr().getPowerState());
            obj.addInstance();
            mCecMgr.getObject().addAssociation(COMP_SYS_PARTITION, obj.getObjectId());
            mObject = obj;
            HSCEventIndicationMgr.getInstance().sendIndication(1, obj, null);
        } else {
            RObject old = (RObject) mObject.clone();
            boolean nameChanged = mObject.setProperty(R50Partition.Index_UserDefinedName, userDefName);
            if (mObject.setProperty(R50Partition.Index_PartitionState, vspData.getVspAttr().getPowerState()) || nameChanged) {
                HSCEventIndicationMgr.getInstance().sendIndication(4, mObject, old);
            }
        }
        if (mCecMgr.getSaveArea() != null) {
            try {
                new OmLparProfsUpdater(this).update();
            } catch (Throwable t) {
                HMCLogger.log("partition " + getLparName() + " profiles not read: " + t);
            }
        }
    }

    /** @return the manager of the partition's profile settingID, made on first use */
    public synchronized OmProfMgr getProfMgr(String settingID) {
        OmProfMgr profMgr = (OmProfMgr) mProfMgrs.get(settingID);
        if (profMgr == null) {
            profMgr = new OmProfMgr(this, settingID);
            mProfMgrs.put(settingID, profMgr);
        }
        return profMgr;
    }

    /** Removes the object of the partition's profile settingID; sendInd sends its deletion indication. */
    public synchronized void deleteProf(String settingID, boolean sendInd) throws RException {
        OmProfMgr profMgr = (OmProfMgr) mProfMgrs.remove(settingID);
        if (profMgr != null && profMgr.getObject() != null) {
            RObject obj = profMgr.getObject();
            profMgr.delete();
            if (sendInd) {
                HSCEventIndicationMgr.getInstance().sendIndication(2, obj, null);
            }
        }
    }

    /** Removes the objects of all the partition's profiles. */
    public synchronized void deleteAllProfs(boolean sendInd) throws RException {
        for (Enumeration e = new Vector(mProfMgrs.keySet()).elements(); e.hasMoreElements();) {
            deleteProf((String) e.nextElement(), sendInd);
        }
    }

    /** Removes the partition's object. */
    public synchronized void delete() throws RException {
        if (mObject != null) {
            deleteAllProfs(false);
            mObject.deleteInstance();
            HSCEventIndicationMgr.getInstance().sendIndication(2, mObject, null);
            HMCLogger.log("partition " + getLparName() + " deleted");
            mObject = null;
        }
    }

    // profiles:
    public UnsignedInt16 getLparIndexUint16() {
        return new UnsignedInt16(mLparIndex);
    }

    /** Stores the partition's PartitionState. */
    public void setLparState(UnsignedInt8 state) {
        mObject.setProperty(R50Partition.Index_PartitionState, state);
    }

    /** Sends the indication that the partition's object changed from old. */
    public void sendModifiedIndication(RObject old) {
        HSCEventIndicationMgr.getInstance().sendIndication(4, mObject, old);
    }

    /** @return the object of the partition's profile of that name, null when there is none */
    public RObject findProfileByProfileName(String profileName) throws RException {
        Vector profiles = mObject.associators(PARTITION_PROFILE);
        for (Enumeration e = (profiles == null) ? new Vector().elements() : profiles.elements(); e.hasMoreElements();) {
            RObject profile = (RObject) e.nextElement();
            if (profileName.equals(profile.getProperty("UserDefinedName"))) {
                return profile;
            }
        }
        return null;
    }

    /** The objects of the partition's profiles whose names profileNames holds (all where it is null or empty), into profObjs. */
    public void getProfiles(Vector profileNames, LinkedList profObjs) throws RException {
        Vector profiles = mObject.associators(PARTITION_PROFILE);
        for (Enumeration e = (profiles == null) ? new Vector().elements() : profiles.elements(); e.hasMoreElements();) {
            RObject profile = (RObject) e.nextElement();
            if (profileNames == null || profileNames.isEmpty()
                    || profileNames.contains(profile.getProperty("UserDefinedName"))) {
                profObjs.add(profile);
            }
        }
    }

    /**
     * Creates the partition's profile newProfile in the save area with the settings of its profile
     * sourceProfile, and its object; a source that is not there is refused (800F), so is a name
     * with characters a name cannot have (0236) or that another profile of the partition has (07EC).
     */
    public void copyProfile(String sourceProfile, String newProfile) throws PIHscServerException, RException {
        PIHscProviderUtils2.validateUserDefName(newProfile);
        Hashtable source = null;
        Vector profiles = mCecMgr.getSaveArea().getLPARProfilesAtPartition(mLparIndex);
        for (Enumeration e = profiles.elements(); e.hasMoreElements();) {
            Hashtable profile = (Hashtable) e.nextElement();
            if (sourceProfile.equals(profile.get("UserDefinedName"))) {
                source = profile;
            }
        }
        if (source == null) {
            throw new PIHscServerException("800F", new String[] { sourceProfile }, null);
        }
        mCecMgr.getSaveArea().createLPARProfile(mLparIndex, newProfile, source);
        new OmLparProfsUpdater(this).update();
    }
}
