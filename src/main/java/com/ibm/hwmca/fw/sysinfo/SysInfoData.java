package com.ibm.hwmca.fw.sysinfo;

import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.report.CompletionReport;

/**
 * Class SysInfoData is passed up the notification network providing the data 
 * associated the action that has occurred.
 *
 */

public abstract class SysInfoData extends CompletionReport 
{
	/**
	 * This must stay fixed so that serialized instances sent up the notification network still
	 * deserialize between builds.
	 */
	private static final long serialVersionUID = 8211133084184151582L;
	
	private static final String TRACE_MASKT = "HSYIDATT";
    private static final String TRACE_MASKF = "HSYIDATF";
    private static final String TRACE_MASKD = "HSYIDATD";

    /** Constructor
     * 
     */
    public SysInfoData()
    {
        super();
    }
    
    /**
     * Constructor - Provides ObjectId of the event source.
     *
     * @param  objectId   Identifies the source the event originated from.
     *  
     */
    
    public SysInfoData(ObjectId objectId)
    {
        super(objectId);
    }

 
} // End of SysInfoData
