package com.ibm.hmc.cv.mom;

import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hwmca.fw.managed.ClassId;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.fw.util.Trace;

import java.util.List;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Provider for CvComputerSystem objects; one instance serves the whole class. The status of a
 * system is its State in the repository; its children are its partitions.
 */
public class CvComputerSystemProvider extends CvObjectProvider implements CvCommonInterface {

    private static ClassId sCecClassId = new ClassId(CvComputerSystem.class);
    private static String sCecProvider = "CvComputerSystemProvider"; //$NON-NLS-1$
    private static ClassId[] sSupportedClasses = { sCecClassId };
    private static CvComputerSystemProvider sProvider;

    private CvComputerSystemProvider() {
        super(sSupportedClasses);
        Trace.trace("CVMOMROT", "<> CvComputerSystemProvider.CvComputerSystemProvider()"); //$NON-NLS-1$
    }

    public static synchronized CvComputerSystemProvider getCvComputerSystemProvider() {
        if (sProvider == null) {
            sProvider = new CvComputerSystemProvider();
        }
        return sProvider;
    }

    /** The status of the system's State (the codes of PIHscProviderUtils2.getCecStateString). */
    public Status getCecStatus(ObjectId oid) {
        CvProvidedObject cec = getCachedObject(oid);
        RClientObject robj = (cec == null) ? null : cec.getRClientObject();
        UnsignedInt8 state = (robj == null) ? null : (UnsignedInt8) robj.getProperty("State");
        if (state == null) {
            return CvComputerSystemStatus.NO_CONNECTION;
        }
        switch (state.intValue()) {
        case 1:
            return CvComputerSystemStatus.OPERATING;
        case 3:
            return CvComputerSystemStatus.POWER_OFF;
        case 6:
            return CvComputerSystemStatus.INITIALIZING;
        case 12:
            return CvComputerSystemStatus.ERROR;
        case 13:
            return CvComputerSystemStatus.DUMP_IN_PROGRESS;
        case 14:
            return CvComputerSystemStatus.ERROR_TERMINATED;
        case 15:
            return CvComputerSystemStatus.ON_DEMAND_RECOVERY;
        case 17:
            return CvComputerSystemStatus.STANDBY;
        case 0x0020:
            return CvComputerSystemStatus.POWER_OFF_IN_PROGRESS;
        case 0x0021:
            return CvComputerSystemStatus.SP_STATIC_FAILOVER_IN_PROGRESS;
        case 240:
        case 241:
            return CvComputerSystemStatus.FAILED_AUTH;
        case 242:
        case 243:
            return CvComputerSystemStatus.PENDING_AUTH;
        case 250:
            return CvComputerSystemStatus.VERSION_MISMATCH;
        case 251:
            return CvComputerSystemStatus.RECOVERY;
        case 253:
            return CvComputerSystemStatus.INCOMPLETE;
        default:
            return CvComputerSystemStatus.NO_CONNECTION;
        }
    }

    protected List getChildren(ObjectId id) {
        return getAssociatedIds(id, "IBMHSC_CompSysPartition", "IBMHSC_Partition");
    }

    protected LocalizableText getCaption() {
        return new LocalizableText("CvMomBundle", "ComputerSystemCaption");
    }

    protected ClassId getMyClassId() {
        return sCecClassId;
    }

    protected String getMyClassName() {
        return sCecProvider;
    }
}
