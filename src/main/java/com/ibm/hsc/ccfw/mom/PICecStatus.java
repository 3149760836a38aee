package com.ibm.hsc.ccfw.mom;

import com.ibm.hmc.cv.mom.CvComputerSystemStatus;
import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * The states of a managed system beyond the framework's own (Status), as the system plans
 * accept them; the same statuses as CvComputerSystemStatus.
 */
public class PICecStatus extends CvComputerSystemStatus {

    public static final Status INITIALIZING = CvComputerSystemStatus.INITIALIZING;
    public static final Status ERROR_DUMP_IN_PROCESS = CvComputerSystemStatus.DUMP_IN_PROGRESS;
    public static final Status ERROR_TERMINATED = CvComputerSystemStatus.ERROR_TERMINATED;
    public static final Status CUOD_CTA = new PICecStatus(new UIInfo(
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", "CEC_CUOD_CTA"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", "CEC_CUOD_CTA"), //$NON-NLS-1$
            null));
    public static final Status POWER_OFF_IN_PROCESS = CvComputerSystemStatus.POWER_OFF_IN_PROGRESS;
    public static final Status FSP_STATIC_FALLOVER_ERROR = CvComputerSystemStatus.SP_STATIC_FAILOVER_IN_PROGRESS;
    public static final Status INCOMPLETE = CvComputerSystemStatus.INCOMPLETE;
    public static final Status RECOVERY = CvComputerSystemStatus.RECOVERY;
    public static final Status INCOMPATIBLE = CvComputerSystemStatus.VERSION_MISMATCH;

    private PICecStatus(UIInfo uiInfo) {
        super(uiInfo);
    }
}
