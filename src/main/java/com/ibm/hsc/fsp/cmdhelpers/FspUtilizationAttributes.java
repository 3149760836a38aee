package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class stores utilization attribute information returned from get_supported_utilization_attributes
 */
public class FspUtilizationAttributes 
{
	// store the classid
	private UnsignedInt16 mClassId;
	
	// store the attribute id
	private UnsignedInt16 mAttributeId;
	
	// cmd that is run to retrieve the data
	private static String GET_SUPPORTED_UTILIZATION_ATTRIBUTES = "GET_SUPPORTED_UTILIZATION_ATTRIBUTES";
	
	// response framework keys
	private static String CLASS_ATTRIBUTE_LIST = "CLASS_ATTRIBUTE_LIST";
	private static String CLASS_ID = "CLASS_ID";
	private static String ATTRIBUTE_ID = "ATTRIBUTE_ID";
	
	/**
	 * Runs the get_supported_utilization_attributes command
	 * @param cmdMgr
	 * @return array of all utilization attributes supported
	 * @throws PIHscCmdMgrException
	 */
	public static FspUtilizationAttributes[] getSupportedUtilizationAttributes(FSPCmdMgr cmdMgr) throws PIHscCmdMgrException
	{
		Hashtable resp = cmdMgr.doPhypCommand(GET_SUPPORTED_UTILIZATION_ATTRIBUTES, null);
		Object[] attrList = (Object[])resp.get(CLASS_ATTRIBUTE_LIST);
		
		// Returns null, not an empty array, when the list is absent or empty, so callers must
		// check for null.
		if (attrList == null || attrList.length == 0)
		{
			HMCLogger.log("Warning: no utilization attributes");
			return null;
		}
		
		// One result per list entry, in the same order as the response.
		FspUtilizationAttributes[] fua = new FspUtilizationAttributes[attrList.length]; 
		for(int i = 0; i < attrList.length; i++)
		{
			// Each entry must be a Hashtable, or the cast throws. A missing CLASS_ID or
			// ATTRIBUTE_ID leaves that field null.
			Hashtable tmpHash = (Hashtable)attrList[i];
			fua[i] = new FspUtilizationAttributes();
			fua[i].mClassId = (UnsignedInt16)tmpHash.get(CLASS_ID);
			fua[i].mAttributeId = (UnsignedInt16)tmpHash.get(ATTRIBUTE_ID);
		}
		return fua;
	}
	
	public UnsignedInt16 getClassId()
	{
		return mClassId;
	}
	
	public UnsignedInt16 getAttributeId()
	{
		return mAttributeId;
	}
}
