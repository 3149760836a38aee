package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.client.PILPARDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspTaggedIosForOs400;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.rep.RCimUtils;
import com.ibm.hsc.rep.RException;

import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * This class holds all the utility functions fo the R50Partition instance
 * provider.
 */
public class PIPartitionInstProvUtils {

	// Check for pre-requisites to the delete task modstate
	public static void checkTaskPrereqs(CIMObjectPath partitionOP, ProviderCIMOMHandle CIMOMHandle, OmCecMgr cecMgr, String cecName) throws PIHscServerException, PIHscCmdMgrException {

		HMCLogger.log("JPDelete:  Entering checkTaskPrereqs");
		
		// Create local variables.
		CIMInstance ci = null;
		String userDefinedLPARName = null;
		// Get the FSP command helper
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
		int cecState;

		// Attempt to retrieve the current instance from the CIMOM's repository.
		try {
			// The CEC state is read in the same try block, after the name. A CIM failure in either
			// step gives 1585.
			ci = CimomWrapper.getInstance(CIMOMHandle, partitionOP, CIMOMHandle.getClass(partitionOP, false), false);

			// Get the user defined name of the LPAR. This is for error messages
			// only.
			userDefinedLPARName = (String) ci.getProperty("UserDefinedName").getValue().getValue();

			// Get the CEC state so we can do some checks to see if the current
			// state allows the deletion of an LPAR.

			cecState = cecMgr.getCecState();

		} catch (CIMException ce) {

			// Failed to retrieve the data from the CIMOM repository.
			throw new PIHscServerException("1585", ce);
		}

		// Only continue if the cec state is 1 or 17.
		if (cecState != 1 && cecState != 17) {
			throw new PIHscServerException("05E8", new String[] { userDefinedLPARName, PIHscProviderUtils.mapStateStr(cecState)}, null);
		}

		// Local var to hold the partition state.
		int lparState = 0;
		try {
			// A missing PartitionState value gives 2523 and names the property, instead of letting
			// a NullPointerException escape.
			lparState = ((UnsignedInt8) ci.getProperty("PartitionState").getValue().getValue()).intValue();
		} catch(NullPointerException nullEx) {
			throw new PIHscServerException("2523", new String[] {"R50Partition.PartitionState"}, nullEx);
		}
		// Only attempt to delete the partition if the partition state is 0
		if (lparState != 0) {
			throw new PIHscServerException("05E6", new String[] { userDefinedLPARName}, null);
		}
		// See if we can retieve the lpar slot defintion state
		UnsignedInt8 lparSlotDefState = null;
		// Extract the partiution ID from the Name field.
		UnsignedInt16 partitionID = getPartId(ci);

		// Get the LPAR defintion state so we can make sure it is defined.
		lparSlotDefState = cmdHelper.getLparSlotDefinitionState(partitionID);

		// A slot definition state of 0 means the FSP has no definition for this slot, so there is
		// nothing to delete.
		if (lparSlotDefState.intValue() == 0) {
			throw new PIHscServerException("05E0", new String[] { userDefinedLPARName}, null);
		}
		
		// JPDelete:  Don't allow the delete of the service partition.
		//            The service partition ID is read from the CEC object.
		String servLparId = getServLparId(cecName, CIMOMHandle);
		String targLparId = partitionID.toString();
		// The ids are compared as strings, so the service partition id must be in the same decimal
		// form as UnsignedInt16.toString.
		if (servLparId != null && targLparId != null) {
			HMCLogger.log("JPD:  servLparId = " + servLparId);
			HMCLogger.log("JPD:  targLparId = " + targLparId);
			if (servLparId.equals(targLparId)) {
				HMCLogger.log("JPD:  Trying to delete service partition.  This is a no no.");
				throw new PIHscServerException("3396", new String[] { servLparId}, null);
			}
		}

		HMCLogger.log("JPDelete:  Exiting checkTaskPrereqs");
	}

	/**
	 * Any failure in the lookup is printed and swallowed, and the empty string is returned. An
	 * empty string never equals a numeric partition id, so the service partition check in
	 * checkTaskPrereqs then does not block the delete.
	 */
	private static String getServLparId(String cecName, ProviderCIMOMHandle cimHandle) {
		String servLparId = "";
		try {
			CIMObjectPath cecObjPath = new CIMObjectPath("IBMHSC_ComputerSystem", "root/ibmhscS1_0");
			cecObjPath.addKey("CreationClassName", new CIMValue("IBMHSC_ComputerSystem"));
			cecObjPath.addKey("Name", new CIMValue(cecName));

			CIMInstance cecInst = CimomWrapper.getInstance(cimHandle, cecObjPath, cimHandle.getClass(cecObjPath, false), false);
			servLparId = cecInst.getProperty("ServPartId").getValue().toString();
			HMCLogger.log("JPD:  ALL in 1:  servLparId = " + servLparId);
		} catch (Throwable ce) {
			ce.printStackTrace();
		}
		HMCLogger.log("JPD:  returning servLparId = " + servLparId);

		return servLparId;
	}

	public static void delDefProfAss(ProviderCIMOMHandle handle, CIMObjectPath partitionOP) throws CIMException {
		HMCLogger.log("JPDelete:  Entering delDefProfAss");
		// All IBMHSC_DefaultLparProfile references to the partition are removed, not only one.
		Vector defProfAssVect = CimomWrapper.referenceNames(handle,new CIMObjectPath("IBMHSC_DefaultLparProfile", "root/ibmhscS1_0"), partitionOP, null);
		deleteAllElements(handle, defProfAssVect);
		HMCLogger.log("JPDelete:  Exiting delDefProfAss");
	}

	public static Vector getProfObjs(String mofAssName, ProviderCIMOMHandle handle, CIMObjectPath partitionOP) throws CIMException {
		HMCLogger.log("JPDelete:  Entering getProfObjs");

		// Get the profile objects (or profile object) associated with the
		// partition through the given association name.
		Vector profVect = CimomWrapper.associatorNames(handle, new CIMObjectPath(mofAssName, "root/ibmhscS1_0"), partitionOP, "IBMHSC_LparProfile", "Element", "Setting");

		HMCLogger.log("JPDelete:  Exiting getProfObjs");
		return profVect;
	}

	public static void delProfs(ProviderCIMOMHandle handle, String cecName, Vector profVect) throws CIMException, PIHscServerException, PIHscCmdMgrException, RException {
		HMCLogger.log("JPDelete:  Entering delProfs");
		// Delete the profile(s) first.
		Enumeration prof = profVect.elements();
		while (prof.hasMoreElements()) {
			CIMObjectPath profile = (CIMObjectPath) prof.nextElement();
			HMCLogger.log("JPDelete:  deleting profile: " + profile);
			PILPARProfileInstProv.deleteProfile(handle, profile, true, cecName);
		}
		HMCLogger.log("JPDelete:  Exiting delProfs");
	}

	public static void delSlotAss(ProviderCIMOMHandle handle, CIMObjectPath partitionOP) throws CIMException {
		HMCLogger.log("JPDelete:  Entering delSlotAss");
		// Next, get the slot references and delete them as well.
		Vector slotAssVect = CimomWrapper.referenceNames(handle, new CIMObjectPath("IBMHSC_AllocatedSlot", "root/ibmhscS1_0"), partitionOP, null);
		deleteAllElements(handle, slotAssVect);
		HMCLogger.log("JPDelete:  Exiting delSlotAss");
	}

	public static void delCompSysAss(ProviderCIMOMHandle handle, CIMObjectPath partitionOP) throws CIMException {
		HMCLogger.log("JPDelete:  Entering delCompSysAss");
		// Finally, get the partition/compsys association and delete it.
		Vector compSysAssVect = CimomWrapper.referenceNames(handle,new CIMObjectPath("IBMHSC_CompSysPartition", "root/ibmhscS1_0"), partitionOP, null);
		deleteAllElements(handle, compSysAssVect);
		HMCLogger.log("JPDelete:  Exiting delCompSysAss");
	}

	public static void adjustMemory(ProviderCIMOMHandle handle, CIMInstance partitionCI) throws CIMException {
		// Not implemented.
	}

	/**
	 * A null or empty vector is a no-op. Each delete is tried on its own, and a failure never
	 * stops the remaining deletes or reaches the caller.
	 */
	public static void deleteAllElements(ProviderCIMOMHandle handle, Vector v) throws CIMException {
		HMCLogger.log("JPD:  Entering deleteAllElements");

		if (v == null || v.isEmpty()) {
			return;
		}
		Enumeration elements = v.elements();
		while (elements.hasMoreElements()) {
			CIMObjectPath nextElement = (CIMObjectPath) elements.nextElement();
			try {
				CimomWrapper.deleteInstance(handle, nextElement);
			} catch (Throwable t) {
			} // If any other objects depend on this object (eg. profiles
			// may depend on slot assignment), this deletion will fail.
			// However, we are going to continue on any way.
		}
		HMCLogger.log("JPD:  Exiting deleteAllElements");

	}

	public static UnsignedInt16 getPartId(CIMInstance partitionCI) {

		// Get the partition name (this will be called the Name field)
		String fullPartName = partitionCI.getProperty("Name").getValue().getValue().toString();
		return getPartId(fullPartName);
	}

	/**
	 * The id is the decimal text before the first '*', e.g. "12*CECNAME" gives 12. A name without
	 * '*' makes substring throw, and a non-numeric prefix makes parseInt throw. Null or empty
	 * returns null.
	 */
	public static UnsignedInt16 getPartId(String fullPartName) {

		if (fullPartName == null || fullPartName.length() == 0) {
			return null;
		}
		// The partition id is the part of the name before the '*'.
		// Find the index of where the * is located
		int index = fullPartName.indexOf('*');
		// Parse the partition id string into an int.
		int partID = Integer.parseInt(fullPartName.substring(0, index));
		// Convert the partition ID to an UnsignedInt16.
		UnsignedInt16 partitionID = new UnsignedInt16(partID);
		return partitionID;

	}

	/**
	 * Same parsing as getPartId, but returns an int and uses -1, not null, for a null or empty
	 * name.
	 */
	public static int getIntPartId(String fullPartName) {
		if (fullPartName == null || fullPartName.length() == 0) {
			return -1;
		}

		int index = fullPartName.indexOf('*');
		return Integer.parseInt(fullPartName.substring(0, index));
	}

	/**
	 * The cast requires CurrMemMode to hold an UnsignedInt8.
	 */
	public static UnsignedInt8 getPartCurMemMode(CIMInstance partitionCI) {

		// Get the memMode
		UnsignedInt8 memMode = (UnsignedInt8) partitionCI.getProperty("CurrMemMode").getValue().getValue();
		return memMode;
	}

	public static void checkCreatePrereq(CIMInstance cecInst, CIMObjectPath lparPath, CIMInstance newLparInst,
			OmCecMgr cecMgr) throws PIHscServerException, PIHscCmdMgrException {

		// do rule check on lpar name
		String userDefinedName = null;
		// The name is validated before any state check, so a bad name is reported even when the
		// CEC is not ready.
		try {
			userDefinedName = (String) newLparInst.getProperty("UserDefinedName").getValue().getValue();
		} catch (Throwable nameNotFound) {
			HSCLogUtils.serverLog(nameNotFound, HSCLogUtils._LPARClassLogInfo);
			throw new PIHscServerException("05EF", null);
		}
		validateLparName(userDefinedName);

		// Get the definition state from the instance we were passed.
		CIMValue definitionStateVal = newLparInst.getProperty("DefinitionState").getValue();
		
		// Prevent a NullPointerException from causing issues
		if (definitionStateVal == null) {
			throw new PIHscServerException("05E2", null);
		}
		int defState = ((UnsignedInt8) definitionStateVal.getValue()).intValue();
			

		// Only definition states 1, 3, 65 and 129 are accepted. 129 also needs OS400 capability,
		// and 3 needs RPA I/O server capability; those two checks come after the hypervisor and
		// LPAR capability checks.
		if ( defState != 1 &&
			 defState != 129 && defState != 3 && defState != 65) {
			throw new PIHscServerException("0601", null);
		}

		// check if the system state is ready for lpar creation
		int cecState = 0;
		try {
			cecState = ((UnsignedInt8) cecInst.getProperty("State").getValue().getValue()).intValue();
		} catch(NullPointerException nullEx) {
			throw new PIHscServerException("2523", new String[] {"R50ComputerSystem.State"}, nullEx);
		}
		if (2 <= Trace.LEVEL) {
			Trace.trace("aplphscF", "cecState = " + String.valueOf(cecState));
		}
		// Only 1 and 17 are allowed
		if (cecState != 1 && cecState != 17) {
			throw new PIHscServerException("05E5", new String[] { PIHscProviderUtils.mapStateStr(cecState)}, null);
		}

		if (!cecMgr.isHypervisorRunning()) {
			throw new PIHscServerException("0223", null);
		}

		// check if we are on LPAR enabled platform.
		PhypNodeCapabilities phypRuntimeCap = cecMgr.getPhypNodeCapabilities();
		if (!phypRuntimeCap.isLparCapable()) {
			throw new PIHscServerException("0222", null);
		}
		

		// check if lpar is 400 OS type and Machine Type/Model not capable, error
		if (!phypRuntimeCap.isOS400Capable() && defState == 129) {
			throw new PIHscServerException("022A", null);
		}
		
		if (defState == 3  && !phypRuntimeCap.isRpaIoServerCapable()) {
			throw new PIHscServerException("1399", null);
		}

	}

	public static int checkAndGetUndefLparForCreate(CIMObjectPath cecPath, CIMObjectPath lparPath,
			CIMInstance newLparInst, ProviderCIMOMHandle cimHandle, OmCecMgr cecMgr) throws PIHscServerException, PIHscCmdMgrException, UnsupportedEncodingException {
		// check for different lpar creation situations.

		CIMInstance cecInst = null;
		// Any failure to read the CEC instance is reported as 0228, the same as a null result.
		try {
			cecInst = CimomWrapper.getInstance(cimHandle, cecPath, cimHandle.getClass(cecPath, false), false);
		} catch (Throwable t) {
			cecInst = null;
		}
		if (cecInst == null) {
			throw new PIHscServerException("0228", null);
		}

		int numLparSupported = 0;
		try {
			numLparSupported = ((UnsignedInt16) cecInst.getProperty("NumLPARSlots").getValue().getValue()).intValue();
		} catch (Throwable ignore) {
		}

		String partitionName;
		try {
			partitionName = (String) newLparInst.getProperty("Name").getValue().getValue();
		} catch(NullPointerException nullEx) {
			throw new PIHscServerException("2523", new String[] {"R50Partition.Name"}, nullEx);
		}
		
		// Find the index of where the * is located
		int index = partitionName.indexOf('*');
		// Parse the partition id string into an int.
		int partID = Integer.parseInt(partitionName.substring(0, index));
		String userDefinedName;
		try {
			userDefinedName = (String) newLparInst.getProperty("UserDefinedName").getValue().getValue();
		} catch(NullPointerException nullEx) {
			throw new PIHscServerException("2523", new String[] {"R50Partition.UserDefinedName"}, nullEx);
		}			
		

		// 65535 asks for the first free slot. Any other id must not exceed NumLPARSlots; if that
		// property could not be read, the count stays 0 and every explicit id is rejected with
		// 0642.
		if (partID == 65535 || partID > numLparSupported) {
			// ln tag: 0642
			if (partID != 65535 && partID > numLparSupported) {
				throw new PIHscServerException("0642", null);
			}
			// check the repository first for missing slot definition and get
			// first available slot.
			Vector undefinedSlots = PIHscCimObjUtils.getUndefinedPartitionSlotsAndCheckName(cimHandle, cecPath, userDefinedName);
			if (undefinedSlots == null) {
				throw new PIHscServerException("05E1", new String[] { Integer.toString(numLparSupported)}, null);
			}
			FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
			// check FSP to find one available slot.
			for (int i = 0; i < Math.min(3, undefinedSlots.size()); i++) {
				UnsignedInt8 lparDef;
				lparDef = cmdHelper.getLparSlotDefinitionState((UnsignedInt16) undefinedSlots.elementAt(i));
				if (lparDef == null || lparDef.intValue() == 0) {
					partID = ((UnsignedInt16) undefinedSlots.elementAt(i)).intValue();
					break;
				}
			}

			// Still 65535 means none of the checked slots was free. 07EB is chosen when the CEC
			// already manages at least as many partitions as it has slots; otherwise the error is
			// 05EB.
			if (partID == 65535) {
				Hashtable currLpars = cecMgr.getLparMgrHash();
				if (null != currLpars && numLparSupported <= currLpars.size())
				{
					// Limit the maximum number of lpars defined per the
					// number of partition slots.
					// ln tag: 07EB
					throw new PIHscServerException("07EB", null);				
				}
				else
				{
					// No available partition slot was found.
					// ln tag: 05EB
					throw new PIHscServerException("05EB", null);
				}
			}
		} else {
			// An explicit id must be free in three places, checked in this order: the repository
			// (0602), the save area by user defined name (05DE), and the FSP slot definition state
			// (0602).
			CIMInstance repositoryInst = null;
			try {
				repositoryInst = CimomWrapper.getInstance(cimHandle, lparPath, cimHandle.getClass(lparPath, false), false);
			} catch (Throwable ignore) {
                                HSCLogUtils.serverLog(ignore, HSCLogUtils._LPARClassLogInfo);
			}

			// If the instance was retrieved then throw the exception.
			if (repositoryInst != null)
				throw new PIHscServerException("0602", null);

			String cecName = (String) cecInst.getProperty("Name").getValue().getValue();

			// Now, we have to check LPARs which are in the save area but not in
			// the repository
			PIHMCSaveArea saveArea = PIHMCSaveArea.getPIHMCSaveAreaInstance(cecName);
			String[] lparNames = saveArea.getAllPartitionNames();

			// loop through the LPARs and make sure there are none with the same UserDefinedName
			for (int i = 0; i < lparNames.length; ++i) {
				if(lparNames[i] != null && lparNames[i].equals(userDefinedName))
				{

					HMCLogger.log("lpar name " + lparNames[i] + " exists in save area");
					throw new PIHscServerException("05DE", new String[] { userDefinedName}, null);
				}
			}

			FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
			UnsignedInt8 lparDef;
			lparDef = cmdHelper.getLparSlotDefinitionState(new UnsignedInt16(partID));
			// A null definition state is treated as undefined here, matching the free-slot test in
			// the 65535 branch.
			if (lparDef != null && lparDef.intValue() != 0) {
				throw new PIHscServerException("0602", null);
			}
		}
		return partID;
	}

	public static CIMObjectPath updateCimRepoForCreate(CIMObjectPath cecPath, CIMObjectPath lparPath,
			CIMInstance lparInst, ProviderCIMOMHandle cimHandle) throws PIHscServerException, CIMException {

		CIMObjectPath retPath = null;
		// The partition is created first because the path returned by the CIMOM becomes the
		// PartComponent of the association.
		retPath = CimomWrapper.createInstance(cimHandle, lparPath, lparInst);
		if (2 <= Trace.LEVEL) {
			Trace.trace("aplphscF", "retPath = " + retPath);
		}

		// create sys to partition assoc
		CIMObjectPath assoc = new CIMObjectPath("IBMHSC_CompSysPartition", "root/ibmhscS1_0");
		CIMClass assocClass = null;

		assocClass = cimHandle.getClass(assoc, false);
		// If the association class cannot be read, no association is created, but the partition
		// path is still returned.
		if (assocClass != null) {
			CIMInstance assocInstance = assocClass.newInstance();
			assocInstance.setProperty("PartComponent", new CIMValue(retPath));
			assocInstance.setProperty("GroupComponent", new CIMValue(cecPath));

			CIMObjectPath assocPath = null;
			// The association path takes its keys from the filled instance, so the two component
			// properties must be set before this.
			assoc.setKeys(assocInstance.getKeyValuePairs());

			assocPath = CimomWrapper.createInstance(cimHandle, assoc, assocInstance);
			if (3 <= Trace.LEVEL) {
				Trace.trace("aplphscD", "assocPath = " + assocPath);
			}
		}
		return retPath;
	}

	public static CIMInstance getFilterNewInst(CIMInstance newInst, CIMInstance oldInst) {

		// The result starts from the old instance; only the properties listed below are taken from
		// the new one. Every other property keeps its old value. Each listed property must exist
		// on newInst.
		CIMInstance retInst = oldInst.filterProperties(null, true, true);

		retInst.setProperty("UserDefinedName", newInst.getProperty("UserDefinedName").getValue());
		retInst.setProperty("SharedPoolUtilizationAuthority", newInst.getProperty("SharedPoolUtilizationAuthority").getValue());
		retInst.setProperty("PendDonorMode", newInst.getProperty("PendDonorMode").getValue());
		retInst.setProperty("PendSharingMode", newInst.getProperty("PendSharingMode").getValue());
		retInst.setProperty("ElectErrReporting", newInst.getProperty("ElectErrReporting").getValue());
		retInst.setProperty("PartitionAvailabilityPriority", newInst.getProperty("PartitionAvailabilityPriority").getValue());
		retInst.setProperty("HostingPartitions", newInst.getProperty("HostingPartitions").getValue());
		retInst.setProperty("IPLSource", newInst.getProperty("IPLSource").getValue());
		retInst.setProperty("Keylock", newInst.getProperty("Keylock").getValue());
		retInst.setProperty("PowerOnWithHypervisor", newInst.getProperty("PowerOnWithHypervisor").getValue());
		retInst.setProperty("RedundantPath", newInst.getProperty("RedundantPath").getValue());
		retInst.setProperty("DLPARCapabilities", newInst.getProperty("DLPARCapabilities").getValue());
		retInst.setProperty("SysCmdCapabilities", newInst.getProperty("SysCmdCapabilities").getValue());
		retInst.setProperty("TaggedIOInfo", newInst.getProperty("TaggedIOInfo").getValue());
		retInst.setProperty("LoadSourceDRCIndex", newInst.getProperty("LoadSourceDRCIndex").getValue());
		retInst.setProperty("AltLoadSourceDRCIndex", newInst.getProperty("AltLoadSourceDRCIndex").getValue());
		retInst.setProperty("ConsoleDRCIndex", newInst.getProperty("ConsoleDRCIndex").getValue());
		retInst.setProperty("AltConsoleDRCIndex", newInst.getProperty("AltConsoleDRCIndex").getValue());
		retInst.setProperty("ECSDRCIndex", newInst.getProperty("ECSDRCIndex").getValue());

		return retInst;
	}

	public static void setTaggedIOData(CIMInstance oldInst, CIMInstance newInst, FspCmdHelper cmdHelper) throws PIHscServerException {
		String partitionName;
		try {
			partitionName = (String) newInst.getProperty("Name").getValue().getValue();
		} catch(NullPointerException nullEx) {
			throw new PIHscServerException("2523", new String[] {"R50Partition.Name"}, nullEx);
		}
		
		// Find the index of where the * is located
		int index = partitionName.indexOf('*');
		// Parse the partition id string into an UnsignedInt16.
		UnsignedInt16 lparID = new UnsignedInt16(Integer.parseInt(partitionName.substring(0, index)));
		HMCLogger.log("Partition ID: " + lparID);

		boolean taggedIOChanges = false;
		CIMValue newCimValue = null;
		CIMValue oldCimValue = null;
		UnsignedInt32 oldLsDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 newLsDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 oldAltLsDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 newAltLsDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 oldConsoleDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 newConsoleDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 oldAltConsoleDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 newAltConsoleDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 oldEcsDrcIndex = new UnsignedInt32(0);
		UnsignedInt32 newEcsDrcIndex = new UnsignedInt32(0);
		Vector oldTaggedIOInfo = null;
		Vector newTaggedIOInfo = null;

		oldCimValue = oldInst.getProperty("LoadSourceDRCIndex").getValue();
		if (oldCimValue != null) {
			oldLsDrcIndex = (UnsignedInt32) oldCimValue.getValue();
		}
		newCimValue = newInst.getProperty("LoadSourceDRCIndex").getValue();
		if (newCimValue != null) {
			newLsDrcIndex = (UnsignedInt32) newCimValue.getValue();
		}
		if (!newLsDrcIndex.equals(oldLsDrcIndex)) {
			taggedIOChanges = true;
		}

		oldCimValue = oldInst.getProperty("AltLoadSourceDRCIndex").getValue();
		if (oldCimValue != null) {
			oldAltLsDrcIndex = (UnsignedInt32) oldCimValue.getValue();
		}
		newCimValue = newInst.getProperty("AltLoadSourceDRCIndex").getValue();
		if (newCimValue != null) {
			newAltLsDrcIndex = (UnsignedInt32) newCimValue.getValue();
		}
		if (!newAltLsDrcIndex.equals(oldAltLsDrcIndex)) {
			taggedIOChanges = true;
		}

		oldCimValue = oldInst.getProperty("ConsoleDRCIndex").getValue();
		if (oldCimValue != null) {
			oldConsoleDrcIndex = (UnsignedInt32) oldCimValue.getValue();
		}
		newCimValue = newInst.getProperty("ConsoleDRCIndex").getValue();
		if (newCimValue != null) {
			newConsoleDrcIndex = (UnsignedInt32) newCimValue.getValue();
		}
		if (!newConsoleDrcIndex.equals(oldConsoleDrcIndex)) {
			taggedIOChanges = true;
		}

		oldCimValue = oldInst.getProperty("AltConsoleDRCIndex").getValue();
		if (oldCimValue != null) {
			oldAltConsoleDrcIndex = (UnsignedInt32) oldCimValue.getValue();
		}
		newCimValue = newInst.getProperty("AltConsoleDRCIndex").getValue();
		if (newCimValue != null) {
			newAltConsoleDrcIndex = (UnsignedInt32) newCimValue.getValue();
		}
		if (!newAltConsoleDrcIndex.equals(oldAltConsoleDrcIndex)) {
			taggedIOChanges = true;
		}

		oldCimValue = oldInst.getProperty("ECSDRCIndex").getValue();
		if (oldCimValue != null) {
			oldEcsDrcIndex = (UnsignedInt32) oldCimValue.getValue();
		}
		newCimValue = newInst.getProperty("ECSDRCIndex").getValue();
		if (newCimValue != null) {
			newEcsDrcIndex = (UnsignedInt32) newCimValue.getValue();
		}
		if (!newEcsDrcIndex.equals(oldEcsDrcIndex)) {
			taggedIOChanges = true;
		}

		// If any of the five DRC indexes differs, all five are sent to the FSP together, not only
		// the changed ones. A value missing on either side counts as 0, so going from missing to 0
		// is not a change.
		if (taggedIOChanges) {
			// Check to see if there is newTaggedIOInfo, which will indicate that this is a virtual I/O adapter
			newCimValue = newInst.getProperty("TaggedIOInfo").getValue();
			if (newCimValue != null) {
				newTaggedIOInfo = (Vector) newCimValue.getValue();
			}

			boolean isVirtual = false;

			// Check each of the drc indexes, and if the matching TaggedIOInfo entry
			// is true (a virtual I/O adapter), look up the real DRC index.
			// Load Source DRC Slot Info LLL SS
			UnsignedInt32 loadSrcDrcIndex;
			// TaggedIOInfo is positional: entries 0 to 4 belong to load source, alt load source,
			// console, alt console and ECS. A true entry means the stored index is a virtual slot
			// number, which is cast to 16 bits and resolved to a real DRC index by the FSP. A
			// short or missing list leaves the remaining indexes as given.
			if (newTaggedIOInfo != null && newTaggedIOInfo.size() > 0 && ((Boolean) newTaggedIOInfo.elementAt(0)).booleanValue()) {
				Hashtable resp = cmdHelper.getVirtualIoDrcIndexAndName(lparID, new UnsignedInt16((int) newLsDrcIndex.longValue()));
				loadSrcDrcIndex = (UnsignedInt32) resp.get("DRC_INDEX");
			} else {
				loadSrcDrcIndex = newLsDrcIndex;
			}

			// Alt Load Source DRC Slot Info LLL SS
			UnsignedInt32 altLoadSrcDrcIndex;
			if (newTaggedIOInfo != null && newTaggedIOInfo.size() > 1 && ((Boolean) newTaggedIOInfo.elementAt(1)).booleanValue()) {
				Hashtable resp = cmdHelper.getVirtualIoDrcIndexAndName(lparID, new UnsignedInt16((int) newAltLsDrcIndex.longValue()));
				altLoadSrcDrcIndex = (UnsignedInt32) resp.get("DRC_INDEX");
			} else {
				altLoadSrcDrcIndex = newAltLsDrcIndex;
			}

			// Console Drc Slot Info LLL SS
			UnsignedInt32 consoleDrcIndex;
			if (newTaggedIOInfo != null && newTaggedIOInfo.size() > 2 && ((Boolean) newTaggedIOInfo.elementAt(2)).booleanValue()) {
				Hashtable resp = cmdHelper.getVirtualIoDrcIndexAndName(lparID, new UnsignedInt16((int) newConsoleDrcIndex.longValue()));
				consoleDrcIndex = (UnsignedInt32) resp.get("DRC_INDEX");
			} else {
				consoleDrcIndex = newConsoleDrcIndex;
			}

			// Alt Console Drc Slot Info LLL SS
			UnsignedInt32 altConsoleDrcIndex;
			if (newTaggedIOInfo != null && newTaggedIOInfo.size() > 3 && ((Boolean) newTaggedIOInfo.elementAt(3)).booleanValue()) {
				Hashtable resp = cmdHelper.getVirtualIoDrcIndexAndName(lparID, new UnsignedInt16((int) newAltConsoleDrcIndex.longValue()));
				altConsoleDrcIndex = (UnsignedInt32) resp.get("DRC_INDEX");
			} else {
				altConsoleDrcIndex = newAltConsoleDrcIndex;
			}

			// Electronic Customer Support Drc Slot Info LLL SS.
			UnsignedInt32 ecsDrcIndex;
			if (newTaggedIOInfo != null && newTaggedIOInfo.size() > 4 && ((Boolean) newTaggedIOInfo.elementAt(4)).booleanValue()) {
				Hashtable resp = cmdHelper.getVirtualIoDrcIndexAndName(lparID, new UnsignedInt16((int) newEcsDrcIndex.longValue()));
				ecsDrcIndex = (UnsignedInt32) resp.get("DRC_INDEX");
			} else {
				ecsDrcIndex = newEcsDrcIndex;
			}

			FspTaggedIosForOs400 taggedData = new FspTaggedIosForOs400();
			taggedData.setLoadSrcDrcIndex(loadSrcDrcIndex);
			taggedData.setAltLoadSrcDrcIndex(altLoadSrcDrcIndex);
			taggedData.setConsoleDrcIndex(consoleDrcIndex);
			taggedData.setAltConsoleDrcIndex(altConsoleDrcIndex);
			taggedData.setEcsDrcIndex(ecsDrcIndex);
			HMCLogger.log("taggedData = " + taggedData);

			// Try to set the new values
			try {
				cmdHelper.setTaggedIosForOs400(lparID, taggedData);
			} catch (PIHscCmdMgrException t) {
				// Get the error code from the FSP exception object
				if (t.isExtendedError()) {
					CmdExtendedErrorList extErrs = t.getExtendedError();
					CmdExtendedError[] extErrArray = extErrs.getErrorArray();
					if (extErrArray != null && extErrArray.length > 0) {
						CmdExtendedError err = extErrArray[0];
						long errCode = err.extractErrorCode();
						// Check for specific known errors.
						// Return them 
						if (errCode == 0xC1L) {
							throw new PIHscServerException("1466", t);
						} else if (errCode == 0xC2L) {
							throw new PIHscServerException("1467", t);
						} else {
							// ln tag: 063C
							throw new PIHscServerException("063C", t);
						}
					} else {
						// The error code array was null or empty. Throw generic
						// message.
						// ln tag: 063C
						throw new PIHscServerException("063C", t);
					}
				} else {
					// This was not an extended error.  Throw generic message.
					// ln tag: 063C
					throw new PIHscServerException("063C", t);
				}
			}
		}
	}

	public static void validateLparName(String lparUserDefName) throws PIHscServerException {
		// The trimmed name must be 1 to 47 characters; e.g. "  abc  " counts as 3. The generic
		// rule check below gets the untrimmed name.
		if (lparUserDefName.trim().length() > 47) {
			// The logical partition name must be 47 characters or less.
			// ln tag: 059F
			throw new PIHscServerException("059F", new String[] { lparUserDefName.trim(), Integer.toString(47)}, null);
		} else if (lparUserDefName.trim().length() <= 0) {
			// The logical partition must not have a zero length or a length which is all blanks.
			// ln tag: 058C
			throw new PIHscServerException("058C", null);
		}

		// Check logical partition name using a generic rule for the logical partition name.
		PIHscProviderUtils.validateUserDefName(lparUserDefName);
	}

	/**
	 * Steals memory from other logical partitions so that a new logical
	 * partition can be created with the requested memory. The donor
	 * partitions are marked as not bootable.
	 */
	public static void stealMemForCreateLpar(long memNeeded, UnsignedInt16 lparID, 
											 String cecName, ProviderCIMOMHandle cimHandle, 
											 String namespace, OmCecMgr cecMgr)
	throws PIHscServerException, CIMException, RException {

		PIResourcesAllocationUtils.MemoryTable memTable;
		PIResourcesAllocationUtils.AllocMemAndLparInfo stealMemInfo;

		boolean isPendingOverConfig;
		isPendingOverConfig = PIResourcesAllocationUtils.totalPendingOverConfigured(cecMgr, false);
		
		OmLparMgr lparMgr = null;
		// The manager key follows the same "<id>*<cec name>" format that getPartId parses.
		lparMgr = cecMgr.getLparMgr(lparID + "*" + cecMgr.getCecName());

		// Pending resources are synced to current before the memory table is read, so the steal
		// calculation sees current values when pending is over configured.
		if (isPendingOverConfig) {
			// Sync up the pending resources to current before stealing.
			PIResourcesAllocationUtils.syncPendMemToCur(cecMgr, lparMgr);
			PIResourcesAllocationUtils.syncAllAccessiblePendResToCur(cecMgr, lparMgr, cimHandle, false);
		}
		
		// Get the lpar memory info.  See PIResourcesAllocationUtils for description
		// on the return.	
		memTable = PIResourcesAllocationUtils.getLparMemInfo(lparID.intValue(), cecName, cimHandle, namespace, 65535);
		
		stealMemInfo = PIResourcesAllocationUtils.checkMemForSteal(lparID.intValue(), memNeeded, memTable.lparMemValPairs, false);
		HMCLogger.log("stealMemInfo = " + stealMemInfo);
		
		// Mark the donor partitions as not bootable.
		HashSet notBootableLpars = new HashSet();
		int i;
		if (null != stealMemInfo.lparIDs)
		{
			for (i=0;i<stealMemInfo.lparIDs.length;i++)
			{
				notBootableLpars.add(stealMemInfo.lparIDs[i]);
			}
			PILparActivateFunc.setStolenLparsToNotBootable(notBootableLpars, null, cecMgr, stealMemInfo, null);
		}
	}

	/**
	 * Array values need an explicit array data type; this constant supplies it for
	 * HostingPartitions.
	 */
	private static final CIMDataType CIM_UINT16_ARRAY = new CIMDataType(23);
	
	/**
	 * Populate a CIMInstance with data from a {@link PILPARDataBean}.
	 * Requires ProviderCIMOMHandle to perform a getClass. A new
	 * IBMHSC_Partition instance is created from the class.
	 * 
	 * @param bean the data 
	 * @param cimHandle
	 * @return the CIMInstance
	 * @throws CIMException
	 */
	protected static CIMInstance getCIMInstanceFromDataBean(PILPARDataBean bean, ProviderCIMOMHandle cimHandle) throws CIMException
	{
		// The instance is built from the IBMHSC_Partition class definition. Name is set only when
		// the bean has an internal name.
		CIMObjectPath objPath = new CIMObjectPath("IBMHSC_Partition", "root/ibmhscS1_0");
		CIMClass cimClass = cimHandle.getClass(objPath, false);
        CIMInstance lpar = cimClass.newInstance();
        lpar.setProperty("CreationClassName", new CIMValue("IBMHSC_Partition"));
        
		String internalName = bean.getInternalName();
		if (null != internalName)
			lpar.setProperty("Name", new CIMValue(internalName));
		
		return getCIMInstanceFromDataBean(lpar, bean);
	}

	/**
	 * Populate a CIMInstance with data from a {@link PILPARDataBean}.
	 * CIMObjectPath of an existing object is passed in as a parameter.
	 * 
	 * @param cop the CIMObjectPath
	 * @param bean the data 
	 * @param cimHandle
	 * @return the CIMInstance
	 * @throws CIMException
	 */
	protected static CIMInstance getCIMInstanceFromDataBean(CIMObjectPath cop, PILPARDataBean bean, ProviderCIMOMHandle cimHandle) throws CIMException
	{
		// The existing instance is fetched first, so bean fields that are null keep their current
		// values.
		CIMInstance lpar = RCimUtils.getInstance().getInstance(cimHandle, cop);
		return getCIMInstanceFromDataBean(lpar, bean);
	}

	/**
	 * Only non-null bean fields are written. A null field leaves the property as it was on the
	 * given instance and never clears it.
	 */
	protected static CIMInstance getCIMInstanceFromDataBean(CIMInstance lpar, PILPARDataBean bean)
	{
		HMCLogger.log("getCIMInstanceFromDataBean lpar bean: " + bean);
		String userDefinedName = bean.getUserDefinedName();
		if (null != userDefinedName)
			lpar.setProperty("UserDefinedName", new CIMValue(userDefinedName));

		UnsignedInt8 sharedPool = bean.getSharedPoolUtilizationAuthority();
		if (null != sharedPool)
			lpar.setProperty("SharedPoolUtilizationAuthority", new CIMValue(sharedPool));           
			
		UnsignedInt16[] hostingLpars = bean.getHostingPartitions();
		if (null != hostingLpars)
			lpar.setProperty("HostingPartitions", new CIMValue(hostingLpars, CIM_UINT16_ARRAY));

		UnsignedInt8 bootMode = bean.getBootMode();
		if (null != bootMode)
			lpar.setProperty("BootMode", new CIMValue(bootMode));

		UnsignedInt8 iplSource = bean.getIplSource();
		if (null != iplSource)
			lpar.setProperty("IPLSource", new CIMValue(iplSource));

		UnsignedInt8 keyLock = bean.getKeylock();
		if (null != keyLock)
			lpar.setProperty("Keylock", new CIMValue(keyLock));

		UnsignedInt8 powerOnWithHyp = bean.getPowerOnWithHyp();
		if (null != powerOnWithHyp)
			lpar.setProperty("PowerOnWithHypervisor", new CIMValue(powerOnWithHyp));

		UnsignedInt8 redundantErrPath = bean.getRedundantErrPath();
		if (null != redundantErrPath)
			lpar.setProperty("RedundantPath", new CIMValue(redundantErrPath));

		UnsignedInt8 virtualOptiConnect = bean.getVirtualOptiConnect();
		if (null != virtualOptiConnect)
			lpar.setProperty("VirtualOptiConnect", new CIMValue(virtualOptiConnect));

		UnsignedInt8 hslOptiConnect = bean.getHSLOptiConnect();
		if (null != hslOptiConnect)
			lpar.setProperty("HSLOptiConnect", new CIMValue(hslOptiConnect));
		
		UnsignedInt8 msp = bean.getMsp();
		if (msp != null)
		{
			lpar.setProperty("MspAttribute", new CIMValue(msp));		
		}
		
		UnsignedInt8 pspAttribute = bean.getPspAttribute();
		if (pspAttribute != null)
		{
			lpar.setProperty("PspAttribute", new CIMValue(pspAttribute));
		}
		
		UnsignedInt8 timeRef = bean.getTimeReference();
		if (timeRef != null)
		{			
			lpar.setProperty("TimeRefAttribute", new CIMValue(timeRef));
		}
		
		UnsignedInt8 donorMode = bean.getPendDonorMode();
		if (donorMode != null)
		{
			lpar.setProperty("PendDonorMode", new CIMValue(donorMode));
		}
		
		UnsignedInt8 sharingMode = bean.getPendSharingMode();
		if (sharingMode != null)
		{
			lpar.setProperty("PendSharingMode", new CIMValue(sharingMode));
		}

		UnsignedInt8 electErr = bean.getElectErrReporting();
		if (electErr != null)
		{
			lpar.setProperty("ElectErrReporting", new CIMValue(electErr));
		}
		
		UnsignedInt16 pap = bean.getPartitionAvailabilityPriority();
		if (pap != null)
		{
			lpar.setProperty("PartitionAvailabilityPriority", new CIMValue(pap));
		}

		HMCLogger.log("getCIMInstanceFromDataBean cim instance: " + lpar);
		return lpar;
	}
	
}
