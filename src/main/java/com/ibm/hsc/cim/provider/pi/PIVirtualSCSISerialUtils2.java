/*
 * Finds virtual SCSI adapter connections in either direction using the CEC manager's
 * client-adapters table. The table maps "lparId*clientAdapterId" keys to "lparId*serverAdapterId"
 * values. The server lookup reads one entry directly by key. The client lookup scans every entry,
 * because several clients may point at the same server. For each match, the other partition's
 * UserDefinedName is read through cecMgr.getLparMgr, and the results are written to outParams as
 * three single-key Hashtables.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;

public class PIVirtualSCSISerialUtils2{
	
	public PIVirtualSCSISerialUtils2() {
		
	}
	/**
	 * Looks up the server adapter connected to the client adapter given as the
	 * first input parameter and fills outParams with its partition id, partition
	 * user defined name and adapter id.
	 */  
	public static void getServerAdapterData(RClientObjectId lparRid, String lparName, OmCecMgr cecMgr,
            String namespace, Vector inParams, Vector outParams) {     
	
		// Only the first input parameter is read, and it must be a String; the other parameters
		// are not used on this path.
		String clientAdapterID = (String) inParams.elementAt(0);

		getServerAdapterData(lparName, clientAdapterID, cecMgr, outParams );
	}
	
	
	public static void getServerAdapterData(String lparName, String clientDevID, OmCecMgr cecMgr, Vector outParams ){     

		// lparName must contain '*'; for "3*cecA" this gives lparIDStr "3" and cecName "cecA", but
		// with no '*' substring(0, -1) throws.
		String lparIDStr = lparName.substring(0, lparName.indexOf('*'));
		String cecName = lparName.substring(lparName.indexOf('*') + 1);

		String serverLparIDStr = null;
		String serverAdapterStr =  null;
		Hashtable clientAdapters = cecMgr.getClientAdaptersTable(); //returns <client, server> mapping of existing cable connections 


		//key built from the input lpar id and client device id
		String clientAdapterKey = lparIDStr +'*'+clientDevID;  
		//check whether the input lpar id and client device ID is invalid or not 
		if (clientAdapters != null ){
			// For example, the key "3*5" might map to "1*2", which gives server partition id 1 and
			// server adapter id 2.
			String serverAdapterKey =(String) clientAdapters.get(clientAdapterKey);
			if(serverAdapterKey != null && serverAdapterKey.length()>0){
				serverLparIDStr = serverAdapterKey.substring(0, serverAdapterKey.indexOf('*'));
				serverAdapterStr  =  serverAdapterKey.substring(serverAdapterKey.indexOf('*') + 1);

				OmLparMgr lparMgr=null;
				RObject  lparObj=null;
				// This placeholder is returned when the manager is null or the property lookup
				// fails.
				String userDefName="$$Not$$Set$$";
				try {
					// The manager is looked up with the same "id*cecName" form as lparName,
					// pointing at the server partition on the same CEC.
					lparMgr = cecMgr.getLparMgr(serverLparIDStr+"*"+cecName);
					if (lparMgr!=null){
						lparObj=lparMgr.getObject();
						userDefName=(String)lparObj.getProperty("UserDefinedName");
					}
				} catch (Throwable t) {
					
					// Failures are only printed, so the output is still filled in, using the
					// placeholder name.
					t.printStackTrace();				

				}

				// setSize(3) creates slots 0 to 2 so that setElementAt below does not go out of
				// bounds.
				outParams.setSize(3);
				Hashtable outHash1 = new Hashtable();
				Hashtable outHash2 = new Hashtable();
				Hashtable outHash3 = new Hashtable();

				// The id strings taken from the table value are parsed into UnsignedInt16, so they
				// must be numeric.
				outHash1.put("ServerLparID", new UnsignedInt16(serverLparIDStr));
				outHash2.put("ServerLparUserDefName", userDefName);
				outHash3.put("ServerAdapterID", new UnsignedInt16(serverAdapterStr));
				outParams.setElementAt(outHash1, 0);
				outParams.setElementAt(outHash2, 1);
				outParams.setElementAt(outHash3, 2);
				
				HMCLogger.log("outParams = " + outParams);
			}else{
				//no connection found: return '-1' values
				outParams.setSize(3);

				Hashtable outHash1 = new Hashtable();
				Hashtable outHash2 = new Hashtable();
				Hashtable outHash3 = new Hashtable();

				// When there is no connection, the output has the same three-entry shape, with -1
				// ids and a blank name.
				outHash1.put("ServerLparID", new UnsignedInt16(-1));
				outHash2.put("ServerLparUserDefName", " ");
				outHash3.put("ServerAdapterID", new UnsignedInt16(-1));
				outParams.setElementAt(outHash1, 0);
				outParams.setElementAt(outHash2, 1);
				outParams.setElementAt(outHash3, 2);
				
			}  	    	
		}else{
			//no connection table: return '-1' values

			outParams.setSize(3);

			Hashtable outHash1 = new Hashtable();
			Hashtable outHash2 = new Hashtable();
			Hashtable outHash3 = new Hashtable();

			outHash1.put("ServerLparID", new UnsignedInt16(-1));
			outHash2.put("ServerLparUserDefName", " ");
			outHash3.put("ServerAdapterID", new UnsignedInt16(-1));
			outParams.setElementAt(outHash1, 0);
			outParams.setElementAt(outHash2, 1);
			outParams.setElementAt(outHash3, 2);
		
		}
	}

	public static void getClientAdapterData(RClientObjectId lparRid, String lparName, OmCecMgr cecMgr,
            String namespace, Vector inParams, Vector outParams) {    
		
		String serverAdapterID = (String) inParams.elementAt(0);
		
		getClientAdapterData(lparName, serverAdapterID, cecMgr,  outParams);
		
		
	}

	public static void getClientAdapterData(String lparName, String serverDevID, OmCecMgr cecMgr, 
			 Vector outParams) {     

		String lparIDStr = lparName.substring(0, lparName.indexOf('*'));
		String cecName = lparName.substring(lparName.indexOf('*') + 1);

		String clientLparIDStr = null;
		String clientAdapterIDStr = null;
		Hashtable clientAdapters = cecMgr.getClientAdaptersTable(); //returns <client, server> mapping of existing cable connections        	

		HMCLogger.log("\n\nattention, ***CLIENT*** table is: " + clientAdapters);
		
		Vector clientLparIDVec = new Vector();
		Vector clientLparNameVec = new Vector();
		Vector clientAdapterIDVec = new Vector();
		
		// Both parts are trimmed before the key is built, so " 1" and "2 " give "1*2".
		String serverKey =  (lparIDStr.trim() + '*'+serverDevID.trim());
		HMCLogger.log("GetClientAdapterData: the serverKey is: " + serverKey);
		// When the table is empty, only a log line is written and outParams is left untouched.
		if (clientAdapters.size() > 0 ){
			Iterator i = clientAdapters.keySet().iterator();
			while(i.hasNext()){
				String key = (String) i.next();
				String value = (String)clientAdapters.get(key);
				// The match is made on the table value, not the key, so every client adapter wired
				// to this server adapter is collected.
				if(serverKey.equals(value)){
					
					clientLparIDStr = key.substring(0, key.indexOf('*'));
					clientAdapterIDStr = key.substring(key.indexOf('*') + 1);
					
					String lparUserDefName = "$$Not$$Set$$";
					//get the client partition's user defined name
					try {
						OmLparMgr lparMgr = cecMgr.getLparMgr(clientLparIDStr+"*"+cecName);
						if (lparMgr!=null){
							RObject lparObj=lparMgr.getObject();
							lparUserDefName=(String)lparObj.getProperty("UserDefinedName");
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}
					
					// The three vectors stay parallel: index n of each describes the same client
					// connection.
					clientLparIDVec.add(new UnsignedInt16(clientLparIDStr));
					clientLparNameVec.add(lparUserDefName);
					clientAdapterIDVec.add(new UnsignedInt16(clientAdapterIDStr));
				}
			}
			
			Hashtable outHash1 = new Hashtable();
			Hashtable outHash2 = new Hashtable();
			Hashtable outHash3 = new Hashtable();
			
			outHash1.put("clientLparID", clientLparIDVec);
			outHash2.put("clientLparUserDefName", clientLparNameVec);
			outHash3.put("clientAdapterID", clientAdapterIDVec);
			// These are appended, not set at fixed slots, so they follow anything outParams
			// already holds; with no match each holds an empty Vector.
			outParams.add(outHash1);
			outParams.add(outHash2);
			outParams.add(outHash3);
		}else{
			HMCLogger.log(" PIVirtualSCSISerialUtils.getClientAdapterData(): the clientAdapters table is empty!");
		}
	
	}
	
}
