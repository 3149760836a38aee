/*
 * Defines the computer-system states this package reports, each as a shared constant of a Status
 * subclass whose only data is the display information passed to the parent constructor. Every
 * constant builds a UIInfo whose name and caption come from the same bundle and key and whose
 * image is null, so a state's displayed name and caption always match. OPERATING and POWER_OFF
 * read their text from the common HSC bundle, and every other state reads from the CEC bundle. New
 * states can be added only through the protected constructor.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * Instances carry nothing beyond what Status keeps from the UIInfo handed to it, so the constants
 * below are the complete set of values this class offers.
 */
public class CvComputerSystemStatus extends Status {
    
    
    /**
     * Running state, whose name and caption both come from the CEC_STATE_OPERATING key in the
     * common HSC bundle.
     */
    public static final CvComputerSystemStatus OPERATING =
        new CvComputerSystemStatus( new UIInfo(
                new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle",
                        "CEC_STATE_OPERATING"), //$NON-NLS-1$
                new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle", 
                        "CEC_STATE_OPERATING"), //$NON-NLS-1$
                null ));
    
    /**
     * Powered-off state, also read from the common HSC bundle rather than the CEC bundle used by
     * the states that follow.
     */
    public static final CvComputerSystemStatus POWER_OFF = 
        new CvComputerSystemStatus( new UIInfo( 
                new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle",
                        "CEC_STATE_OFF"), //$NON-NLS-1$
                new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle", 
                        "CEC_STATE_OFF"), //$NON-NLS-1$
                null ));
    
    /**
     * From here on, each state reads its text from the CEC bundle under the key shown. Changing a
     * key changes only the text that is looked up, not which constant code refers to.
     */
    public static final CvComputerSystemStatus INITIALIZING= new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_INITIALIZING"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_INITIALIZING"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus ERROR = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_ERROR"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_ERROR"), //$NON-NLS-1$
            null ));
    
    
    /**
     * Displayed with the text stored under CEC_ERROR_DUMP_IN_PROCESS.
     */
    public static final CvComputerSystemStatus DUMP_IN_PROGRESS = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_ERROR_DUMP_IN_PROCESS"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_ERROR_DUMP_IN_PROCESS"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus ERROR_TERMINATED = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_ERROR_TERMINATED"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_ERROR_TERMINATED"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus ON_DEMAND_RECOVERY = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_ON_DEMAND_RECOVERY"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_ON_DEMAND_RECOVERY"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus STANDBY = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_STANDBY"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_STANDBY"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus POWER_OFF_IN_PROGRESS = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_POWEROFF_IN_PROCESS"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_POWEROFF_IN_PROCESS"), //$NON-NLS-1$
            null ));
    
    /**
     * Displayed with the text stored under CEC_FSP_STATIC_FALLOVER_ERROR, so renaming the constant
     * leaves its displayed text unchanged, and changing the key changes the text without touching
     * the constant.
     */
    public static final CvComputerSystemStatus SP_STATIC_FAILOVER_IN_PROGRESS = 
        new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_FSP_STATIC_FALLOVER_ERROR"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_FSP_STATIC_FALLOVER_ERROR"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus RECOVERY = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_STATE_RECOVERY"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_STATE_RECOVERY"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus INCOMPLETE = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_INCOMPLETE"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_INCOMPLETE"), //$NON-NLS-1$
            null ));
    
    /**
     * Displayed with the text stored under CEC_INCOMPATIBLE, so the constant name and its bundle
     * key must be kept in step by hand.
     */
    public static final CvComputerSystemStatus VERSION_MISMATCH = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_INCOMPATIBLE"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_INCOMPATIBLE"), //$NON-NLS-1$
            null ));
    
    /**
     * Displayed with the text stored under CEC_NO_CONNECTION.
     */
    public static final CvComputerSystemStatus NO_CONNECTION = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_NO_CONNECTION"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_NO_CONNECTION"), //$NON-NLS-1$
            null ));
    
    public static final CvComputerSystemStatus FAILED_AUTH = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_AUTH_FAILED"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_AUTH_FAILED"), //$NON-NLS-1$
            null ));

    /**
     * PENDING_AUTH and FAILED_AUTH use separate keys, CEC_AUTH_PENDING and CEC_AUTH_FAILED, so the
     * two states stay distinct on screen.
     */
    public static final CvComputerSystemStatus PENDING_AUTH = new CvComputerSystemStatus( new UIInfo( 
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle",
            "CEC_AUTH_PENDING"), //$NON-NLS-1$
            new LocalizableText("com.ibm.hsc.common.bundles.CECBundle", 
            "CEC_AUTH_PENDING"), //$NON-NLS-1$
            null ));
    
    
    /**
     * Protected, so only this class, its subclasses and code in this package can create further
     * states. Each state needs a UIInfo, which is passed straight to Status.
     */
    protected CvComputerSystemStatus( UIInfo uiInfo ) {
        super (uiInfo );
    }
    
    private static final String TRACE_MASKT = "XFRMSTAT";
    private static final String TRACE_MASKF = "XFRMSTAF"; 
    private static final String TRACE_MASKD = "XFRMSTAD";

}
