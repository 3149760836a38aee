package com.ibm.hmc.cv.mom;

import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Provider for CvFrame objects; one instance serves the whole class. A frame's children are its
 * cages.
 */
public class CvFrameProvider extends CvObjectProvider implements CvCommonInterface {

    private static ClassId sFrameClassId = new ClassId(CvFrame.class);
    private static String sFrameProvider = "CvFrameProvider"; //$NON-NLS-1$
    private static ClassId[] sSupportedClasses = { sFrameClassId };
    private static CvFrameProvider sProvider;

    private CvFrameProvider() {
        super(sSupportedClasses);
        Trace.trace("CVMOMROT", "<> CvFrameProvider.CvFrameProvider()"); //$NON-NLS-1$
    }

    public static synchronized CvFrameProvider getCvFrameProvider() {
        if (sProvider == null) {
            sProvider = new CvFrameProvider();
        }
        return sProvider;
    }

    /** The status of the frame's State, by the codes that frames share with systems. */
    public Status getFrameStatus(ObjectId oid) {
        CvProvidedObject frame = getCachedObject(oid);
        RClientObject robj = (frame == null) ? null : frame.getRClientObject();
        UnsignedInt8 state = (robj == null) ? null : (UnsignedInt8) robj.getProperty("State");
        if (state == null) {
            return CvFrameStatus.NO_CONNECTION;
        }
        switch (state.intValue()) {
        case 17:
            return CvFrameStatus.STANDBY_STANDBY;
        case 240:
        case 241:
            return CvFrameStatus.FAILED_AUTH;
        case 242:
        case 243:
            return CvFrameStatus.PENDING_AUTH;
        case 250:
            return CvFrameStatus.VERSION_MISMATCH;
        case 253:
            return CvFrameStatus.INCOMPLETE;
        case 254:
            return CvFrameStatus.NO_CONNECTION;
        default:
            return CvFrameStatus.STARTING_UNKNOWN;
        }
    }

    /** Side A: the repository keeps no active side of a frame. */
    public boolean getActiveSide(ObjectId oid) {
        return true;
    }

    public Set getFrameIODrawers(ObjectId oid) {
        return new HashSet(getAssociatedIds(oid, "IBMHSC_FrameIODrawer", "IBMHSC_IODrawer"));
    }

    protected List getChildren(ObjectId id) {
        return getAssociatedIds(id, "IBMHSC_FrameCage", "IBMHSC_Cage");
    }

    protected LocalizableText getCaption() {
        return new LocalizableText("CvMomBundle", "FrameCaption");
    }

    protected ClassId getMyClassId() {
        return sFrameClassId;
    }

    protected String getMyClassName() {
        return sFrameProvider;
    }
}
