/*
 * Runs the GET_BSR_CAPABILITIES command through the given command manager and keeps three unsigned
 * 32-bit values read by key from the reply table. The fields stay null from the package-private
 * constructor until getBsrCapabilities fills them, and the getters and toString only read them, so
 * calling those first gives nulls or bare labels.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;

public class FspBsrCapabilities {
	private final static String GET_BSR_CAPABILITIES = "GET_BSR_CAPABILITIES";
	
	private final static String TOTAL_NUMBER_OF_BSR_ARRAYS = "TOTAL_NUMBER_OF_BSR_ARRAYS";
	private final static String NUMBER_OF_BYTES_IN_BSR_ARRAY = "NUMBER_OF_BYTES_IN_BSR_ARRAY";
	private final static String NUMBER_OF_BSR_REGISTERS_CURR_AVAILABLE = "NUMBER_OF_BSR_REGISTERS_CURR_AVAILABLE";
	
	private UnsignedInt32 mTotalNumberBsrArrays;
	private UnsignedInt32 mNumberBytesBsrArray;
	private UnsignedInt32 mNumberBsrCurAvail;
	
	@Override
	public String toString() {
		String totalNumberBsrArraysStr = "totalNumberOfBsrArrays=";
		String numberBytesBsrArrayStr = "numberOfBytesInBsrArray=";
		String numberBsrCurAvailStr = "numberOfBsrCurrAvail=";
		
		// Each field is checked separately; when one is null its label stays empty, e.g.
		// "totalNumberOfBsrArrays=; numberOfBytesInBsrArray=4; ...".
		if (mTotalNumberBsrArrays != null) {
			totalNumberBsrArraysStr += mTotalNumberBsrArrays.toString();
		}
		
		if (mNumberBytesBsrArray != null) {
			numberBytesBsrArrayStr += mNumberBytesBsrArray.toString();
		}
		
		if (mNumberBsrCurAvail != null) {
			numberBsrCurAvailStr += mNumberBsrCurAvail.toString();
		}
		
		return (totalNumberBsrArraysStr + "; " +
			    numberBytesBsrArrayStr + "; " +
			    numberBsrCurAvailStr);
	}
	
	FspBsrCapabilities() {
		// Nothing to do in here.
	}
	
	/**
	 * Reads all the capabilities for that server.
	 * 
	 * @param cmdMgr  The command manager.
	 * @return this object, filled with the values read.
	 */
	FspBsrCapabilities getBsrCapabilities (FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {
		// The command is sent with a null argument array because it needs no input.
		Hashtable response = cmdMgr.doPhypCommand(GET_BSR_CAPABILITIES, null);

		// A key missing from the reply leaves its field null, and a value of another type would
		// throw ClassCastException here.
		mTotalNumberBsrArrays = (UnsignedInt32)response.get(TOTAL_NUMBER_OF_BSR_ARRAYS);
		mNumberBytesBsrArray = (UnsignedInt32)response.get(NUMBER_OF_BYTES_IN_BSR_ARRAY);
		mNumberBsrCurAvail = (UnsignedInt32)response.get(NUMBER_OF_BSR_REGISTERS_CURR_AVAILABLE);

		// Returning this lets a caller build and fill the object in one expression.
		return this;
	}
	
	public UnsignedInt32 getTotalNumberOfBsrArrays () {
		return mTotalNumberBsrArrays;
	}
	
	public UnsignedInt32 getNumberOfBytesInBsrArray () {
		return mNumberBytesBsrArray;
	}
	
	public UnsignedInt32 getNumberOfBsrCurAvail () {
		return mNumberBsrCurAvail;
	}
}
