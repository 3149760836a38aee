/*
 * Runs the GET_PROCESSOR_VPD_INFORMATION command through the command manager's doPhypCommand and
 * turns each entry of the returned VPD_STRUCT_LIST array into an object holding one processor's
 * location code and CCIN number. The static method creates these objects with the two-argument
 * constructor, while the getters and toString only read the stored values.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class FspGetProcessorVPDInformation {

	// Constructors
	public FspGetProcessorVPDInformation() {
		super();
	}
	
	/**
	 * Stores both values as given; either may be null, and toString then prints only that field's
	 * label.
	 */
	public FspGetProcessorVPDInformation(String processorLocationCode, String ccinNumber) {
		this.mProcessorLocationCode = processorLocationCode;
		this.mCCINNumber = ccinNumber;
	}
	
	// Member Variables
	private String mProcessorLocationCode = null;
	private String mCCINNumber = null;
	
	// Constants
	private static final String GET_PROCESSOR_VPD_INFORMATION = "GET_PROCESSOR_VPD_INFORMATION";
	private static final String VPD_STRUCT_LIST = "VPD_STRUCT_LIST";
	private static final String NUMBER_OF_PROC_VPDS = "NUMBER_OF_PROC_VPDS";
	private static final String SIZE_OF_PROC_VPDS = "SIZE_OF_PROC_VPDS";
	private static final String PROC_LOCATION_CODE = "PROC_LOCATION_CODE";
	private static final String PROC_CCIN_NUMBER = "PROC_CCIN_NUMBER";
	
	/**
	 * This function gets the processor VPD information
	 * @param cmdMgr
	 * @return list of FspGetProcessorVPDInformation
	 */
	static List<FspGetProcessorVPDInformation> getProcessorVPDInformation(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException {

		List<FspGetProcessorVPDInformation> processorVPDs = new ArrayList<FspGetProcessorVPDInformation>();

		Hashtable response = cmdMgr.doPhypCommand(GET_PROCESSOR_VPD_INFORMATION, null);

	    // Each array element is read as a Hashtable keyed by PROC_LOCATION_CODE and
	    // PROC_CCIN_NUMBER; the result list keeps the array's order.
	    Object[] vpdInfoList = (Object[])response.get(VPD_STRUCT_LIST );
            
	    for (int index = 0; index < vpdInfoList.length; index++) 
	    {
			Hashtable ht = (Hashtable)vpdInfoList[index];
			// location code arrives as binary data
			byte[] tempArray = (byte[])ht.get(PROC_LOCATION_CODE);
		    // The location code bytes are decoded with the platform default charset and trimmed,
		    // so padding spaces around the code are dropped.
		    String locationCode = new String(tempArray).trim();
			// Unlike the location code, the CCIN is read directly as a String with no trimming.
			String ccinNumber = (String)ht.get(PROC_CCIN_NUMBER);
		    HMCLogger.log("FspGetProcessorVPDInformation.location code = " + locationCode);
		    HMCLogger.log("FspGetProcessorVPDInformation.CCIN number = " + ccinNumber);
	        FspGetProcessorVPDInformation s = new FspGetProcessorVPDInformation(locationCode, ccinNumber);
			processorVPDs.add(s);
	    }
		return processorVPDs;
	}
	
	public String getProcessorLocationCode() {
		return this.mProcessorLocationCode;
	}
	
	public String getProcessorCCINNumber() {
		return this.mCCINNumber;
	}

	public String toString() {
			
			String mProcessorLocationCodeStr = "ProcessorLocationCode = ";
			String mCCINNumberStr = "CCIN Number = ";
			if (this.mProcessorLocationCode != null)
		       mProcessorLocationCodeStr += this.mProcessorLocationCode;
			if ( this.mCCINNumber != null)
		       mCCINNumberStr += this.mCCINNumber;

			// For location "U1-C2" and CCIN "52F0" this gives "ProcessorLocationCode = U1-C2; CCIN
			// Number = 52F0; ", trailing separator included.
			return mProcessorLocationCodeStr + "; " + mCCINNumberStr + "; ";
	}
}
