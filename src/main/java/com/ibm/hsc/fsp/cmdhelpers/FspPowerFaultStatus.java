/*
 * Queries the service processor for the power fault status of one location code and gathers the
 * reply into this object's fields. getPowerFaultStatusRequestCmd sends the request through
 * FSPCmdMgr.doPhypCommand. If the reply is split, it pulls the remaining chunks by key into one
 * buffer, prepends a two-byte entry count, and parses that buffer into per-component status and
 * location-code arrays. Callers then read the outcome through the getters. On a nonzero return
 * code only the return code and additional data are set, and the component arrays stay null.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.PIParseResponse;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.IOException;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspPowerFaultStatus {

	private UnsignedInt16 mReturnCode;
	/**
	 * Starts at 0xff and keeps that value when the first reply carries a nonzero return code,
	 * because FAULT_STATUS is read only on success.
	 */
	private UnsignedInt8 mFaultStatus = new UnsignedInt8((short) 0xff);
	private String[] mLocationCodes = null;
	private UnsignedInt8[] mStatus = null;
	private byte[] mAdditionalData = null;
	
	private static final int PEX_CMD_TIMED_OUT = 300000;
	
	private static final String GET_POWER_FAULT_STATUS_REQUEST = "GET_POWER_FAULT_STATUS_REQUEST";
	private static final String DISCARD_REMAINING_RESP_DATA = "DISCARD_REMAINING_RESP_DATA";
	private static final String GET_REMAINING_RESP_DATA = "RGET_REMAINING_RESP_DATA";

	// keys of return hashtable
	private static final String RETURN_CODE = "RETURN_CODE";

	// GET_POWER_FAULT_STATUS_REQUEST
	private static final String TOTAL_LENGTH = "TOTAL_LENGTH";
	private static final String PKG_LENGTH = "PKG_LENGTH";
	private static final String REMAIN_LENGTH = "REMAIN_LENGTH";
	private static final String RESP_DATA_KEY = "RESP_DATA_KEY";
	private static final String FAULT_STATUS = "FAULT_STATUS";
	private static final String ENTRY_NUM = "ENTRY_NUM";
	private static final String RESP_DATA = "RESP_DATA";
	private static final String ADDT_DATA_LEN = "ADDT_DATA_LEN";
	private static final String ADDT_DATA = "ADDT_DATA";
	private static final String RET_CODE_DATA = "RET_CODE_DATA";
	
	private static final String RESPONSE_DATA = "RESPONSE_DATA";
	
	private static final String COMPONENT_ENTRY_LIST = "+COMPONENT_ENTRY_LIST";
	private static final String STATUS = "STATUS";
	private static final String LOC_CODE = "LOC_CODE";
	
	private static final String POWER_FAULT_STATUS_COMPONENTS = 
		"POWER_FAULT_STATUS_COMPONENTS";
	
	private static final String POWER_FAULT_STATUS_COMPONENT_LIST = 
		"POWER_FAULT_STATUS_COMPONENT_LIST";

	FspPowerFaultStatus() {
		// constructor
	}

	/**
	 * Copies all of src into dest starting at beginNdx and returns the index just past the copied
	 * bytes, so successive calls append chunks one after another; dest must have room for beginNdx
	 * plus src.length bytes or an ArrayIndexOutOfBoundsException is thrown.
	 */
	private int copyData(byte[] src, byte[] dest, int beginNdx) {
		HMCLogger.log("dest.length: " + dest.length + " beginNdx: " + beginNdx);
		for (int i = 0; i < src.length; i++) {
			dest[beginNdx + i] = src[i];
		}
		return beginNdx + src.length;
	}

	FspPowerFaultStatus getPowerFaultStatusRequestCmd(FSPCmdMgr cmdMgr,
			String locCode
	) throws PIHscCmdMgrException {

		Hashtable<String, Object> resp;
		byte[] respData;
		int totalBytes;
		int remainBytes, entryNum;
		byte[] tempRespData;
		int curNdx;
		long key;
		
		// The location code is sent as two string arguments, its length first; a 10-character code
		// becomes "10" followed by the code itself.
		resp = cmdMgr.doPhypCommand(GET_POWER_FAULT_STATUS_REQUEST,
				new String[] { "" + locCode.length(), locCode},
				PEX_CMD_TIMED_OUT, null, null, null, null, null);

		mReturnCode = (UnsignedInt16) resp.get(RETURN_CODE);
		
		if (mReturnCode.intValue() != 0) {
			// if return code is error, return immediately
			mAdditionalData = (byte[]) resp.get(ADDT_DATA);
			
			return this;
		} 
		
		// success
		mFaultStatus = (UnsignedInt8) resp.get(FAULT_STATUS);
		
		totalBytes = ((UnsignedInt32) resp.get(TOTAL_LENGTH)).intValue();
		entryNum = ((UnsignedInt16) resp.get(ENTRY_NUM)).intValue();
		HMCLogger.log("total resp data bytes: " + totalBytes);
		// With no response bytes there is nothing to parse, so the method returns with the fault
		// status set but the component arrays left null, and getCompNum then reports 0.
		if (totalBytes == 0) {
			return this;
		}
		
		// Sized for all response bytes plus the two-byte count header; with a total of 100 bytes
		// the buffer is 102 long and the first chunk is copied starting at index 2.
		respData = new byte[totalBytes + 2]; 
				// 2 leading bytes hold the entry count for parsing the whole buffer

		tempRespData = (byte[]) resp.get(RESP_DATA);		
		remainBytes = ((UnsignedInt32) resp.get(REMAIN_LENGTH)).intValue();
		
		curNdx = copyData(tempRespData, respData, 2);
		
		// The key identifies the pending reply and is passed to both the fetch and the discard
		// commands below.
		key = ((UnsignedInt32) resp.get(RESP_DATA_KEY)).longValue();

		/**
		 * Fetch the remaining response data with RGET_REMAINING_RESP_DATA,
		 * then discard what is left on the server side.
		 */
		if (remainBytes > 0) {
			// Each round subtracts the chunk length from the bytes still owed; with 60 bytes in
			// the first reply and a remaining length of 40, a single 40-byte chunk brings
			// remainBytes to 0 and ends the loop.
			while (remainBytes > 0) {
				resp = cmdMgr.doPhypCommand(GET_REMAINING_RESP_DATA,
						new String[] { "" + key }, PEX_CMD_TIMED_OUT, (byte[]) null, null, null,
						null, null);
				
				mReturnCode = (UnsignedInt16) resp.get(RETURN_CODE);
				// A failure here returns before parsing, leaving the component arrays null, and
				// takes its error detail from RET_CODE_DATA rather than ADDT_DATA.
				if (mReturnCode.intValue() != 0) {
					// if bad retcode, return immediately
					mAdditionalData = (byte[]) resp.get(RET_CODE_DATA);
					
					return this;
				}

				tempRespData = (byte[]) resp.get(RESPONSE_DATA);
				remainBytes -= tempRespData.length;
				
				curNdx = copyData(tempRespData, respData, curNdx);
			}
			
			cmdMgr.doPhypCommand(DISCARD_REMAINING_RESP_DATA,
					new String[] { "" + key }, PEX_CMD_TIMED_OUT, (byte[]) null, null, null,
					null, null);
		}
		
        // re-fill entryNum since command file intends this!
        respData[0] = (byte)((entryNum >> 8) & 0xff);
        // Big-endian split of the count into the header: entryNum 300 gives respData[0] = 0x01 and
        // respData[1] = 0x2C.
        respData[1] = (byte)((entryNum) & 0xff);
        
		// parse response data by the POWER_FAULT_STATUS_COMPONENTS structure
        try {
			resp = (Hashtable<String, Object>) 
				PIParseResponse.parseByCmd(POWER_FAULT_STATUS_COMPONENTS, respData);
			// Both arrays are sized by the entry count from the first reply, not by the parsed
			// list, so any slot beyond the parsed components stays null.
			mStatus = new UnsignedInt8[entryNum];
			mLocationCodes = new String[entryNum];
			Object[] comps = (Object[]) resp.get(POWER_FAULT_STATUS_COMPONENT_LIST);
			if (comps != null && comps.length > 0) {
				for (int i = 0; i < comps.length; i++) {
					Hashtable<String,Object> comp = (Hashtable<String,Object>) comps[i];
					mStatus[i] = ((UnsignedInt8) comp.get(STATUS));
					mLocationCodes[i] = ((String) comp.get(LOC_CODE));
				}
			}
			
			return this;
		} catch (IOException e) {
			e.printStackTrace();
			
			// Parse failures are printed and rethrown as a PIHscCmdMgrException that wraps the
			// IOException.
			throw new PIHscCmdMgrException("0204", e);
		}
	}

	public UnsignedInt8 getFaultStatus() {
		return mFaultStatus;
	}
	
	public UnsignedInt16 getReturnCode() {
		return mReturnCode;
	}
	
	public byte[] getAdditionalData() {
		return mAdditionalData;
	}
	
	/**
	 * Returns 0 both when no parse has filled the arrays and when the entry count was zero.
	 */
	public int getCompNum() {
		if (mStatus == null)
			return 0;
		if (mStatus.length == 0)
			return 0;
		
		return mStatus.length;
	}
	
	/**
	 * Returns null when no components were stored; an index outside the array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public UnsignedInt8 getCompStatus(int ndx) {
		if (mStatus == null)
			return null;
		if (mStatus.length == 0)
			return null;
		return mStatus[ndx];
	}
	
	
	public UnsignedInt8[] getCompStatuses() {
		return mStatus;
	}
	
	public String getCompLocCode(int ndx) {
		if (mLocationCodes == null)
			return null;
		if (mLocationCodes.length == 0)
			return null;
		
		return (mLocationCodes[ndx]);
	}
	
	public String[] getCompLocCodes() {
		return mLocationCodes;
	}
	
}
