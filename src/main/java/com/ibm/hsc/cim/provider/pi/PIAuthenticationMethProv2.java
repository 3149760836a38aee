/*
 * Serves four system-manager methods through the RClientObjectId interface: platform password,
 * password change, system IP replacement and platform credential update. invokeMethodImpl resolves
 * the system name from rid and maps the method name with lookupMethodId. It reads plain values
 * from inParams in fixed positions, calls the manager and stores a Hashtable with one returnCode
 * entry as the sole element of outParams. In-parameters arrive as raw objects rather than
 * CIMProperty wrappers, and the returned value is always an 8-bit zero.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIAuthenticationMethProv2 extends PIHscMProviderBase2 {

	/* 4 methods in this class */
	private static final int METH_ID_UNRECOGNIZED = -1;
	private static final int METH_ID_PLATFORM_PASSWORD = 1;
	private static final int METH_ID_SET_PASSWORD = 2;
	private static final int METH_ID_REPLACE_IP_ADDRESS = 3;
	private static final int METH_ID_UPD_PASSWORD = 4;

	private static final String METH_NAME_PLATFORM_PASSWORD = "platformPassword";
	private static final String METH_NAME_UPD_PLATFORM_PASSWORD = "updatePlatformCredentials";
	private static final String METH_NAME_SET_PASSWORD = "setPassword";
	private static final String METH_NAME_REPLACE_IP_ADDRESS = "replaceSysIP";

	private void debug(String str) {
		HMCLogger.log("| AuthenticationMethProv." + str);
	}

	@Override
	public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
			throws PIHscServerException, CIMException {

		UnsignedInt8 response = new UnsignedInt8((short) 0);
		String name = _getObjectName(rid);
		int rtn = 0;
		int index = 0;
		int indexval = 0;
		
		Hashtable outHash = null;
		
		OmSysMgr omsm = null;

		// The placeholder name counts as no name, so omsm stays null and the call falls to the
		// logging branch.
		if ((name == null) || (name.equals("$$Not$$Set$$"))) {
			name = null;
		} else {
			omsm = OmSysMgr.getSysMgr(name);
		}

		// Without a manager nothing is called and outParams is left as passed in, while the caller
		// still gets zero.
		if (omsm != null) {

			switch (lookupMethodId(methodName)) {

			case METH_ID_PLATFORM_PASSWORD:
				String password = (String) inParams.elementAt(0);
				rtn = omsm.platformPassword(password);
				outHash = new Hashtable();
				index = 0;
				outHash.put("returnCode", new UnsignedInt16(rtn));
				// outParams is sized to one before setElementAt, which would otherwise throw on an
				// empty Vector, and any earlier elements are dropped.
				outParams.setSize(1);
				outParams.setElementAt(outHash, index++);				
				break;

			case METH_ID_SET_PASSWORD:

				index = 0;
				UnsignedInt8 pwToUpdate = (UnsignedInt8) inParams.elementAt(index++);
				String currentPassword = (String) inParams.elementAt(index++);
				String newPassword = (String) inParams.elementAt(index++);
				rtn = omsm.setPassword(pwToUpdate, currentPassword, newPassword);

				index = 0;
				outHash = new Hashtable();
				outHash.put("returnCode", new UnsignedInt16(rtn));
				outParams.setSize(1);
				outParams.setElementAt(outHash, index++);				
				debug("outParms = " + outParams);

				for (int r = 0; r < outParams.size(); r++) {
					HMCLogger.log("outParms[" + r + "] = " + outParams.elementAt(r));
				}
				break;
				
			case METH_ID_REPLACE_IP_ADDRESS:
				
				debug(" replaceSysIP: call Provider = replaceSysIP");
				debug(" replaceSysIP: inParams = " + inParams);

				// Element 0 is the current IP address and element 1 the replacement, and the
				// manager's code goes into returnCode unchanged.
				String oldIpAddress = (String) inParams.elementAt(0);
				String newIpAddress = (String) inParams.elementAt(1);				
				int rtnval = omsm.replaceSysIP(oldIpAddress,newIpAddress);

				indexval = 0;
				outHash = new Hashtable();
				outHash.put("returnCode", new UnsignedInt16(rtnval));
				outParams.setSize(1);
				outParams.setElementAt(outHash, indexval++);				
				debug(" replaceSysIP: rtnval = " + rtnval);
				debug(" replaceSysIP: outParams = " + outParams);

				break;
							
			case METH_ID_UPD_PASSWORD:
				
				String userName = (String) inParams.elementAt(0);
				// Reuses the password variable declared in the platformPassword case, since all
				// cases of a switch share one scope.
				password = (String) inParams.elementAt(1);
				// A user name over 256 characters or a password over 64 fails with B604 before the
				// manager is called. For example, a 65-character password is rejected, while null
				// values pass this check.
				if ( (userName != null && userName.length() > 256) || (password != null && password.length() > 64) )
				{
					HMCLogger.log("Invalid Login UserId/Password Length");
					throw new PIHscServerException("B604", new String [] { "Invalid Login UserId/Password Length" },
							null);
				}
				rtn = omsm.updatePlatformCredentials(userName,password);
				index = 0;
				outHash = new Hashtable();
				outHash.put("returnCode", new UnsignedInt16(rtn));
				outParams.setSize(1);
				outParams.setElementAt(outHash, index++);				
				break;
				
			default:
				// we are confused, the CIM request passed the XML
				// ParseHandler, the correct provider was presumably called, but
				// the method requested is unknown.
				// this is error MISSING_WRONG_METHOD
				throw new PIHscServerException("1581", new String[] { methodName }, null);
			}
		} else {
			HMCLogger.log("Calling " + methodName + ", cannot find sysmgr named " + name);
		}

		debug("Exiting invokeMethodImpl");

		return response;
	}

	/**
	 * Matching is exact and case-sensitive: updatePlatformCredentials maps to
	 * METH_ID_UPD_PASSWORD, and any other unlisted name yields METH_ID_UNRECOGNIZED, which the
	 * switch reports as error 1581.
	 */
	private int lookupMethodId(String methName) {

		int methId = METH_ID_UNRECOGNIZED;

		if (METH_NAME_PLATFORM_PASSWORD.equals(methName)) {
			methId = METH_ID_PLATFORM_PASSWORD;
		} else if (METH_NAME_SET_PASSWORD.equals(methName)) {
			methId = METH_ID_SET_PASSWORD;
		} else if (METH_NAME_REPLACE_IP_ADDRESS.equals(methName)) {
			methId = METH_ID_REPLACE_IP_ADDRESS;
		} else if (METH_NAME_UPD_PLATFORM_PASSWORD.equals(methName)) {
			methId = METH_ID_UPD_PASSWORD;
		}
		return methId;
	}

	/**
	 * The locking identifier is the same system name invokeMethodImpl uses to find the manager.
	 */
	public String getLockingID(RClientObjectId rid, String action, Vector objs) {
		return _getObjectName(rid);
	}
}
