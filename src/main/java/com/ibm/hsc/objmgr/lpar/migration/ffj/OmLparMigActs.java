package com.ibm.hsc.objmgr.lpar.migration.ffj;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50VSwitch;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
* Migration actions for a single partition taking part in the migration.
*/
public class OmLparMigActs {

	protected OmLparMgr mLparMgr = null;
	protected OmLparMigController mController = null;
	protected PIMigPropBean mMigPropBean = null;
	protected Hashtable mVSwitchNameIdMap = null;
	/**
	 * The value -1 means the capability has not been queried yet; see getExchangeViosCapability.
	 */
	private int mExchangeViosCapability = -1;

	/**
	 * RMC migration status values.
	 */
	public static final int RMC_NEVER_CHECKED = -1;
	public static final int RMC_NO_CONN = 0;
	public static final int RMC_MIG_CAPABLE = 1;
	public static final int RMC_NOT_MIG_CAPABLE = 2;
	public static final int NEED_ERROR_MSG = 0;
	public static final int NEED_WARNING_MSG = 1;
	public static final int NEED_NO_MSG = 2;
	// initialized as invalid
	protected int mRmcMigStatus = RMC_NEVER_CHECKED;

	/**
	 * Constructor
	 * @param lparMgr
	 * @param controller
	 */
	OmLparMigActs(OmLparMgr lparMgr, OmLparMigController controller)  {
		mLparMgr = lparMgr;
		mController = controller;
		mMigPropBean = controller.getMigPropBean();
	}

	/**
	 * @return LPAR Manager instance.
	 */
	public OmLparMgr getLparMgr() {
		return mLparMgr;
	}

	/**
	 * API to extract the LPAR type as necessary.
	 * @return The DefinitionState value of the partition.
	 * @throws RException - If the underlying repository object cannot be obtained.
	 */
	public int getLparType() throws RException {

		RObject lparObj = mLparMgr.getObject();
		UnsignedInt8 defState = (UnsignedInt8)lparObj.getProperty("DefinitionState");
		return defState.intValue();
	}

	/**
	 * API to extract a valid state
	 * @return The PartitionState value of the partition.
	 * @throws RException - If the underlying repository object cannot be obtained.
	 */
	public int getLparState() throws RException {

		RObject lparObj = mLparMgr.getObject();
		UnsignedInt8 state = (UnsignedInt8)lparObj.getProperty("PartitionState");
		return state.intValue();
	}

	/**
	 * API to return whether a LPAR has a RMC conn capabilities for migration or not.
	 * @return True if the DLPAR capabilities allow migration for this kind of partition, otherwise false.
	 * @throws RException - If the underlying repository object cannot be obtained.
	 * Checking for a valid partition capabilities property.
	 */
	public boolean hasRmcConnForMigration() throws RException {

		// A null property fails with A296. Failures here are added as detail errors, not as
		// errors.
		UnsignedInt32 cap = (UnsignedInt32)mLparMgr.getProperty("DLPARCapabilities");
		if (cap == null) {
			String completeLparName = mLparMgr.getUserDefinedName()+" (Partition ID: "+mLparMgr.getLparIndex()+")";
			String lparUserDefName = mLparMgr.getUserDefinedName();
			String [] args = {lparUserDefName};
			String msg = HSCResourceBundleUtil.encodeNLSMsg(
					"HSCCIMExceptionBundle",
					"A296",
					null,
					args);
			System.out.println("For partition "+completeLparName+", the DLPARCap is null.");
			// add it to detail msgs
			mMigPropBean.addDetailError(msg);
			return false;
		}
		// The required bit depends on the runtime subclass: 0x0100 for MSP, 0x0080 for VIOS,
		// 0x0040 for anything else. MSP is tested first.
		if (this instanceof OmLparMigMspActs) {

			if ((cap.intValue() & 0x0100) != 0)
				return true;
			else {
				String completeLparName = mLparMgr.getUserDefinedName()+" (Partition ID: "+mLparMgr.getLparIndex()+")";
				String lparUserDefName = mLparMgr.getUserDefinedName();
				// Long.toHexString gives lowercase with no padding, so a capability of 0x1C0
				// becomes the argument "0x1c0".
				String [] args = {"0x"+Long.toHexString(cap.longValue()), lparUserDefName};
				String msg = HSCResourceBundleUtil.encodeNLSMsg(
						"HSCCIMExceptionBundle",
						"A297",
						null,
						args);
				System.out.println("For MSP partition "+completeLparName+", the DLPARCap " +
						"0x" + Long.toHexString(cap.longValue())+ " is not valid.");
				// add it to detail msgs
				mMigPropBean.addDetailError(msg);
				return false;
			}

		}
		else if (this instanceof OmLparMigViosActs) {
			if ((cap.intValue() & 0x0080) != 0)
				return true;
			else {
				String [] args = {"0x"+Long.toHexString(cap.longValue()), mLparMgr.getLparName().concat("( "+mLparMgr.getUserDefinedName()+" )")};
				String msg = HSCResourceBundleUtil.encodeNLSMsg(
						"HSCCIMExceptionBundle",
						"A298",
						null,
						args);
				System.out.println("For VIOS partition "+mLparMgr.getLparName()+"("+mLparMgr.getUserDefinedName()+"), the DLPARCap " +
						"0x" + Long.toHexString(cap.longValue())+ " is not valid.");
				// add it to detail msgs
				mMigPropBean.addDetailError(msg);
				return false;

			}

		}
		else {
			if ((cap.intValue() & 0x0040) != 0)
				return true;
			else {
				String [] args = {"0x"+Long.toHexString(cap.longValue()), mLparMgr.getLparName().concat("( "+mLparMgr.getUserDefinedName()+" )")};
				String msg = HSCResourceBundleUtil.encodeNLSMsg(
						"HSCCIMExceptionBundle",
						"A299",
						null,
						args);
				System.out.println("For migrating partition "+mLparMgr.getLparName()+"("+mLparMgr.getUserDefinedName()+"), the DLPARCap " +
						"0x" + Long.toHexString(cap.longValue())+ " is not valid.");
				// add it to detail msgs
				mMigPropBean.addDetailError(msg);
				return false;
			}

		}

	}

	/**
	 * API for exchanging RMC mig capability.
	 * @return True if RMC supports migration.
	 * @throws PIHscServerException
	 */
	public boolean exchangeRmcMigCapabilities() throws PIHscServerException {
		// This queries on every call, unlike getExchangeViosCapability, which caches. A failure
		// propagates as PIHscServerException.
		int cap = this.getRmcCmdHelper().getExchangeViosCapability(mLparMgr,getHmcRmcCapability());

		// bit 0x8 marks migration capability
		return ((cap & 8) != 0);
	}

	/**
	 * @return RMC command helper instance.
	 * @throws PIHscServerException
	 */
	public OmLparMigRmcCmdHelper getRmcCmdHelper() throws PIHscServerException {
		return mController.getRmcCmdHelper();
	}

	/**
	 * RMC check
	 * @param needErrMsg Whether an error or a warning message will be logged into PIMigPropBean if RMC is not supported.
	 * Value is NEED_ERROR_MSG or NEED_WARNING_MSG.
	 * @param forceCheck Force RMC check even if the status was already determined.
	 * @return Return false if RMC does not exist. Otherwise, return whether migration is supported
	 * by the exchanged RMC capabilities.
	 * @throws RException - If the underlying repository object cannot be obtained.
	 */
	public boolean rmcCheck(int needErrMsg, boolean forceCheck)
	throws RException, PIHscServerException
	{
		// The result is kept in mRmcMigStatus. With forceCheck false, later calls return the
		// stored answer and add no further messages.
		if (mRmcMigStatus == RMC_NEVER_CHECKED || forceCheck) {
			String completeLparName = mLparMgr.getUserDefinedName()+" (Partition ID: "+mLparMgr.getLparIndex()+")";
			String lparUserDefName = mLparMgr.getUserDefinedName();
			String [] args = {lparUserDefName};
			// Check the RMC connection capabilities for migration
			if (!hasRmcConnForMigration()) {
				// no RMC connection usable for migration
				String msg = HSCResourceBundleUtil.encodeNLSMsg(
						"HSCCIMExceptionBundle",
						"A246",
						null,
						args);
				// Values other than NEED_ERROR_MSG and NEED_WARNING_MSG add no message, but the
				// status is still recorded.
				if (needErrMsg == NEED_ERROR_MSG)
					mMigPropBean.addError(msg);
				else if (needErrMsg == NEED_WARNING_MSG)
					mMigPropBean.addWarning(msg);
				mRmcMigStatus = RMC_NO_CONN;
				return false;
			}
			else {
				// exchange RMC capability with the partition
				if (!exchangeRmcMigCapabilities()) {
					// the rmc does not support mig
					String msg = HSCResourceBundleUtil.encodeNLSMsg(
							"HSCCIMExceptionBundle",
							"A247",
							null,
							args);
					if (needErrMsg == NEED_ERROR_MSG)
						mMigPropBean.addError(msg);
					else if (needErrMsg == NEED_WARNING_MSG)
						mMigPropBean.addWarning(msg);
					// There is no return here. The final comparison yields false for this status.
					mRmcMigStatus = RMC_NOT_MIG_CAPABLE;
				}
				else {
					mRmcMigStatus = RMC_MIG_CAPABLE;
				}
			}
		}

		return (mRmcMigStatus == RMC_MIG_CAPABLE);

	}

	public void addRmcError(String msg) {
		mMigPropBean.addError(msg);
	}

	public void addRmcWarning(String msg) {
		mMigPropBean.addWarning(msg);
	}

	protected int getExchangeViosCapability() {
		// A failed query stores 0, so it is not retried for this object.
		if (mExchangeViosCapability == -1) {
			// query the RMC capability once and cache it
			try {
				mExchangeViosCapability = this.getRmcCmdHelper().getExchangeViosCapability(mLparMgr,getHmcRmcCapability());
			} catch (PIHscServerException e) {
				// set as 0,
				mExchangeViosCapability = 0;
				HMCLogger.log("Failed to get ExchangeViosCapability for " +
						mLparMgr.getUserDefinedName());
				e.printStackTrace();
			}
		}

		return mExchangeViosCapability;
	}

	/**
	 * The HMC capability string sent in the exchange. It is protected so subclasses can send a
	 * different one.
	 */
	protected String getHmcRmcCapability() {
		return "C";
	}

	protected Hashtable getVSwitchNameToIdMap() throws RException {
		// need to update if there are new vswitches added
		HMCLogger.log("getVSwitchNameToIdMap() -> for the cec: " + mLparMgr.getCecMgr().getCecName());
		// The map is built once per object and then returned unchanged on later calls.
		if (mVSwitchNameIdMap == null ) {
			mVSwitchNameIdMap = new Hashtable();
			// 101: association between the cec and its virtual switches
			Vector /* RObject */ vSwitchObjs = mLparMgr.getCecMgr().getObject().associators(
					101);
			// A null association result counts as no switches and yields an empty map.
			int switchCount = (vSwitchObjs == null) ? 0 : vSwitchObjs.size();
			HMCLogger.log("getVSwitchNameToIdMap() <> switchCount = " + switchCount);
			RObject vSwitch = null;
			UnsignedInt8 vSwitchId = null;
			String vSwitchName = null;
			for(int iter = 0; iter < switchCount; iter ++){
				vSwitch = (RObject)vSwitchObjs.elementAt(iter);
				vSwitchId = (UnsignedInt8)vSwitch.getProperty(R50VSwitch.Index_vSwitchID);
				vSwitchName = (String)vSwitch.getProperty(R50VSwitch.Index_vSwitchName);
				HMCLogger.log("getVSwitchNameToIdMap() <> vSwitchName = " + vSwitchName + ", vSwitchId = " + vSwitchId);
				// The map is keyed by name, so a repeated name keeps the id of the last switch
				// seen.
				mVSwitchNameIdMap.put(vSwitchName, vSwitchId);
			}
		}

		return mVSwitchNameIdMap;
	}
}
