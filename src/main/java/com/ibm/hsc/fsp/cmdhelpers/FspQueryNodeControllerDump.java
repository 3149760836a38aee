/*
 * Holds one node controller dump result: the constructor copies the location code and status out
 * of a response table by fixed keys, and the getters return them.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

public class FspQueryNodeControllerDump {

    private String mLocCode;
    private UnsignedInt16 mStatus;
	private static final String LOCATION_CODE = "LOCATION_CODE";
	private static final String STATUS = "STATUS";
    
    /**
     * A missing key leaves its field null; a value of another type under a key throws
     * ClassCastException.
     */
    public FspQueryNodeControllerDump(Hashtable data) {              
        mLocCode = (String) data.get(LOCATION_CODE);
        mStatus = (UnsignedInt16) data.get(STATUS);
    }
    
    public String getLocationCode() {
        return mLocCode;
    }
    
    public UnsignedInt16 getStatus() {
        return mStatus;
    }
}
