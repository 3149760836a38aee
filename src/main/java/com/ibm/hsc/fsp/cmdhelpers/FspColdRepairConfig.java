/*
 * Fetches the cold repair configuration list of the service processors and picks out the location
 * code of the entry with a given role. getColdRepairFSPConfig must run first, because it stores
 * the reply's COLD_REPAIR_FSP_CONFIG_ATTRS_LIST in this instance. The two getters then scan that
 * list for FSP_ROLE 1 or 2, decode the LOC_CODE bytes and cache the result in a field.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

public class FspColdRepairConfig {

	private String mPrimaryFRUCode;
	private String mSecondaryFRUCode;
	private Object[] mFspConfigList;

	private static final short PRIMARY = 1;
	private static final short SECONDARY = 2;
	private static final String GET_COLD_REPAIR_FSP_CONFIG = "GET_COLD_REPAIR_FSP_CONFIG";


	public FspColdRepairConfig getColdRepairFSPConfig(FSPCmdMgr cmdMgr)
			throws PIHscServerException, PIHscCmdMgrException {
		HMCLogger.log("Sending the cold repair command down now !");
		Hashtable resp = cmdMgr.doFSPCommand(FspColdRepairConfig.GET_COLD_REPAIR_FSP_CONFIG);

		mFspConfigList = (Object[]) resp
				.get("COLD_REPAIR_FSP_CONFIG_ATTRS_LIST");
		return this;
	}

	/**
	 * Returns null before the list is fetched or when it is empty. The loop does not stop at a
	 * match, so of two role-1 entries the later one wins, and with no match the earlier cached
	 * value, null at first, is returned.
	 */
	public String getPrimaryFRULocationCode() {

		if (null == mFspConfigList || 0 == mFspConfigList.length)
			return null;

		for (int i = 0; i < mFspConfigList.length; i++) {

			Hashtable configStructHash = (Hashtable) mFspConfigList[i];
			if (((UnsignedInt8) configStructHash.get("FSP_ROLE")).shortValue() == PRIMARY) {
				// The bytes are decoded in the platform default charset, and trim drops leading
				// and trailing characters at or below a space, NUL included.
				mPrimaryFRUCode = new String(
						(byte[]) configStructHash.get("LOC_CODE")).trim();
				HMCLogger.log("The primary physical location code is "
						+ mPrimaryFRUCode);
			}
		}

		return mPrimaryFRUCode;

	}

	/**
	 * Scans the list the same way as the primary getter, matching role 2 instead.
	 */
	public String getSecondaryFRULocationCode() {

		if (null == mFspConfigList || 0 == mFspConfigList.length)
			return null;

		for (int i = 0; i < mFspConfigList.length; i++) {

			Hashtable configStructHash = (Hashtable) mFspConfigList[i];
			if (((UnsignedInt8) configStructHash.get("FSP_ROLE")).shortValue() == SECONDARY) {
				mSecondaryFRUCode = new String(
						(byte[]) configStructHash.get("LOC_CODE")).trim();
				HMCLogger.log("The secondary physical location code is "
						+ mSecondaryFRUCode);
			}
		}

		return mSecondaryFRUCode;

	}

}
