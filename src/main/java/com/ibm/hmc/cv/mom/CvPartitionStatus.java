/*
 * Defines the fixed set of partition status values as shared static instances, each carrying the
 * UI text shown for that state. Each constant wraps a UIInfo whose first two arguments are the
 * same LocalizableText (bundle plus key) and whose third argument is null. CvPartition adds these
 * same instances to its supported and accepted sets and to its starting status, and its getStatus
 * returns either one of them or a value supplied by the partition provider. SHUTTING_DOWN and
 * TASK_DIED use the same bundle key, so both show the same text. The migration, hardware discovery
 * and hibernation states take their text from the LPAR bundle, while NOT_ACTIVATED and ERROR use
 * the common bundle.
 */
package com.ibm.hmc.cv.mom;

import com.ibm.hwmca.fw.managed.Status;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.LocalizableText;

/**
 * The Status class defines the status values for the Lpar object
 */
public class CvPartitionStatus extends Status
{

    // status constants with default ui info
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus NOT_ACTIVATED                      = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle", "LPAR_STATE_NOT_ACTIVATED"), new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle", "LPAR_STATE_NOT_ACTIVATED"), null));
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus STARTING                           = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "LPAR_STATE_BOOTING"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "LPAR_STATE_BOOTING"), null));
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus RUNNING                            = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "LPAR_STATE_RUNNING"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "LPAR_STATE_RUNNING"), null));
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus SHUTTING_DOWN                      = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_STOPPING"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_STOPPING"), null));
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus ERROR                              = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle", "ERROR"), new LocalizableText("com.ibm.hsc.common.bundles.PIHSCCommonBundle", "ERROR"),  null));
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus POWER_ON_UNIT_ATTENTION            = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_UNIT_ATTN"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_UNIT_ATTN"), null));    
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus PARTITION_DELETED                  = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_DELETED"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_DELETED"), null));    
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus TASK_DIED                          = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_STOPPING"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "PART_STOPPING"), null));
    /**
     * Static Status constant
     */
    public final static CvPartitionStatus OPEN_FIRMWARE					    	 = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "LPAR_STATE_OPEN_FIRMWARE"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "LPAR_STATE_OPEN_FIRMWARE"), null));
    /** 
     * Static Status constant
     */
    public final static CvPartitionStatus NOT_AVAILABLE						 = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "NOT_AVAILABLE"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "NOT_AVAILABLE"), null));

	/* <!- MIGRATION -> */
	/** 
     * Static Status constant
     */
    public final static CvPartitionStatus ACTIVE_MIGRATION = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "MIG_RUNNING"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "MIG_RUNNING"), null));
    /** 
     * Static Status constant
     */
    public final static CvPartitionStatus INACTIVE_MIGRATION = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "MIG_NOT_ACTIVATED"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "MIG_NOT_ACTIVATED"), null));
    /** 
     * Static Status constant
     */
    public final static CvPartitionStatus HIBERNATED_MIGRATION = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "MIG_HIBERNATED"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "MIG_HIBERNATED"), null));

    /** 
     * Static Status constant
     */
    public final static CvPartitionStatus HARDWARE_DISCOVERY = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "HW_DISC"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "HW_DISC"), null));

    /** 
     * Static Status constant
     */
    public final static CvPartitionStatus HIBERNATED = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "HIBERNATED"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "HIBERNATED"), null));

    /** 
     * Static Status constant
     */
    public final static CvPartitionStatus HIBERNATING = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "HIBERNATING"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "HIBERNATING"), null));

    /** 
     * Static Status constant
     */
    public final static CvPartitionStatus RESUMING = new CvPartitionStatus( new UIInfo(new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle", "RESUMING"), new LocalizableText("com.ibm.hsc.common.bundles.LPARBundle" , "RESUMING"), null));

    // trace variables
    private final static String TRACE_MASKT = "XFRMSTAT"; // trace
    /**
     * Fatal-level trace mask, kept separate from the normal and debug masks so that each level can
     * be switched on by itself.
     */
    private final static String TRACE_MASKF = "XFRMSTAF"; // fatal
    /**
     * Debug-level trace mask.
     */
    private final static String TRACE_MASKD = "XFRMSTAD"; // debug
   
    /**
     * Constructor
     */
    protected CvPartitionStatus( UIInfo uiInfo)
    {
        // The protected constructor means new status values can only be made inside this package
        // or by subclasses, so the public constants above are the values partition code normally
        // deals with; the UIInfo passed in is handed unchanged to Status.
        super( uiInfo);
    }
}
