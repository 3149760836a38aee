/*
 * Queries the FSP for the LDAP authentication status through the command manager given at
 * construction, and keeps the returned unsigned byte for later reads. A caller runs
 * getLDAPAuthenticationStatus first; until then the getter returns the zero value set when the
 * field is initialized.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * Cec LDAP Status
 * 
 *
 */
public class FspCecLDAPStatus {

	private FSPCmdMgr mCmdMgr;

	private static final String GET_LDAP_STATUS = "GET_LDAP_STATUS";

	public static int RESERVED = 0;
	public static final short LDAP_STATUS_ENABLED = 1;
	public static final short LDAP_STATUS_DISABLED = 0;

	/* Return data from GET_LDAP_STATUS */
	/* => 1 unsigned byte (STATUS) */
	/* ========================================= */

	private static final String STATUS = "STATUS";

	/**
	 * Starts at 0, which equals LDAP_STATUS_DISABLED. It is replaced by whatever the reply holds
	 * under STATUS, so it becomes null if that key is absent, which is why toString checks for
	 * null.
	 */
	private UnsignedInt8 mLdapStatus = new UnsignedInt8((short) 0);

	
	public String toString() {
		String ldapStatus = "ldapStatus=";

		if (this.mLdapStatus != null)
			ldapStatus += mLdapStatus.toString();

		return ldapStatus;
	}

	/**
	 * Constructor.
	 * 
	 * @param theCmdMgr
	 */
	public FspCecLDAPStatus(FSPCmdMgr theCmdMgr) {
		this.mCmdMgr = theCmdMgr;
	}

	/**
	 * Gets the LDAP Authentication Status information.
	 * 
	 * @throws PIHscCmdMgrException
	 */
	public void getLDAPAuthenticationStatus() throws PIHscCmdMgrException {

		Hashtable response = null;

		response = mCmdMgr.doFSPCommand(GET_LDAP_STATUS);

		mLdapStatus = (UnsignedInt8) response.get(STATUS);

		HMCLogger.log("FspCecLDAPStatus::getLDAPAuthenticationStatus = " + this.toString());
	}

	public UnsignedInt8 getLdapStatus() {
		return mLdapStatus;
	}

	public void setLdapStatus(UnsignedInt8 ldapStatus) {
		this.mLdapStatus = ldapStatus;
	}

}
