package com.ibm.hmc.idp.common;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * This object retrieves the LDAP authentication status.
 * 
 * 
 */
public class IdpLdapAuthStatus {
	/** Definitions of LDAP enablement values */
	public static final int ENABLED = 1;

	public static final int DISABLED = 0;

	public static final int GET_LDAP_ENABLEMENT_VALUE_FAIL = 534;

	/** The client whose object id is used for the adapter calls */
	private IdpClient m_cecClient;

	private ObjectId clientId;

	private CvMethodRouter2 cv2;

	private static final String CLASS_NAME = "IdpLdapAuthStatus";

	private static boolean debug = true;

	/**
	 * Constructor for the IdpLdapAuthStatus object
	 * 
	 * @param 	client client for managing connection with the managed objects
	 */
	public IdpLdapAuthStatus(IdpClient client) {
		m_cecClient = client;
		// The object id and router are captured once here, and every later call uses these same
		// references.
		clientId = m_cecClient.getObjectId();
		cv2 = CvMethodRouter2.getMethodRouter();
	}

	/**
	 * This method gets the current LDAP authentication status through the adapter.
	 * 
	 * @return a Hashtable containing the ldapAuthStatus information
	 */
	public Hashtable getLdapAuthStatus() throws PIHscClientException {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();

		// As shown, debug is never changed from true, so every debug() call prints to stderr.
		debug("getLdapAuthStatus() -->");
		
		// Call the adapter method to get LDAP authentication status
		cv2.callAdapterMethod(clientId, "getLdapAuthenticationStatus", inArgs, outArgs);

		// Set the returned values
		Hashtable authResults = new Hashtable(1);
		// Hashtable rejects null values, so a missing "ldapAuthStatus" output throws
		// NullPointerException instead of returning an empty result.
		authResults.put("ldapAuthStatus", outArgs.get("ldapAuthStatus"));

		debug("<-- getLdapAuthStatus()");
		return authResults;

	}
	
	/**
	 * Each message is prefixed with the class name.
	 */
	private static void debug(Object s) {
		if (debug) {
			System.err.println(CLASS_NAME + ": " + s);
		}
	}

}
