package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspTaggedIosForOs400;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The utility functions of the partition instance provider PIPartitionInstProv2: those of
 * PIPartitionInstProvUtils on repository objects (RClientObject, RClientObjectId) instead of CIM
 * instances and paths.
 */
public class PIPartitionInstProvUtils2 {

	private static final String NAMESPACE = "root/ibmhscS1_0";

	/** The five tagged I/O slots of an OS/400 partition, in TaggedIOInfo order. */
	private static final String[] TAGGED_IO_PROPS = { "LoadSourceDRCIndex", "AltLoadSourceDRCIndex",
			"ConsoleDRCIndex", "AltConsoleDRCIndex", "ECSDRCIndex" };

	/** The properties a change of a partition takes from the new instance (getFilterNewInst). */
	private static final String[] CHANGEABLE_PROPS = { "UserDefinedName", "SharedPoolUtilizationAuthority",
			"PendDonorMode", "PendSharingMode", "ElectErrReporting", "PartitionAvailabilityPriority",
			"HostingPartitions", "IPLSource", "Keylock", "PowerOnWithHypervisor", "RedundantPath",
			"DLPARCapabilities", "SysCmdCapabilities", "TaggedIOInfo", "LoadSourceDRCIndex",
			"AltLoadSourceDRCIndex", "ConsoleDRCIndex", "AltConsoleDRCIndex", "ECSDRCIndex" };

	/**
	 * Checks that the partition may be deleted: the CEC is operating (1 or 17), the partition
	 * is not activated, its slot is defined and it is not the service partition.
	 */
	public static void checkTaskPrereqs(RClientObjectId partitionRid, OmCecMgr cecMgr, String cecName)
			throws PIHscServerException, PIHscCmdMgrException {
		HMCLogger.log("JPDelete:  Entering checkTaskPrereqs");
		RClientObject ri = null;
		String userDefinedLPARName = null;
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
		int cecState;
		try {
			ri = CimomWrapper2.getInstance(partitionRid);
			userDefinedLPARName = (String) ri.getProperty("UserDefinedName");
			cecState = cecMgr.getCecState();
		} catch (CIMException ce) {
			throw new PIHscServerException("1585", ce);
		}
		if (cecState != 1 && cecState != 17) {
			throw new PIHscServerException("05E8", new String[] { userDefinedLPARName, PIHscProviderUtils2.mapStateStr(cecState) }, null);
		}
		UnsignedInt8 lparState = (UnsignedInt8) ri.getProperty("PartitionState");
		if (lparState == null) {
			throw new PIHscServerException("2523", new String[] { "R50Partition.PartitionState" }, null);
		}
		if (lparState.intValue() != 0) {
			throw new PIHscServerException("05E6", new String[] { userDefinedLPARName }, null);
		}
		UnsignedInt16 partitionID = getPartId(ri);
		UnsignedInt8 lparSlotDefState = cmdHelper.getLparSlotDefinitionState(partitionID);
		if (lparSlotDefState.intValue() == 0) {
			throw new PIHscServerException("05E0", new String[] { userDefinedLPARName }, null);
		}
		String servLparId = getServLparId(cecName);
		if (servLparId.equals(partitionID.toString())) {
			HMCLogger.log("JPD:  Trying to delete service partition " + servLparId);
			throw new PIHscServerException("3396", new String[] { servLparId }, null);
		}
		HMCLogger.log("JPDelete:  Exiting checkTaskPrereqs");
	}

	/** The CEC's ServPartId as text, empty when it cannot be read. */
	private static String getServLparId(String cecName) {
		try {
			RClientObjectId cecRid = new RClientObjectId(NAMESPACE, "IBMHSC_ComputerSystem");
			cecRid.setKey("CreationClassName", "IBMHSC_ComputerSystem");
			cecRid.setKey("Name", cecName);
			Object servLparId = CimomWrapper2.getInstance(cecRid).getProperty("ServPartId");
			return (servLparId == null) ? "" : servLparId.toString();
		} catch (Throwable ce) {
			ce.printStackTrace();
			return "";
		}
	}

	public static UnsignedInt16 getPartId(RClientObject partitionRI) {
		return getPartId((String) partitionRI.getProperty("Name"));
	}

	/** The id of a partition's Name, "<partition id>*<CEC name>"; null for no name. */
	public static UnsignedInt16 getPartId(String fullPartName) {
		if (fullPartName == null || fullPartName.length() == 0) {
			return null;
		}
		return new UnsignedInt16(Integer.parseInt(fullPartName.substring(0, fullPartName.indexOf('*'))));
	}

	public static UnsignedInt8 getPartCurMemMode(RClientObject partitionRI) {
		return (UnsignedInt8) partitionRI.getProperty("CurrMemMode");
	}

	/**
	 * Checks the new partition's name and definition state (1, 3, 65 or 129), that the CEC is
	 * operating (1 or 17) with its hypervisor running, and that the hypervisor can run
	 * partitions of that type.
	 */
	public static void checkCreatePrereq(RClientObject cecInst, RClientObjectId lparPath, RClientObject newLparInst,
			OmCecMgr cecMgr) throws PIHscServerException, PIHscCmdMgrException {
		String userDefinedName = (String) newLparInst.getProperty("UserDefinedName");
		if (userDefinedName == null) {
			throw new PIHscServerException("05EF", null);
		}
		validateLparName(userDefinedName);

		UnsignedInt8 definitionState = (UnsignedInt8) newLparInst.getProperty("DefinitionState");
		if (definitionState == null) {
			throw new PIHscServerException("05E2", null);
		}
		int defState = definitionState.intValue();
		if (defState != 1 && defState != 129 && defState != 3 && defState != 65) {
			throw new PIHscServerException("0601", null);
		}
		UnsignedInt8 state = (UnsignedInt8) cecInst.getProperty("State");
		if (state == null) {
			throw new PIHscServerException("2523", new String[] { "R50ComputerSystem.State" }, null);
		}
		int cecState = state.intValue();
		if (2 <= Trace.LEVEL) {
			Trace.trace("aplphscF", "cecState = " + String.valueOf(cecState));
		}
		if (cecState != 1 && cecState != 17) {
			throw new PIHscServerException("05E5", new String[] { PIHscProviderUtils2.mapStateStr(cecState) }, null);
		}
		if (!cecMgr.isHypervisorRunning()) {
			throw new PIHscServerException("0223", null);
		}
		PhypNodeCapabilities phypRuntimeCap = cecMgr.getPhypNodeCapabilities();
		if (!phypRuntimeCap.isLparCapable()) {
			throw new PIHscServerException("0222", null);
		}
		if (!phypRuntimeCap.isOS400Capable() && defState == 129) {
			throw new PIHscServerException("022A", null);
		}
		if (defState == 3 && !phypRuntimeCap.isRpaIoServerCapable()) {
			throw new PIHscServerException("1399", null);
		}
	}

	/**
	 * The id of the slot the new partition takes: the first free one for id 65535, else the
	 * id of its Name, which must be free in the repository, the save area and the hypervisor.
	 */
	public static int checkAndGetUndefLparForCreate(RClientObjectId cecPath, RClientObjectId lparPath,
			RClientObject newLparInst, OmCecMgr cecMgr) throws PIHscServerException, PIHscCmdMgrException,
			UnsupportedEncodingException {
		RClientObject cecInst = null;
		try {
			cecInst = CimomWrapper2.getInstance(cecPath);
		} catch (Throwable t) {
			cecInst = null;
		}
		if (cecInst == null) {
			throw new PIHscServerException("0228", null);
		}
		int numLparSupported = 0;
		try {
			numLparSupported = ((UnsignedInt16) cecInst.getProperty("NumLPARSlots")).intValue();
		} catch (Throwable ignore) {
		}
		String partitionName = (String) newLparInst.getProperty("Name");
		if (partitionName == null) {
			throw new PIHscServerException("2523", new String[] { "R50Partition.Name" }, null);
		}
		int partID = getPartId(partitionName).intValue();
		String userDefinedName = (String) newLparInst.getProperty("UserDefinedName");
		if (userDefinedName == null) {
			throw new PIHscServerException("2523", new String[] { "R50Partition.UserDefinedName" }, null);
		}
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
		if (partID == 65535 || partID > numLparSupported) {
			if (partID != 65535) {
				throw new PIHscServerException("0642", null);
			}
			Vector undefinedSlots = PIHscCimObjUtils2.getUndefinedPartitionSlotsAndCheckName(cecPath, userDefinedName);
			if (undefinedSlots == null) {
				throw new PIHscServerException("05E1", new String[] { Integer.toString(numLparSupported) }, null);
			}
			for (int i = 0; i < Math.min(3, undefinedSlots.size()); i++) {
				UnsignedInt8 lparDef = cmdHelper.getLparSlotDefinitionState((UnsignedInt16) undefinedSlots.elementAt(i));
				if (lparDef == null || lparDef.intValue() == 0) {
					partID = ((UnsignedInt16) undefinedSlots.elementAt(i)).intValue();
					break;
				}
			}
			if (partID == 65535) {
				Hashtable currLpars = cecMgr.getLparMgrHash();
				if (null != currLpars && numLparSupported <= currLpars.size()) {
					throw new PIHscServerException("07EB", null);
				}
				throw new PIHscServerException("05EB", null);
			}
		} else {
			RClientObject repositoryInst = null;
			try {
				repositoryInst = CimomWrapper2.getInstance(lparPath);
			} catch (Throwable ignore) {
			}
			if (repositoryInst != null) {
				throw new PIHscServerException("0602", null);
			}
			// the names of the system's partitions (05DE where one has it), then those of the save area
			PIHscCimObjUtils2.getUndefinedPartitionSlotsAndCheckName(cecPath, userDefinedName);
			PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance((String) cecInst.getProperty("Name"));
			String[] lparNames = saveArea.getAllPartitionNames();
			for (int i = 0; i < lparNames.length; ++i) {
				if (lparNames[i] != null && lparNames[i].equals(userDefinedName)) {
					HMCLogger.log("lpar name " + lparNames[i] + " exists in save area");
					throw new PIHscServerException("05DE", new String[] { userDefinedName }, null);
				}
			}
			UnsignedInt8 lparDef = cmdHelper.getLparSlotDefinitionState(new UnsignedInt16(partID));
			if (lparDef != null && lparDef.intValue() != 0) {
				throw new PIHscServerException("0602", null);
			}
		}
		return partID;
	}

	/** Creates the partition in the repository and its association with the CEC. */
	public static RClientObjectId updateCimRepoForCreate(RClientObjectId cecPath, RClientObjectId lparPath,
			RClientObject lparInst) throws PIHscServerException, CIMException {
		RClientObjectId retPath = CimomWrapper2.createInstance(lparPath, lparInst);
		if (2 <= Trace.LEVEL) {
			Trace.trace("aplphscF", "retPath = " + retPath);
		}
		RClientObject assocInstance = new RClientObject(NAMESPACE, "IBMHSC_CompSysPartition");
		assocInstance.setProperty("GroupComponent", cecPath);
		assocInstance.setProperty("PartComponent", retPath);
		assocInstance.addKeyName("GroupComponent");
		assocInstance.addKeyName("PartComponent");
		RClientObjectId assocPath = CimomWrapper2.createInstance(assocInstance.getObjectId(), assocInstance);
		if (3 <= Trace.LEVEL) {
			Trace.trace("aplphscD", "assocPath = " + assocPath);
		}
		return retPath;
	}

	/** The old instance with the properties a change may set taken from the new one. */
	public static RClientObject getFilterNewInst(RClientObject newInst, RClientObject oldInst) {
		RClientObject retInst = (RClientObject) oldInst.clone();
		for (int i = 0; i < CHANGEABLE_PROPS.length; i++) {
			retInst.setProperty(CHANGEABLE_PROPS[i], newInst.getProperty(CHANGEABLE_PROPS[i]));
		}
		return retInst;
	}

	/**
	 * Sends the tagged I/O slots of an OS/400 partition where one of them changed: all five,
	 * a virtual one (its TaggedIOInfo entry true) as the DRC index of its virtual slot.
	 */
	public static void setTaggedIOData(RClientObject oldInst, RClientObject newInst, FspCmdHelper cmdHelper,
			OmCecMgr cecMgr) throws PIHscServerException {
		String partitionName = (String) newInst.getProperty("Name");
		if (partitionName == null) {
			throw new PIHscServerException("2523", new String[] { "R50Partition.Name" }, null);
		}
		UnsignedInt16 lparID = getPartId(partitionName);
		HMCLogger.log("Partition ID: " + lparID);

		UnsignedInt32[] drcIndexes = new UnsignedInt32[TAGGED_IO_PROPS.length];
		boolean taggedIOChanges = false;
		for (int i = 0; i < TAGGED_IO_PROPS.length; i++) {
			UnsignedInt32 oldIndex = (UnsignedInt32) oldInst.getProperty(TAGGED_IO_PROPS[i]);
			drcIndexes[i] = (UnsignedInt32) newInst.getProperty(TAGGED_IO_PROPS[i]);
			if (oldIndex == null) {
				oldIndex = new UnsignedInt32(0);
			}
			if (drcIndexes[i] == null) {
				drcIndexes[i] = new UnsignedInt32(0);
			}
			taggedIOChanges |= !drcIndexes[i].equals(oldIndex);
		}
		if (!taggedIOChanges) {
			return;
		}
		Vector newTaggedIOInfo = (Vector) newInst.getProperty("TaggedIOInfo");
		try {
			for (int i = 0; i < drcIndexes.length; i++) {
				if (newTaggedIOInfo != null && newTaggedIOInfo.size() > i
						&& ((Boolean) newTaggedIOInfo.elementAt(i)).booleanValue()) {
					Hashtable resp = cmdHelper.getVirtualIoDrcIndexAndName(lparID,
							new UnsignedInt16((int) drcIndexes[i].longValue()));
					drcIndexes[i] = (UnsignedInt32) resp.get("DRC_INDEX");
				}
			}
			FspTaggedIosForOs400 taggedData = new FspTaggedIosForOs400();
			taggedData.setLoadSrcDrcIndex(drcIndexes[0]);
			taggedData.setAltLoadSrcDrcIndex(drcIndexes[1]);
			taggedData.setConsoleDrcIndex(drcIndexes[2]);
			taggedData.setAltConsoleDrcIndex(drcIndexes[3]);
			taggedData.setEcsDrcIndex(drcIndexes[4]);
			HMCLogger.log("taggedData = " + taggedData);
			cmdHelper.setTaggedIosForOs400(lparID, taggedData);
		} catch (PIHscCmdMgrException t) {
			CmdExtendedErrorList extErrs = t.isExtendedError() ? t.getExtendedError() : null;
			CmdExtendedError[] extErrArray = (extErrs == null) ? null : extErrs.getErrorArray();
			long errCode = (extErrArray != null && extErrArray.length > 0) ? extErrArray[0].extractErrorCode() : 0;
			if (errCode == 0xC1L) {
				throw new PIHscServerException("1466", t);
			} else if (errCode == 0xC2L) {
				throw new PIHscServerException("1467", t);
			}
			throw new PIHscServerException("063C", t);
		}
	}

	/**
	 * Sends a changed VTPMState (the vTPM data store, 0 for none) and TCCSlotID of the partition
	 * to the hypervisor, where the CEC supports vTPM.
	 */
	public static void setvTPMState(RClientObject oldInst, RClientObject newInst, int partID, OmCecMgr cecMgr,
			OmLparMgr lparMgr) throws PIHscServerException, PIHscCmdMgrException {
		if (!cecMgr.isVTPMSupported()) {
			return;
		}
		UnsignedInt16 newVtpmState = (UnsignedInt16) newInst.getProperty("VTPMState");
		UnsignedInt16 oldVtpmState = (UnsignedInt16) oldInst.getProperty("VTPMState");
		if (newVtpmState != null && !newVtpmState.equals(oldVtpmState)) {
			cecMgr.setVirtualTPMConfiguration(new UnsignedInt16(partID), newVtpmState, new UnsignedInt16(0));
		}
		UnsignedInt16 newTccSlotId = (UnsignedInt16) newInst.getProperty("TCCSlotID");
		UnsignedInt16 oldTccSlotId = (UnsignedInt16) oldInst.getProperty("TCCSlotID");
		if (newTccSlotId != null && !newTccSlotId.equals(oldTccSlotId)) {
			cecMgr.setTCCAdapterInfo(new UnsignedInt16(partID), new UnsignedInt8((short) 0), newTccSlotId);
		}
	}

	/** A partition name is 1 to 47 characters, trimmed, and passes the rule of user defined names. */
	public static void validateLparName(String lparUserDefName) throws PIHscServerException {
		if (lparUserDefName.trim().length() > 47) {
			throw new PIHscServerException("059F", new String[] { lparUserDefName.trim(), Integer.toString(47) }, null);
		} else if (lparUserDefName.trim().length() <= 0) {
			throw new PIHscServerException("058C", null);
		}
		PIHscProviderUtils2.validateUserDefName(lparUserDefName);
	}

	/**
	 * Steals memory from other logical partitions so that a new logical partition can be
	 * created with the requested memory. The donor partitions are marked as not bootable.
	 */
	public static void stealMemForCreateLpar(long memNeeded, UnsignedInt16 lparID, String cecName, String namespace,
			OmCecMgr cecMgr) throws PIHscServerException, CIMException, RException {
		OmLparMgr lparMgr = cecMgr.getLparMgr(lparID + "*" + cecMgr.getCecName());
		if (PIResourcesAllocationUtils.totalPendingOverConfigured(cecMgr, false)) {
			PIResourcesAllocationUtils.syncPendMemToCur(cecMgr, lparMgr);
			PIResourcesAllocationUtils.syncAllAccessiblePendResToCur(cecMgr, lparMgr, null, false);
		}
		PIResourcesAllocationUtils.MemoryTable memTable = PIResourcesAllocationUtils2.getLparMemInfo(lparID.intValue(),
				cecName, namespace, 65535);
		PIResourcesAllocationUtils.AllocMemAndLparInfo stealMemInfo = PIResourcesAllocationUtils.checkMemForSteal(
				lparID.intValue(), memNeeded, memTable.lparMemValPairs, false);
		HMCLogger.log("stealMemInfo = " + stealMemInfo);
		if (null != stealMemInfo.lparIDs) {
			HashSet notBootableLpars = new HashSet();
			for (int i = 0; i < stealMemInfo.lparIDs.length; i++) {
				notBootableLpars.add(stealMemInfo.lparIDs[i]);
			}
			PILparActivateFunc.setStolenLparsToNotBootable(notBootableLpars, null, cecMgr, stealMemInfo, null);
		}
	}
}
