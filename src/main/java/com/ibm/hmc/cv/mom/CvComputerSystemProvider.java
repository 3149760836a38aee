package com.ibm.hmc.cv.mom;

import com.ibm.hmc.common.cec.CecState;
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
        case CecState.READY:
            return CvComputerSystemStatus.OPERATING;
        case CecState.NO_POWER:
            return CvComputerSystemStatus.POWER_OFF;
        case CecState.INITIALIZING:
            return CvComputerSystemStatus.INITIALIZING;
        case CecState.ERROR:
            return CvComputerSystemStatus.ERROR;
        case CecState.ERROR_DUMP_IN_PROCESS:
            return CvComputerSystemStatus.DUMP_IN_PROGRESS;
        case CecState.ERROR_TERMINATED:
            return CvComputerSystemStatus.ERROR_TERMINATED;
        case CecState.CUOD_CTA:
            return CvComputerSystemStatus.ON_DEMAND_RECOVERY;
        case CecState.STANDBY:
            return CvComputerSystemStatus.STANDBY;
        case 0x0020:
            return CvComputerSystemStatus.POWER_OFF_IN_PROGRESS;
        case 0x0021:
            return CvComputerSystemStatus.SP_STATIC_FAILOVER_IN_PROGRESS;
        case CecState.AUTH_FAILED:
        case CecState.AUTH_FAILED_2:
            return CvComputerSystemStatus.FAILED_AUTH;
        case CecState.AUTH_PENDING:
        case CecState.AUTH_PENDING_2:
            return CvComputerSystemStatus.PENDING_AUTH;
        case 250:
            return CvComputerSystemStatus.VERSION_MISMATCH;
        case CecState.RECOVERY:
            return CvComputerSystemStatus.RECOVERY;
        case CecState.INCOMPLETE:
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
