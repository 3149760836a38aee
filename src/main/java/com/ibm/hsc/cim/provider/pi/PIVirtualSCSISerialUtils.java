/*
 * Answers CIM method calls that map a virtual SCSI or serial client adapter to the server adapter
 * it connects to, and a server adapter back to all its clients. Both use the CEC manager's
 * client-adapter table, which maps a client partition/adapter key to a server partition/adapter
 * key. Each overload taking CIM arguments reads the adapter id from inParams element 0, unwrapping
 * a CIMValue or a CIMProperty according to GlobalConfig.callMethodsWithValues, and calls the
 * string overload. Results go to outParams in the same two shapes, and partition names fall back
 * to $$Not$$Set$$ when lookup fails.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RObject;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class PIVirtualSCSISerialUtils {

	public static void getServerAdapterData(CIMObjectPath lparPath, String lparName, OmCecMgr cecMgr,
			CIMOMHandle cimHandle, String namespace,
			java.util.Vector inParams, java.util.Vector outParams) {

		String clientAdapterID;
		// The flag chooses whether element 0 is a bare CIMValue or a CIMProperty wrapping one.
		// Either way the value is cast to String.
		if (GlobalConfig.callMethodsWithValues)
			clientAdapterID = (String) ((CIMValue) inParams.elementAt(0)).getValue();
		else
			clientAdapterID = (String) ((CIMProperty) inParams.elementAt(
					0)).getValue().getValue();

		getServerAdapterData(lparName, clientAdapterID, cecMgr, outParams);
	}

	/**
	 * Forward lookup. For lparName "4*cecA" and clientDevID "7", it reads key "4*7"; a value of
	 * "1*3" yields server partition 1, that partition's user-defined name, and adapter 3.
	 */
	public static void getServerAdapterData(String lparName, String clientDevID, OmCecMgr cecMgr, java.util.Vector outParams) {

		// lparName format: <lparId>*<cecName>
		String lparIDStr = lparName.substring(0, lparName.indexOf('*'));
		String cecName = lparName.substring(lparName.indexOf('*') + 1);

		Hashtable clientAdapters = cecMgr.getClientAdaptersTable();

		// 0*3 ... key is <clientPartID>*<clientAdapterID>
		// 1*3 <serverPartID>*<serverAdapterID>

		String clientAdapterKey = lparIDStr + "*" + clientDevID;

		if (clientAdapters != null) {
			String serverAdapterKey = (String) clientAdapters.get(clientAdapterKey);
			// A missing or empty value falls through to the no-match output.
			if (serverAdapterKey != null && (serverAdapterKey.length() > 0)) {
				String serverLparIDStr = serverAdapterKey.substring(0, serverAdapterKey.indexOf('*'));
				String serverAdapterStr = serverAdapterKey.substring(serverAdapterKey.indexOf('*') + 1);

				OmLparMgr lparMgr = null;
				String userDefName = "$$Not$$Set$$"; // default
				// Any failure fetching the server partition's name is printed and the default
				// kept, so both ids are still returned.
				try {
					lparMgr = cecMgr.getLparMgr(serverLparIDStr + "*" + cecName);
					if (lparMgr != null) {
						RObject lparObj = lparMgr.getObject();
						userDefName = (String) lparObj.getProperty("UserDefinedName");
					}
				} catch (Throwable t) {
					t.printStackTrace();
				}

				// setSize(3) makes outParams exactly three slots long, dropping anything past
				// index 2, before the slots are filled by index.
				outParams.setSize(3);
				if (GlobalConfig.callMethodsWithValues) {
					outParams.setElementAt(new CIMValue(new UnsignedInt16(serverLparIDStr)), 0);
					outParams.setElementAt(new
							CIMValue(userDefName), 1);
					outParams.setElementAt(new CIMValue(new UnsignedInt16(serverAdapterStr)), 2);
				} else {
					outParams.setElementAt(new CIMProperty("ServerLparID", new CIMValue(new UnsignedInt16(serverLparIDStr))), 0);
					outParams.setElementAt(new CIMProperty(
							"ServerLparUserDefName", new CIMValue(userDefName)), 1);
					outParams.setElementAt(new CIMProperty("ServerAdapterID", new CIMValue(new UnsignedInt16(serverAdapterStr))), 2);
				}
				HMCLogger.log("outParams = " + outParams);
				// Returning here keeps the no-match values below from overwriting the found ones.
				return;
			}
		}
		// We found no match, set them to -1, blank, -1
		outParams.setSize(3);
		if (GlobalConfig.callMethodsWithValues) {
			outParams.setElementAt(new CIMValue(new UnsignedInt16(-1)), 0);
			outParams.setElementAt(new CIMValue(" "), 1);
			outParams.setElementAt(new CIMValue(new UnsignedInt16(-1)), 2);
		} else {
			outParams.setElementAt(new CIMProperty("ServerLparID", new CIMValue(new UnsignedInt16(-1))), 0);
			outParams.setElementAt(new CIMProperty("ServerLparUserDefName", new CIMValue(" ")), 1);
			outParams.setElementAt(new CIMProperty("ServerAdapterID", new CIMValue(new UnsignedInt16(-1))), 2);
		}
	}

	public static void getClientAdapterData(CIMObjectPath lparPath, String lparName, OmCecMgr cecMgr,
			CIMOMHandle cimHandle, String namespace,
			java.util.Vector inParams, java.util.Vector outParams) {

		String serverAdapterID;
		if (GlobalConfig.callMethodsWithValues)
			serverAdapterID = (String) ((CIMValue) inParams.elementAt(0)).getValue();
		else
			serverAdapterID = (String) ((CIMProperty) inParams.elementAt(
					0)).getValue().getValue();

		getClientAdapterData(lparName, serverAdapterID, cecMgr, outParams);

	}

	/**
	 * Reverse lookup. It scans every entry whose value equals the trimmed <lparID>*<serverDevID>,
	 * so several clients can match one server adapter. The three vectors grow together and stay
	 * aligned index by index.
	 */
	public static void getClientAdapterData(String lparName, String serverDevID, OmCecMgr cecMgr, java.util.Vector outParams) {

		// lparName format: <lparId>*<cecName>
		String lparIDStr = lparName.substring(0, lparName.indexOf('*'));
		String cecName = lparName.substring(lparName.indexOf('*') + 1);

		Hashtable clientAdapters = cecMgr.getClientAdaptersTable();

		HMCLogger.log("\n\nattention, ***CLIENT*** table is: " + clientAdapters);

		Vector clientLparIDVec = new Vector();
		Vector clientLparNameVec = new Vector();
		Vector clientAdapterIDVec = new Vector();

		String serverKey = lparIDStr.trim() + "*" + serverDevID.trim();
		HMCLogger.log("GetClientAdapterData: the serverKey is: " + serverKey);

		// A missing or empty table appends nothing to outParams. A non-empty table with no match
		// still appends three empty arrays.
		if (clientAdapters != null && clientAdapters.size() > 0) {
			String lparUserDefName;
			Iterator i = clientAdapters.keySet().iterator();
			while (i.hasNext()) {
				String key = (String) i.next();
				String value = (String) clientAdapters.get(key);
				if (serverKey.equals(value)) {

					// The key is split at its first '*' into client partition id and client
					// adapter id. Either part must parse as UnsignedInt16 below.
					String clientLparID = key.substring(0, key.indexOf('*'));
					String clientAdapterID = key.substring(key.indexOf('*') + 1);

					lparUserDefName = "$$Not$$Set$$"; // default

					// A failed name lookup is printed and the default kept, so the entry is still
					// added to all three vectors.
					try {
						OmLparMgr lparMgr = cecMgr.getLparMgr(clientLparID + "*" + cecName);
						if (lparMgr != null) {
							RObject lparObj = lparMgr.getObject();
							lparUserDefName = (String) lparObj.getProperty("UserDefinedName");
						}
					} catch (Throwable t) {
						t.printStackTrace();
					}

					clientLparIDVec.add(new UnsignedInt16(clientLparID));
					clientLparNameVec.add(lparUserDefName);
					clientAdapterIDVec.add(new UnsignedInt16(clientAdapterID));

				}
			}

			// Set the outputs
			if (GlobalConfig.callMethodsWithValues) {
				// The arrays are appended in fixed order (partition ids, names, adapter ids) with
				// add rather than setSize, so they land after anything already in outParams.
				outParams.add(new CIMValue(clientLparIDVec, new CIMDataType(23)));
				outParams.add(new CIMValue(clientLparNameVec, new CIMDataType(29)));
				outParams.add(new CIMValue(clientAdapterIDVec, new CIMDataType(23)));
			} else {
				outParams.add(new CIMProperty("clientLparID", new CIMValue(clientLparIDVec, new CIMDataType(23))));
				outParams.add(new CIMProperty("clientLparUserDefName", new CIMValue(
						clientLparNameVec, new CIMDataType(29))));
				outParams.add(new CIMProperty("clientAdapterID", new CIMValue(clientAdapterIDVec, new CIMDataType(23))));
			}

		} else {
			HMCLogger.log(" PIVirtualSCSISerialUtils.getClientAdapterData(): the clientAdapters table is empty!");
		}

	}

}
