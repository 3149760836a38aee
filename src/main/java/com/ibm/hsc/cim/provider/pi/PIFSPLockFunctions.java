/*
 * Answers CIM method calls about HMC locks and HMC information for one CEC, working through the
 * OmCecMgr given to the constructor. getFSPHMCInfo reads this console's Name from the CIMOM, so
 * setCimomHandle must come first. It then asks the command helper for the HMC list, fills
 * outParams and caches both the id list and the console's own id in fields. getHmcsWithLock calls
 * it first, then checks each cached id for FSP lock records and falls back to a CM service lock
 * query. disconnectHMC force-unlocks one id, and the PHYP methods read HMC info per slot. Outputs
 * are bare CIMValues or named CIMProperties depending on GlobalConfig.callMethodsWithValues, and
 * command-layer failures are logged once, marked as logged, and rethrown.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspHmcInfoData;
import com.ibm.hsc.fsp.cmdhelpers.FspHmcInformation;
import com.ibm.hsc.fsp.cmdhelpers.FspLockRecord;
import com.ibm.hsc.fsp.lockmgr.FspLockMgr;
import com.ibm.hsc.objmgr.cec.OmCecHscInfoUpdater;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbemcfg.GlobalConfig;

public class PIFSPLockFunctions {
	/**
	 * Mask passed to Trace.trace for every trace line written by this class.
	 */
	private static final String TRACE_MASK = "apcshscT";

	/**
	 * Passed to CimomWrapper.enumInstances by getFSPHMCInfo, so it must be set through
	 * setCimomHandle before that call.
	 */
	ProviderCIMOMHandle cimomHandle = null;

	OmCecMgr cecMgr = null;

	FspCmdHelper cmdHelper = null;

	/**
	 * Set by each getFSPHMCInfo call and stays "" when the console lookup fails; getHmcsWithLock
	 * compares ids against it to leave this HMC out.
	 */
	String thisHmcMTMS = "";

	/**
	 * Replaced as a whole by each getFSPHMCInfo call, so its contents carry over between calls on
	 * the same instance.
	 */
	Vector hmcMTMSVec = new Vector();

	public PIFSPLockFunctions(OmCecMgr cec) {
		this.cecMgr = cec;
	}

	/**
	 * Puts into slot 0 of outParams the ids of other HMCs holding a lock. Example: the ids are [A,
	 * B] and this HMC is A; A has FSP records, and B has none while the CM lock owner is C. A is
	 * skipped as the own id, B leads to the CM query, and the result is [C].
	 */
	public CIMValue getHmcsWithLock(Vector outParams)
			throws PIHscServerException {
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "-> PIFSPLockFunctions.getHmcsWithLock");
		}
		Vector tempVec = new Vector();
		Vector returnVec = new Vector();
		try {
			// tempVec only receives getFSPHMCInfo's outputs; the call is needed because it
			// refreshes thisHmcMTMS and hmcMTMSVec, which the loop below reads.
			this.getFSPHMCInfo(tempVec);
			FspLockMgr lockMgr = new FspLockMgr(this.cecMgr);
			if ((hmcMTMSVec != null) && (hmcMTMSVec.size() > 0)) {
				int count = hmcMTMSVec.size();
				for (int i = 0; i < count; i++) {
					String hmcId = (String) hmcMTMSVec.get(i);
					// A non-empty record array means this id holds FSP locks.
					FspLockRecord[] lockRecords = lockMgr
							.getHmcLockStatus(hmcId);
					HMCLogger
							.log("PIFSPLockFunctions.getHmcsWithLock: retrieving lockStatus for:"
									+ hmcId);
					if ((lockRecords != null) && (lockRecords.length > 0)) {
						// The own HMC is logged but never added, even when it holds records.
						if (!hmcId.equals(this.thisHmcMTMS)) {
							returnVec.add(hmcId);
						} else {
							HMCLogger
									.log("PIFSPLockFunctions.getHmcsWithLock: this is curentHMC, should not be returned!");
						}
						HMCLogger
								.log("PIFSPLockFunctions.getHmcsWithLock: total locks records: "
										+ lockRecords.length);
					} else { // check for CM lock
						HMCLogger
								.log("PIFSPLockFunctions.getHmcsWithLock: No FSP locks found - checking for CM locks...");
						this.cmdHelper = this.cecMgr.getCmdHelper();
						Hashtable queryCMLockHash = null;
						try {
							// The query takes no HMC id; the owner comes from the returned table,
							// so the id added below can differ from hmcId.
							queryCMLockHash = this.cmdHelper
									.queryFspCmServiceLock();
						} catch (PIHscServerException se) {
							// Only error id "3437" skips this HMC. Any other PIHscServerException
							// is rethrown.
							if (se.getHscExId().equals("3437")) {
								HMCLogger
										.log("PIFSPLockFunctions.getHmcsWithLock: FSP not does not support CM Commands");
								// Skips to the next HMC id without adding anything.
								continue;
							}
							throw se;
						}
						if (queryCMLockHash != null) {
							HMCLogger
									.log("PIFSPLockFunctions.getHmcsWithLock: CM lock found! Checking whether it is this HMC...");
							// The owner id is stored as bytes under FSP_LOCK_OWNER_ID and is
							// decoded with the platform default charset. It is trimmed so it can
							// be compared with thisHmcMTMS.
							String hmcCMId = new String(
									(byte[]) queryCMLockHash
											.get("FSP_LOCK_OWNER_ID")).trim();
							if (!hmcCMId.equals(this.thisHmcMTMS)) {
								HMCLogger
										.log("PIFSPLockFunctions.getHmcsWithLock: Not this HMC, so returning lock...");
								// Several ids without FSP records can lead to the same CM owner,
								// so this check keeps it from being added twice; ids added from
								// FSP records are not checked.
								if (!returnVec.contains(hmcCMId)) {
									returnVec.add(hmcCMId);
								}
							} else {
								HMCLogger
										.log("PIFSPLockFunctions.getHmcsWithLock: lock is with curentHMC, should not be returned!");
							}
						} else {
							HMCLogger
									.log("PIFSPLockFunctions.getHmcsWithLock: no CM locks records found. ");
						}
					}
				}
			}
			HMCLogger.log("PIFSPLockFunctions.getHmcsWithLock: return vector: "
					+ returnVec);
			// setElementAt throws unless the index is below the size, so the vector is sized to 1
			// first.
			outParams.setSize(1);
			if (GlobalConfig.callMethodsWithValues) {
				outParams.setElementAt(new CIMValue(returnVec, new CIMDataType(
						29)), 0);
			} else {
				outParams.setElementAt(new CIMProperty("HmcIds", new CIMValue(
						returnVec, new CIMDataType(29))), 0);
			}
		} catch (PIHscServerException exp) {
			// tracing() is true only when Trace.LEVEL is 3 or more.
			if (tracing()) {
				trace(TRACE_MASK, "-> PIFSPLockFunctions.getHmcsWithLock: *ERROR*");
				exp.printStackTrace();
			}
			if (!exp.alreadyLogged()) {
				HSCLogUtils.serverLog(exp, HSCLogUtils._CECClassLogInfo);
				exp.setAlreadyLogged(true);
			}
			throw exp;
		}
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "<- PIFSPLockFunctions.GetHmcsWithLock");
		}
		return new CIMValue(new UnsignedInt8((short) 0));
	}

	/**
	 * Fills five outParams in fixed order: the HMC count, the ids, the tool types, the connection
	 * statuses, and flags marking which entry equals this console's Name.
	 */
	public CIMValue getFSPHMCInfo(Vector outParams)
			throws PIHscServerException {
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "-> PIFSPLockFunctions.getFSPHMCInfo");
		}
		String thisHMCVPD = "";
		CIMObjectPath consolePath = new CIMObjectPath("IBMHSC_Console",
				"root/ibmhscS1_0");

		try {

			// The first IBMHSC_Console instance in root/ibmhscS1_0 supplies this HMC's id through
			// its Name property.
			Vector instVec = CimomWrapper.enumInstances(cimomHandle,
					consolePath, false, new CIMClass("IBMHSC_Console"), false);
			CIMInstance cslInst = (CIMInstance) instVec
					.get(0);
			CIMProperty cp = cslInst.getProperty("Name");
			thisHMCVPD = (String) cp.getValue().getValue();
		} catch (CIMException ce) {
			HMCLogger
					.log("PIFSPLockFunctions->getFSPHMCInfo(): didn't get hmc VPD info.");
			trace(TRACE_MASK, "-> PIFSPLockFunctions.GetFSPHMCInfo *ERROR getting HMC VPD info.");
			ce.printStackTrace();
		}
		// Stored before the HMC list query, so the field is updated even if that query throws.
		this.thisHmcMTMS = thisHMCVPD;
		try {
			this.cmdHelper = this.cecMgr.getCmdHelper();
			// The new instance is replaced at once by the helper's result.
			FspHmcInfoData fhid = new FspHmcInfoData();
			fhid = this.cmdHelper.getHmcInformation();
			FspHmcInformation[] HMCs = fhid.getFspHmcInfoList();
			Vector hmcIds = new Vector();
			Vector toolTypes = new Vector();
			Vector connectionStatusVals = new Vector();
			Vector currentHmcBooleans = new Vector();
			// The four vectors are filled in step, so the same index describes the same HMC in
			// each.
			for (int index = 0; index < HMCs.length; index++) {
				String hmcIdString = HMCs[index].getHmcId();
				if (hmcIdString.equals(thisHMCVPD)) {
					currentHmcBooleans.addElement(new Boolean(true));
					HMCLogger.log("\n\nFound Match HMCVPD:" + hmcIdString);
				} else {
					currentHmcBooleans.addElement(new Boolean(false));
				}
				hmcIds.addElement(hmcIdString);
				toolTypes.addElement(HMCs[index].getToolType());
				connectionStatusVals.addElement(HMCs[index]
						.getHmcConnectionStatus());
			}
			// Cached for getHmcsWithLock, which loops over these ids.
			this.hmcMTMSVec = hmcIds;
			// Callers read the results by index in value mode, so the order count, ids, tool
			// types, statuses, flags must hold in both branches.
			outParams.setSize(5);
			if (GlobalConfig.callMethodsWithValues) {
				outParams.setElementAt(new CIMValue(new UnsignedInt8(
						(short) HMCs.length), new CIMDataType(1)), 0);
				outParams.setElementAt(new CIMValue(hmcIds, new CIMDataType(29)), 1);
				outParams.setElementAt(new CIMValue(toolTypes, new CIMDataType(25)), 2);
				outParams.setElementAt(new CIMValue(connectionStatusVals,
						new CIMDataType(21)), 3);
				outParams.setElementAt(new CIMValue(currentHmcBooleans,
						new CIMDataType(30)), 4);
			} else {
				outParams.setElementAt(new CIMProperty("HmcCount", new CIMValue(
						new UnsignedInt8((short) HMCs.length), new CIMDataType(
								1))), 0);
				outParams.setElementAt(new CIMProperty("HmcIds", new CIMValue(hmcIds,
						new CIMDataType(29))), 1);
				outParams.setElementAt(new CIMProperty("ToolTypes", new CIMValue(
						toolTypes, new CIMDataType(25))), 2);
				outParams.setElementAt(new CIMProperty("ConnectionStatusVals",
						new CIMValue(connectionStatusVals,
								new CIMDataType(21))), 3);
				outParams.setElementAt(new CIMProperty("CurrHmcBooleans",
						new CIMValue(currentHmcBooleans, new CIMDataType(30))), 4);
			}
		} catch (PIHscServerException exp) {
			if (tracing()) {
				trace(TRACE_MASK, "-> PIFSPLockFunctions.GetFSPHMCInfo: *ERROR*");
				exp.printStackTrace();
			}
			if (!exp.alreadyLogged()) {
				HSCLogUtils.serverLog(exp, HSCLogUtils._CECClassLogInfo);
				exp.setAlreadyLogged(true);
			}
			throw exp;
		}
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "<- PIFSPLockFunctions.GetFSPHMCInfo");
		}
		return new CIMValue(new UnsignedInt8((short) 0));
	}

	/**
	 * Method name: disconnectHMC Parameters: HMC VPD ID Return value:
	 * CIMValue(UnsignedInt8) Description: Force-release the locks held by the
	 * HMC identified by the HMC VPD ID.
	 */

	public CIMValue disconnectHMC(Vector inParams) throws PIHscServerException {
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "-> PIFSPLockFunctions.disconnectHMC");
		}
		CIMValue cv = null;
		if (GlobalConfig.callMethodsWithValues) {
			cv = (CIMValue) inParams.elementAt(0);
		} else {
			cv = ((CIMProperty) inParams.elementAt(0)).getValue();
		}
		// The id comes from the first parameter, either as the CIMValue itself or as a property's
		// value. A missing or non-String parameter throws here, before the try, so the logging
		// below does not apply.
		String hmcID = (String) cv.getValue();
		FspLockMgr lockMgr = new FspLockMgr(this.cecMgr);
		try {
			// Releases the locks held under the given id; failures are logged once and rethrown.
			lockMgr.forceUnlock(hmcID);
		} catch (PIHscServerException pe) {
			if (tracing()) {
				trace(TRACE_MASK, "-> PIFSPLockFunctions.disconnectHMC: *ERROR*");
				pe.printStackTrace();
			}
			if (!pe.alreadyLogged()) {
				HSCLogUtils.serverLog(pe, HSCLogUtils._CECClassLogInfo);
				pe.setAlreadyLogged(true);
			}
			throw pe;
		}
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "<- PIFSPLockFunctions.disconnectHMC");
		}
		return new CIMValue(new UnsignedInt8((short) 0));
	}

	/**
	 * Method name: getPHYPHmcInfo Parameters: slot_num (UnsignedInt16) Return
	 * value: String HMCInfo Description: Read the HMC info from a slot.
	 */

	public String getPHYPHmcInfo(UnsignedInt16 slotNum)
			throws PIHscServerException {
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "-> PIFSPLockFunctions.getPHYPHmcInfo");
		}
		String hmcInfo = "";
		try {
			// Unlike the Vector overload, this does not check whether the hypervisor is running;
			// helper failures reach the caller after logging.
			this.cmdHelper = this.cecMgr.getCmdHelper();
			FspHmcInfoData fhid = new FspHmcInfoData();
			fhid = this.cmdHelper.getHmcInfo(slotNum);
			hmcInfo = fhid.getHmcInfo();
		} catch (PIHscServerException pe) {
			if (tracing()) {
				trace(TRACE_MASK, "-> PIFSPLockFunctions.getPHYPHmcInfo: *ERROR*");
				pe.printStackTrace();
			}
			if (!pe.alreadyLogged()) {
				HSCLogUtils.serverLog(pe, HSCLogUtils._CECClassLogInfo);
				pe.setAlreadyLogged(true);
			}
			throw pe;
		}
		if (tracing(Trace.LEVEL)) {
			trace(TRACE_MASK, "<- PIFSPLockFunctions.getPHYPHmcInfo");
		}
		return hmcInfo;
	}

	/**
	 * Method name: GetAllPHYPHmcInfo Parameters: none Output parameters:
	 * Slots(Vector<UnsignedInt8>)), HmcInfo(Vector<String> Description: Read
	 * the HMC info of all slots. This method uses getPHYPHmcInfo to retrieve
	 * the HmcInfo data and will only return a list of HmcInfo with the slots
	 * for which there is HmcInfo.
	 * 
	 */

	public CIMValue getAllPHYPHmcInfo(Vector outParams)
			throws PIHscServerException {
		int slots = 0;
		FSPCmdMgr cmdMgr = this.cecMgr.getCmdMgr();
		// rtn[0] holds the slot count; when it is null the count stays 0 and outParams is left
		// untouched.
		UnsignedInt16[] rtn = FspHmcInfoData.getNumOfHMCInfoSlots(cmdMgr);
		HMCLogger.log("Get rtn: " + rtn[0] + ": " + rtn[1]);
		if (rtn[0] != null) {
			slots = rtn[0].intValue();
		}
		if (slots > 0) {
			Vector slotVec = new Vector();
			Vector hmcInfoVec = new Vector();
			// Each slot is read through getPHYPHmcInfo, so one failing slot aborts the whole call.
			// Example: with 3 slots where only slot 1 has info, the results are slots [1] and
			// HmcInfo [info1].
			for (int i = 0; i < slots; i++) {
				String hmcInfo = this.getPHYPHmcInfo(new UnsignedInt16(i));
				if (hmcInfo.length() > 0) {
					slotVec.add(new UnsignedInt8((short) i));
					hmcInfoVec.add(hmcInfo);
				}
			}
			// Results are appended with add, not placed at fixed indexes, and only when at least
			// one slot had info; otherwise outParams gets nothing.
			if (slotVec.size() > 0) {
				if (GlobalConfig.callMethodsWithValues) {
					outParams.add(new CIMValue(slotVec, new CIMDataType(21)));
					outParams.add(new CIMValue(hmcInfoVec, new CIMDataType(29)));
				} else {
					outParams.add(new CIMProperty("slots", new CIMValue(slotVec, new CIMDataType(
									21))));
					outParams.add(new CIMProperty("HmcInfo", new CIMValue(hmcInfoVec,
							new CIMDataType(29))));
				}
			}
		}
		return new CIMValue(new UnsignedInt8((short) 0));
	}

	/**
	 * Method name: GetOnePHYPHmcInfo Parameters: slot_num(CIMInterger) Return
	 * value: String HMCInfo Description: Read the hmcInfo for a slot.
	 * 
	 * Without a slot 0xFFFF is used; if that returns nothing, the hmcInfo of
	 * the current HMC is returned instead.
	 */

	public CIMValue getPHYPHmcInfo(Vector inParams)
			throws PIHscServerException {
		CIMProperty prop = null;
		UnsignedInt16 slotId = null;
		// Starts as " ", so when the hypervisor is not running the trimmed check below sees an
		// empty string.
		String hmcInfoStr = " ";
		try {
			prop = (CIMProperty) inParams.elementAt(0);
			// Any failure reading the parameter is swallowed, including a missing element or the
			// wrong type, and leaves slotId null.
			slotId = (UnsignedInt16) prop.getValue().getValue();
		} catch (Throwable thrw) {
			thrw.printStackTrace();
		}
		if (slotId == null) {
			slotId = new UnsignedInt16(65535);
		}
		boolean phypAvailable = this.cecMgr.isHypervisorRunning();
		if (phypAvailable) {
			FspCmdHelper cmdHelper = this.cecMgr.getCmdHelper();
			FspHmcInfoData fhid = cmdHelper.getHmcInfo(slotId);
			hmcInfoStr = fhid.getHmcInfo();
		} else {
			HMCLogger.log("GetOnePHYPHmcInfo: phyp not available");
		}
		// The fallback applies only to slot 65535. Example: with no parameter and the hypervisor
		// down, " " trims to "", so constructHscInfo supplies the value. An explicit slot 2 that
		// returns "" is returned as is.
		if (hmcInfoStr.trim().equals("") // if no vpd data returned
				&& (slotId.intValue() == 65535)) { // and hmcinfo for "current hmc"
			HMCLogger
					.log("GetOnePHYPHmcInfo: return cached hmc info for current HMC slot");
			// update the hmc info for the curent HMC system and return its
			// value
			try {
				OmCecHscInfoUpdater hscInfoUpdater = new OmCecHscInfoUpdater(
						this.cecMgr);
				// If construction throws, the empty string read above is returned.
				hmcInfoStr = hscInfoUpdater.constructHscInfo();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		HMCLogger.log("GetOnePHYPHmcInfo: hmcInfoStr=" + hmcInfoStr);
		return new CIMValue(hmcInfoStr);
	}

	public ProviderCIMOMHandle getCimomHandle() {
		return this.cimomHandle;
	}

	public void setCimomHandle(ProviderCIMOMHandle cimomHandle) {
		this.cimomHandle = cimomHandle;
	}

	// Tracing Methods.
	private static void trace(String mask, String output) {
		Trace.trace(mask, output);
	}
	private static boolean tracing() {
		// Error paths trace only at level 3 or higher.
		return 3 <= Trace.LEVEL;
	}

	private static boolean tracing(int level) {
		// Entry and exit traces pass Trace.LEVEL itself, so for them this is true at any level.
		return level <= Trace.LEVEL;
	}
}
