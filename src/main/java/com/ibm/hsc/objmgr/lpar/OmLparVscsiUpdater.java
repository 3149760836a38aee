package com.ibm.hsc.objmgr.lpar;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.RObjectId;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The partition's virtual slots other than ethernet (IBMHSC_VirtualSCSI, IBMHSC_VirtualSerial,
 * IBMHSC_VirtualFC: keyed by the partition's name and the slot number as DeviceID).
 */
public class OmLparVscsiUpdater {

    private static final int[] VSLOT_CLASSES = { 68, 69, 67 };

    /** The virtual slot of another type that holds this slot number in the partition, or null. */
    public static RObject getSameSlotNum(UnsignedInt16 slotNum, String lparName) {
        for (int i = 0; i < VSLOT_CLASSES.length; i++) {
            RObjectId oid = new RObjectId("root/ibmhscS1_0", VSLOT_CLASSES[i]);
            oid.setKeyValue(0, lparName);
            oid.setKeyValue(1, slotNum.toString());
            RObject obj = oid.getObject();
            if (obj != null) {
                return obj;
            }
        }
        return null;
    }

    /** Deletes a virtual slot whose number now holds a slot of another type. */
    public static void deleteVslotWithDiffType(RObject vslot, OmLparMgr lparMgr) throws RException {
        HMCLogger.log("deleting virtual slot " + vslot.getObjectId() + " of " + lparMgr.getLparName());
        vslot.deleteInstance();
    }
}
