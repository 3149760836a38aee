/*
 * Reads reference codes for a partition from the adapter and wraps them as SRCEntry objects. Both
 * methods ask the adapter to parse option data. They then label each entry with the partition id
 * cut from the client's internal name and with the user-defined name.
 */
package com.ibm.hmc.idp.lpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.SRCEntry;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

public class IdpLparSrc {
	
	//parentObject:IdpLparClient
	private IdpLparClient m_lparClient  = null;
	private static final String CLASS_NAME = "IdpLparSrc";	
	
	public IdpLparSrc(IdpLparClient lparClient){
		m_lparClient = lparClient;
	}
	
	public SRCEntry getCurrentSRCInfo() throws PIHscClientException{
		
	    HashMap inArgs = new HashMap();
	    HashMap outArgs = new HashMap();
	    // Asks the adapter to split the option data out, so it comes back separately under
	    // optionalData.
	    inArgs.put("parseOptionData", true);
	    CvMethodRouter2 cv = null;
	    cv = CvMethodRouter2.getMethodRouter();
	    cv.callAdapterMethod(m_lparClient.getObjectId(), "getCurrentSRC", inArgs, outArgs);
	    
	    UnsignedInt32 seqNum = (UnsignedInt32)outArgs.get("seqNum");
		String SRCInfo = (String) outArgs.get("SRCInfo");
		String optionalData = (String) outArgs.get("optionalData");
		String lparIntName = m_lparClient.getIntName();
		// The partition id is the part of the internal name before the first '*', e.g. "3*xyz"
		// gives "3"; a name without '*' makes substring throw.
		String lparId = lparIntName.substring(0 , lparIntName.indexOf('*'));
		String lparName = m_lparClient.getUserDefinedName();
	    
		return new SRCEntry(SRCInfo, optionalData, 0, lparId, lparName);
	}
	
	/**
	 * Sends seqNum and count to the adapter and pairs the returned SRCInfo and optionalData
	 * vectors by index into entries.
	 */
	public Vector getMultipleSRCInfo(long seqNum, int count)throws PIHscClientException{
		
	    HashMap inArgs = new HashMap();
	    HashMap outArgs = new HashMap();
	    Vector SRCEntries = new Vector();

	    // seqNum is narrowed to int before wrapping, so only its low 32 bits are sent.
	    inArgs.put("seqNum", new UnsignedInt32((int) seqNum));
	    inArgs.put("count", new UnsignedInt32(count));
	    inArgs.put("parseOptionData", true);
	    CvMethodRouter2 cv = null;
	    cv = CvMethodRouter2.getMethodRouter();
	    cv.callAdapterMethod(m_lparClient.getObjectId(), "getSrcFromSeqNum", inArgs, outArgs);

	    Vector SRCInfo = (Vector)outArgs.get("SRCInfo");
	    Vector optionalData = (Vector)outArgs.get("optionalData");
	    String lparIntName = m_lparClient.getIntName();
	    String lparId = lparIntName.substring(0 , lparIntName.indexOf('*'));
	    String lparName = m_lparClient.getUserDefinedName();
	    
	    // If either vector is missing, the result is an empty Vector; optionalData must be at
	    // least as long as SRCInfo, or get(i) throws.
	    if(SRCInfo != null && optionalData != null){
		for(int i = 0; i < SRCInfo.size(); i++){
			SRCEntry se = new SRCEntry((String)SRCInfo.get(i), (String)optionalData.get(i), lparId, lparName);
			SRCEntries.add(se);
		    }
	    }
		return SRCEntries;
	}
	
	private void debug(String s){
		HMCLogger.log("IdpLparSrc: " + s);
	}
}
