/*
 * Reads and acknowledges platform event log entries for the client's managed system by forwarding
 * each request to the adapter through CvMethodRouter2. Every method builds a HashMap of named
 * arguments, replaces a null location code with the placeholder string "~NULL+^VALUE~", calls one
 * adapter method on m_client's object id and unpacks a named output. m_client must be set by a
 * subclass before any call; the router is looked up again on each call and kept in cv.
 */
package com.ibm.hmc.idp.common;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hmc.idp.client.PlatformEventLogObject;
import com.ibm.hmc.propertybean.sys.PlatformEventLogBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ByteUtilities;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public abstract class IdpPelEvents 
    implements PlatformEventLogObject {
    
    protected IdpClient m_client;
    private CvMethodRouter2 cv;


    public PlatformEventLogBean getCurrentPlatformEventLog(int flags, 
                                        String LocCode) throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        inArgs.put("Flags", new UnsignedInt16(flags));
		if (null == LocCode) {
			// The placeholder is sent in place of null, so the "LocCode" argument is always
			// present in the map.
			LocCode = "~NULL+^VALUE~";
		}
		inArgs.put("LocCode", LocCode);

        cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod( m_client.getObjectId(),
                            "GetCurSPErrLogEntryID", inArgs, outArgs );
                            
        // Returns null if the adapter put no "Bean" entry in the output map.
        return (PlatformEventLogBean)outArgs.get("Bean");
    }

    public byte[] getPlatformEventLog(UnsignedInt32 id, String LocCode)
        throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        inArgs.put("EntryID", id);
        if (null == LocCode) {
            LocCode = "~NULL+^VALUE~";
        }
        inArgs.put("LocCode", LocCode);

        cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod( m_client.getObjectId(),
            "GetSPErrorLog", inArgs, outArgs );
            
        String hexData = (String)outArgs.get("HexData");
        // The adapter answers with the same placeholder when there is no log data, which becomes
        // an empty array; a missing "HexData" entry would throw NullPointerException here.
        if (hexData.equals("~NULL+^VALUE~")) {
            return new byte[0];
        }
        
        return ByteUtilities.hexStringToByteArray( hexData );
    }    
 
   public PlatformEventLogBean getPlatformEventLogList(int listType, 
                                        UnsignedInt32 startEventId, 
                                        String locCode,                                        
                                        int listContentsFlags, 
                                        int maxNumberOfLogEntries)
        throws PIHscClientException {

        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        // Arguments are wrapped in the CIM unsigned types the adapter expects; the list type is
        // narrowed to short before being wrapped as an 8-bit unsigned value.
        inArgs.put("ListGenerationType", new UnsignedInt8((short) listType));
        inArgs.put("ListContentsFlags", new UnsignedInt16(listContentsFlags));
        inArgs.put("StartingLogEntryID", startEventId);
        inArgs.put("MaxNumberOfEventEntries", new UnsignedInt32(maxNumberOfLogEntries));

        if (null == locCode) {
            locCode = "~NULL+^VALUE~";
        }
        inArgs.put("LocCode", locCode);

        cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod( m_client.getObjectId(),
                            "GetListOfPlatformEventsLogEvents", inArgs, outArgs );
                            
        return (PlatformEventLogBean)outArgs.get("Bean");
    }    
    
    public void acknowledgePlatformEventLog( UnsignedInt32 id, String LocCode)
        throws PIHscClientException {

        HashMap inArgs = new HashMap();

        inArgs.put("EntryID", id);
        if (null == LocCode) {
            LocCode = "~NULL+^VALUE~";
        }
        inArgs.put("LocCode", LocCode);

        cv = CvMethodRouter2.getMethodRouter();
        // No output map is passed, so the only outcome seen by the caller is a normal return or a
        // thrown PIHscClientException.
        cv.callAdapterMethod( m_client.getObjectId(),
            "AcknowledgePlatformEventLogEntry", inArgs, null );
                
    }
}
