package com.ibm.hmc.idp.dlpar;

import com.ibm.hmc.idp.client.IdpDlparClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.rep.client.RClientObject;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * IdpDlparCommon class provides operations like rmc check,
 * partition type lookup, debug logging, message lookup etc required for all
 * resource types.
 * 
 * 
 */
public class IdpDlparCommon {

	protected IdpDlparClient m_client;

	private static final String DB_TAG = "IdpDlparTrace >";


	public IdpDlparCommon(IdpDlparClient dlparClient) {
		m_client = dlparClient;

	}

	/**
	 * Returns if Resource Monitor Connection exists for LPAR.
	 * 
	 * @return isRMCConnectionExist true if it exists else false
	 * @throws PIHscClientException
	 */
	public boolean isRMCConnectionExist() throws PIHscClientException {
		debug("in isRMCConnectionExist()");
		// A missing DLPARCapabilities property counts as 0, i.e. no RMC connection. Any nonzero
		// value counts as connected.
		int rmcConn = 0;
		RClientObject rclntObj = m_client.getRClientObject();
		UnsignedInt32 dlparCap = (UnsignedInt32) rclntObj
				.getProperty("DLPARCapabilities");
		if (dlparCap != null) {
			rmcConn = dlparCap.intValue();
		}
		debug("DLPAR Capabilities value : " + rmcConn);
		if (rmcConn == 0) {
			debug("R M C   Connection does not exist");
			return false;
		} else {
			debug("R M C   Connection exists");
			return true;
		}
	}

	// Not implemented here; always returns 0.
	public int removeVirtualSlots(Vector vslots, int timeout, short detailLevel,
			boolean noRMCConnection) throws PIHscClientException {
		return 0;
	}

	// Not implemented here; always returns false.
	public boolean dlparEnabled(String res) throws PIHscClientException {
		return false;
	}

	
	/**
	 * Returns null when DefinitionState is absent. Any state other than 129 or 130 is reported as
	 * RPA_PARTITION.
	 */
	public String getPartitionType() {
		debug("in getPartitionType()");
		RClientObject lparObj = m_client.getRClientObject();
		UnsignedInt8 uint8 = (UnsignedInt8) lparObj.getProperty("DefinitionState");
		short defState = 0;
		if (uint8 != null) {
			defState = uint8.shortValue();
			debug("defState = " + defState);
			// definition states 130 and 129 denote an OS/400 partition
			if (130 != defState && 129 != defState) {
				debug("RPA_PARTITION");
				return "RPA_PARTITION";
			} else {
				debug("OS400_PARTITION");
				return "OS400_PARTITION";
			}
		}
		return null;
	}

	/*
	 * Retrieve the localized messageString for the given key from the Resource Bundle and
	 * adds the substitution params if necessary.
	 */
	String getMessage(String messageKey, String defaultMessage, Object[] substitution) {
		return HSCResourceBundleUtil.getMessage("PIDLPARBundle",messageKey,defaultMessage,substitution);
	}
	
	
	/**
	 * Logs the message through HMCLogger, prefixed with the trace tag.
	 * 
	 * @param <code>message</code>
	 */
	void debug(Object message) {
		HMCLogger.log(DB_TAG + ": "+ message);
	}

	/**
	 * Returns true if this DLPAR operation is for an RPA type Partition.
	 * false otherwise.
	 * 
	 * @return
	 */
	boolean isRPA() {
		// equals on the literal tolerates the null type, so a partition without DefinitionState
		// gives false here and in isOS400.
		String type = getPartitionType();
		return "RPA_PARTITION".equals(type);
	}

	/**
	 * Returns true if this DLPAR operation is for an OS400_PARTITION.
	 * false otherwise.
	 * 
	 * @return
	 */
	boolean isOS400() {
		String partitionType = getPartitionType();
		debug("part type : " + partitionType);
		return "OS400_PARTITION".equals(partitionType);
	}



	/**
	 * Parses the slot id from the partition name, ignoring anything from the
	 * first '*' onwards.
	 */
	short  getPartitionSlotId(String parName) {
		String parNameSub =  null;
		// Only the text before the first '*' is parsed, e.g. "12*abc" gives 12 and "12" gives 12.
		// Short.parseShort throws NumberFormatException for an empty prefix such as "*abc", for
		// non-digits, or for values outside -32768 to 32767. A null name throws
		// NullPointerException.
		if(parName.indexOf("*") == -1){
			parNameSub = parName;
		}
		else{
			parNameSub = parName.substring(0, parName.indexOf("*"));
		}
		return Short.parseShort(parNameSub);
	}
	
	/**
	 * Generate the data structure which is used to input to dlpar methods
	 * 
	 * @param parIntName
	 * @return inArg which is having input parameters
	 */
	private HashMap getInputVector(String parIntName){
		HashMap inArg = new HashMap();
		// For example, the name "5*x" yields the entry LPARSlotID = UnsignedInt16(5).
		UnsignedInt16 uint16 = new UnsignedInt16(getPartitionSlotId(parIntName));
		inArg.put("LPARSlotID", uint16);
		return inArg;
	}
	
}
