package com.ibm.hmc.cv.mom;

import com.ibm.hsc.rep.RCimUtils2;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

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

    /** The status of the frame's State: its BPC state 0x10 and the codes that frames share with systems. */
    public Status getFrameStatus(ObjectId oid) {
        CvProvidedObject frame = getCachedObject(oid);
        RClientObject robj = (frame == null) ? null : frame.getRClientObject();
        UnsignedInt8 state = (robj == null) ? null : (UnsignedInt8) robj.getProperty("State");
        if (state == null) {
            return CvFrameStatus.NO_CONNECTION;
        }
        switch (state.intValue()) {
        case 0x10:
            return CvFrameStatus.PENDING_FRAME_NUMBER;
        case 1:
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

    /**
     * True (side A) unless the frame's BPA is reached through side B alone: of its connections
     * (IBMHSC_FrameConnection, as lssysconn lists them), the one of SIDE_B is connected
     * (ConnectionState 0) and that of SIDE_A is not.
     */
    public boolean getActiveSide(ObjectId oid) {
        boolean sideA = false;
        boolean sideB = false;
        try {
            Vector conns = RCimUtils2.getInstance().associators(CvObjectAdapter.getInstance().getRClientObjectId(oid),
                    "IBMHSC_FrameConnection");
            for (Iterator it = conns.iterator(); it.hasNext();) {
                RClientObject conn = (RClientObject) it.next();
                boolean connected = ((Number) conn.getProperty("ConnectionState")).intValue() == 0;
                sideA |= connected && "SIDE_A".equals(conn.getProperty("LocationCode"));
                sideB |= connected && "SIDE_B".equals(conn.getProperty("LocationCode"));
            }
        } catch (Exception exc) {
            logInfo("CVMOMROT", "getActiveSide", "no connections of " + oid, exc);
        }
        return sideA || !sideB;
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
