/*
 * Reads a service action, its type, a FRU type and a location code from a response table once, at
 * construction, and exposes them through getters.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/*
 * Contains service action, service action type, fru type and
 * location code of an FSP.
 */

public class FspServActionStruct {

	private Byte             m_servAction       = null;	
	private Byte             m_servActionType   = null;
	private Integer          m_fruType          = null;
	private String           m_locCode          = null;

	
	public FspServActionStruct(Hashtable responseHash) {
		parseResponse(responseHash);
	}

	public Byte getServiceAction() {
	    return m_servAction;
	}
	
	public Byte getServiceActionType() { 
	    return m_servActionType; 
	}
	
	public Integer getFruType() { 
	    return m_fruType; 
	}
	
	public String getLocCode() { 
	    return m_locCode; 
	}
	
	private void parseResponse(Hashtable responseHash) {
		
		// Each key must be present, because a null value makes the byteValue, intValue or trim
		// call throw NullPointerException; the unsigned values are narrowed into Java's signed
		// Byte and Integer, and trim drops surrounding whitespace from the location code.
		m_servAction    = new Byte( ((UnsignedInt8)responseHash.get("SERVICE_ACTION")).byteValue() );
		m_servActionType= new Byte( ((UnsignedInt8)responseHash.get("SERVICE_ACTION_TYPE")).byteValue() );
		m_fruType       = new Integer( ((UnsignedInt32)responseHash.get("FSP_FRU_TYPE")).intValue() );
		m_locCode       = ((String)responseHash.get("FSP_LOC_CODE")).trim();
		
	}

}
