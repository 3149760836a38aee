/*
 * Wraps a console client and forwards console-wide operations to adapter methods through the
 * shared CvMethodRouter2 singleton. Each public method builds an input map where needed, calls
 * callAdapterMethod with the client's object id and an adapter method name, and converts any
 * result into a Java type. Only initializeFrames reads the output map, and only the two support
 * checks use the call's return value. No state is kept beyond the client passed to the
 * constructor.
 */
package com.ibm.hmc.idp.console;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * IdpConsoleTasks class is utillity class for console operations with the Idp console client
 * 
 * 
 */
public class IdpConsoleTasks {

	/**
	 * Instance field: each instance uses the client passed to its own constructor.
	 */
	private IdpConsoleClient s_client;

	public IdpConsoleTasks(IdpConsoleClient console) {
		s_client = console;
	}

	/**
	 * Delegates with a one-element list holding "All_Systems".
	 */
	public String[] initializeFrames() throws PIHscClientException {

		return initializeFrames(new String[] { "All_Systems" });
	}

	public String[] initializeFrames(String[] frameList)
			throws PIHscClientException {

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		// The mode is sent as an UnsignedInt8 with value 1, next to the caller's system list.
		inArgs.put("mode", new UnsignedInt8("1"));
		inArgs.put("systemList", frameList);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(s_client.getObjectId(), "genesisIPL", inArgs,
				outArgs);

		// The adapter must put a Vector under "failureList"; if that entry is missing, failures is
		// null and the next line throws NullPointerException.
		Vector failures = (Vector) outArgs.get("failureList");
		
		// Every element must be a String, or toArray throws ArrayStoreException; an empty vector
		// yields an empty array.
		return (String[]) failures.toArray(new String[failures.size()]);
	}

	public void rebuildConsole() throws PIHscClientException {
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(s_client.getObjectId(), "rebuildConsole", null,
				null);

	}

	public boolean isLparMigrationSupported() throws PIHscClientException {

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		Object ret = cv.callAdapterMethod(s_client.getObjectId(),
				"SupportLparMigration", null, null);
		// The adapter result must be an UnsignedInt8, or the cast fails; only the value 1 counts
		// as supported, so 0 or 2 both give false.
		int retVal = ((UnsignedInt8) ret).intValue();

		return retVal == 1;

	}

	public boolean isBSRSupported() throws PIHscClientException {

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		Object ret = cv.callAdapterMethod(s_client.getObjectId(),
				"SupportBsr", null, null);
		// Same rule as isLparMigrationSupported: exactly 1 means true.
		int retVal = ((UnsignedInt8) ret).intValue();

		return retVal == 1;

	}

	public void disableSurveillance() throws PIHscClientException {
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(s_client.getObjectId(),
				"TempraryDisconnAllConnections", null, null);
		
	}

	public void setCecPowerSavingMode(AbstractList list, UnsignedInt8 mode) throws PIHscClientException {
		
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		
		// Every list element must be a String, since it is copied into a String[]; the list must
		// not be null.
		inArgs.put("systemList", (String[]) list.toArray(new String[list.size()]));
		inArgs.put("mode", mode);
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(s_client.getObjectId(), "SetPowerSavingMode",
				inArgs, outArgs);
		
	}

	public void setInactiveProfMigPolicy(UnsignedInt8 inactiveProfPolicy) throws PIHscClientException {

		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		
		inArgs.put("inactiveProfPolicy", inactiveProfPolicy);
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(s_client.getObjectId(),
				"SetInactiveProfMigPolicyOnAllCecs", inArgs,
				outArgs);
		
	}

}
