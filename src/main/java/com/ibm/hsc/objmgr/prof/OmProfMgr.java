package com.ibm.hsc.objmgr.prof;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RNameSpace;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The object manager of one profile of a partition: its repository object (IBMHSC_LparProfile,
 * named by the partition's Name and the profile's SettingID, and associated with the partition
 * through IBMHSC_PartitionProfile), kept in step with the profile the save area holds.
 */
public class OmProfMgr {

    private static final String NAME_SPACE = "root/ibmhscS1_0";

    /** association class IBMHSC_PartitionProfile */
    private static final int PARTITION_PROFILE = 152;

    private OmLparMgr mLparMgr;

    private String mSettingID;

    private RObject mObject = null;

    public OmProfMgr(OmLparMgr lparMgr, String settingID) {
        mLparMgr = lparMgr;
        mSettingID = settingID;
    }

    /** @return the manager of profile settingID of the partition */
    public static OmProfMgr getProfMgr(OmLparMgr lparMgr, String settingID) {
        return lparMgr.getProfMgr(settingID);
    }

    public RObject getObject() {
        return mObject;
    }

    public RObjectId getObjectId() {
        return mObject.getObjectId();
    }

    /**
     * Creates the profile's object, or stores the save area's values of the profile's properties
     * (the entries of theProfile that name a property of IBMHSC_LparProfile).
     *
     * @return true when the object was created or a value changed
     */
    public synchronized boolean updateProf(Hashtable theProfile) throws RException {
        boolean isNew = (mObject == null);
        RObject obj = isNew ? new RObject(NAME_SPACE, RNameSpace.getInstance(NAME_SPACE).getRClass("IBMHSC_LparProfile")) : mObject;
        boolean changed = false;
        for (Enumeration e = theProfile.keys(); e.hasMoreElements();) {
            String name = e.nextElement().toString();
            if (name.equals("SettingID")) {
                continue;
            }
            try {
                changed |= obj.setProperty(name, theProfile.get(name));
            } catch (RException re) {
                // not a property of IBMHSC_LparProfile (isDefault, isActivated ...)
            }
        }
        if (isNew) {
            obj.setProperty("PartitionCreationClassName", "IBMHSC_Partition");
            obj.setProperty("PartitionName", mLparMgr.getLparName());
            obj.setProperty("SettingID", mSettingID);
            obj.addInstance();
            mLparMgr.getObject().addAssociation(PARTITION_PROFILE, obj.getObjectId());
            mObject = obj;
            HMCLogger.log("profile " + mLparMgr.getLparName() + "." + mSettingID + " created");
            return true;
        }
        return changed;
    }

    /** Removes the profile's object. */
    public synchronized void delete() throws RException {
        if (mObject != null) {
            mObject.deleteInstance();
            mObject = null;
        }
    }
}
