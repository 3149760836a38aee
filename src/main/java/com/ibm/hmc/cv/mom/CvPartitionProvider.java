package com.ibm.hmc.cv.mom;

import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.hmc.common.lpar.LparState;
import com.ibm.hsc.common.exceptions.PIHscClientException;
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
 * Provider for CvPartition objects; one instance serves the whole class. A partition's children
 * are its profiles; its system is the one named after the '*' of its name.
 */
public class CvPartitionProvider extends CvObjectProvider implements CvCommonInterface {

    private static ClassId sLparClassId = new ClassId(CvPartition.class);
    private static String sLparProvider = "CvPartitionProvider"; //$NON-NLS-1$
    private static ClassId[] sSupportedClasses = { sLparClassId };
    private static CvPartitionProvider sProvider;

    private CvPartitionProvider() {
        super(sSupportedClasses);
        Trace.trace("CVMOMROT", "<> CvPartitionProvider.CvPartitionProvider()"); //$NON-NLS-1$
    }

    public static synchronized CvPartitionProvider getCvPartitionProvider() {
        if (sProvider == null) {
            sProvider = new CvPartitionProvider();
        }
        return sProvider;
    }

    /**
     * The status of the state of the partition's PartitionState code (LparState.toPartitionState):
     * SUSPENDED is HIBERNATED, the migrating states ACTIVE_ and INACTIVE_MIGRATION; a state with no
     * status of its own gives NOT_AVAILABLE.
     */
    public Status getLparStatus(ObjectId oid) {
        CvProvidedObject lpar = getCachedObject(oid);
        RClientObject robj = (lpar == null) ? null : lpar.getRClientObject();
        UnsignedInt8 state = (robj == null) ? null : (UnsignedInt8) robj.getProperty("PartitionState");
        switch ((state == null) ? PartitionState.NOT_AVAILABLE : LparState.toPartitionState(state.intValue())) {
        case NOT_ACTIVATED: return CvPartitionStatus.NOT_ACTIVATED;
        case STARTING: return CvPartitionStatus.STARTING;
        case RUNNING: return CvPartitionStatus.RUNNING;
        case SHUTTING_DOWN: return CvPartitionStatus.SHUTTING_DOWN;
        case ERROR: return CvPartitionStatus.ERROR;
        case OPEN_FIRMWARE: return CvPartitionStatus.OPEN_FIRMWARE;
        case HARDWARE_DISCOVERY: return CvPartitionStatus.HARDWARE_DISCOVERY;
        case SUSPENDED: return CvPartitionStatus.HIBERNATED;
        case MIGRATING_RUNNING: return CvPartitionStatus.ACTIVE_MIGRATION;
        case MIGRATING_NOT_ACTIVATED: return CvPartitionStatus.INACTIVE_MIGRATION;
        default: return CvPartitionStatus.NOT_AVAILABLE;
        }
    }

    public CvComputerSystem getLparCec(ObjectId oid) {
        try {
            ObjectId cecId = CvObjectAdapter.getInstance().getCecObjectIdFromPartition(oid);
            if (cecId != null) {
                return (CvComputerSystem) CvComputerSystemProvider.getCvComputerSystemProvider().get(cecId);
            }
        } catch (PIHscClientException exc) {
            logInfo("CVMOMROT", "getLparCec", "no system for " + oid, exc);
        }
        return null;
    }

    public Set getLparProfiles(ObjectId oid) {
        return new HashSet(getChildren(oid));
    }

    protected List getChildren(ObjectId id) {
        return getAssociatedIds(id, "IBMHSC_PartitionProfile", "IBMHSC_LparProfile");
    }

    protected LocalizableText getCaption() {
        return new LocalizableText("CvMomBundle", "PartitionCaption");
    }

    protected ClassId getMyClassId() {
        return sLparClassId;
    }

    protected String getMyClassName() {
        return sLparProvider;
    }
}
