package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspLparCompatibilityModes;
import com.ibm.hsc.fsp.cmdhelpers.FspTaggedIosForOs400;
import com.ibm.hsc.fsp.cmdhelpers.FspVspAttr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.objmgr.prof.OmProfMgr;
import com.ibm.hsc.rep.RException;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Utility class used by OmCecMgm
 */
public class OmCecMgmUtils {

	private OmCecMgr mCecMgr;
	private FspCmdHelper mCmdHelper;

	public OmCecMgmUtils(OmCecMgr cm) {
		mCecMgr = cm;
		// The helper is fetched once here, so this instance keeps using it even if the manager
		// later hands out a different one.
		mCmdHelper = cm.getCmdHelper();
	}

	/**
	 * Creates the management partition
	 * 
	 * @return string name of the partition
	 * @throws PIHscServerException
	 */
	String createMgmPartition() throws PIHscServerException {

		HMCLogger.log("createMgmPartition");

		// lpar index for mgm
		short lparIndex = 1;

		// user defined name
		UnsignedInt16 lparId = new UnsignedInt16(lparIndex);
		// Only the slot definition state of partition 1 decides the OS type; a state other than 2,
		// 4 or 130 throws 0601 before anything is written to the save area.
		UnsignedInt8 defState8 = mCmdHelper.getLparSlotDefinitionState(lparId);
		short defState = defState8.shortValue();
		String userDefName = mCmdHelper.getLparUserDefName(lparId);

		// partition os type, derived from the slot definition state
		int osType = 0;
		HMCLogger.log("lpar definition state: " + defState);
		if (defState == 2) {
			HMCLogger.log("MGM: PARTITION_TYPE_RPA");
			osType = 1;
		}
		else if (defState == 4) {
			HMCLogger.log("MGM: PARTITION_TYPE_RPA_IOSERVER");
			osType = 65;
		}
		else if (defState == 130) {
			HMCLogger.log("MGM: PARTITION_TYPE_OS400");
			osType = 129;
		}
		else {
			HMCLogger.log("MGM: INVALID_PARTITION_OS_TYPE");
			throw new PIHscServerException("0601", null);
		}

		PIHMCSaveArea saveArea = mCecMgr.getSaveArea();

		// A PIHscServerException is rethrown as is and any other failure becomes 05EB; either way
		// the default profile is never created.
		try {

			HMCLogger.log("lparIndex=" + lparIndex);
			HMCLogger.log("userDefName=" + userDefName);
			// osType is narrowed through byte before it is stored, so 129 is passed as -127 while
			// 1 and 65 pass unchanged.
			HMCLogger.log("osType=" + osType);

			// create the partition
			saveArea.setPartitionInfo(lparIndex, userDefName, (short)(byte)osType);

		} catch (Throwable e) {
			e.printStackTrace();
			if (!(e instanceof PIHscServerException)) {
				throw new PIHscServerException("05EB", null);
			} else {
				throw (PIHscServerException)e;
			}
		}

		// The profile is created only after the partition info is stored; nothing here undoes that
		// partition info if this step fails, and non-server failures become 07DB.
		try {

			// create the default profile
			String profUserDefName = "default_profile";
			// The new profile becomes the default, and updateRep is false, so no indication is
			// sent and the rep layer is not updated.
			createMgmProfile(lparIndex, osType, profUserDefName, true, false);

		} catch (Throwable e) {
			e.printStackTrace();
			if (!(e instanceof PIHscServerException)) {
				throw new PIHscServerException("07DB", null);
			} else {
				throw (PIHscServerException)e;
			}
		}

		return userDefName;

	}

	/**
	 * Creates the management profile.
	 *
	 * Also sends indications and updates the rep layer, if requested.
	 *
	 * @param lparId
	 * @param osType
	 * @param userDefName
	 * @param isDefault
	 * @param updateRep
	 * @throws PIHscServerException 
	 */
	public void createMgmProfile(int lparId, int osType, String userDefName,
							   	 boolean isDefault, boolean updateRep) throws PIHscServerException {

		// The partition name is "<id>*<cec name>", for example id 1 on CEC "sys1" gives "1*sys1";
		// OmCecSendCoDAsyncMsg parses the id back from the text before '*'.
		String lparName = lparId + "*" + mCecMgr.getCecName();

		// get the newly initialized profile properties
		Hashtable propHash = getInitializedProfProps(lparId, lparName, osType, userDefName);

		// create the default profile
		int actualSettingId = mCecMgr.getSaveArea().createLPARProfile(lparId,
																	  userDefName,
																	  propHash);

		// set as default, if requested
		if (isDefault) {
			// The default is set from the id that createLPARProfile returns, not from the
			// SettingID value placed in the properties.
			mCecMgr.getSaveArea().setDefaultLPARProfile(lparId, actualSettingId);
		}

		if (updateRep) {
			try {

				// update profile props
				OmLparMgr lparMgr = mCecMgr.getLparMgr(lparName);
				OmProfMgr profMgr = OmProfMgr.getProfMgr(lparMgr, actualSettingId + "");
				// An indication is sent only when updateProf reports that it changed something.
				if (profMgr.updateProf(propHash) == true) {
					mCecMgr.getIndMgr().sendIndication(1,
									   				   profMgr.getObject(), null);
				}

			} catch (RException re) {
				re.printStackTrace();
				// The profile already created in the save area stays when the rep update fails.
				throw new PIHscServerException("2521", null);
			}
		}
	}

	/**
	 * Returns a newly initialized Hashtable of properties for a new profile.
	 *
	 * @param lparId
	 * @param lparName
	 * @param osType
	 * @param userDefName
	 */
	private Hashtable getInitializedProfProps(int lparId, String lparName, int osType,
											  String userDefName) throws PIHscServerException {

		// This single Vector is shared by every list-valued property below, so adding to one of
		// them would change all of them.
		Vector emptyVec = new Vector();
		UnsignedInt8 uint8Zero = new UnsignedInt8((short)0);
		UnsignedInt16 uint16Zero = new UnsignedInt16(0);
		// 65535 goes into the properties only; every later step uses the id that createLPARProfile
		// returns.
		String settingId = "65535";

		Hashtable propHash = new Hashtable();
		propHash.put("PartitionCreationClassName", "IBMHSC_Partition");
		propHash.put("PartitionName", lparName);
		propHash.put("SettingID", settingId);
		propHash.put("UserDefinedName", userDefName);
		propHash.put("FullSysPartProf", new UnsignedInt8((short)1)); // -- true = full system profile
		propHash.put("DesiredCPUCount", uint16Zero);					// -- leave unchanged
		propHash.put("MinimumCPUCount", uint16Zero);					// -- leave unchanged
		propHash.put("MaximumCPUCount", uint16Zero);					// -- leave unchanged
		propHash.put("DesiredMemory", new UnsignedInt32(128));		    // -- minimum memory for creation
		propHash.put("MinimumMemory", new UnsignedInt32(128));		    // -- minimum memory for creation
		propHash.put("MaximumMemory", new UnsignedInt32(128));		    // -- minimum memory for creation
		propHash.put("ProcMode", new UnsignedInt8((short)0xFF)); 		// -- leave unchanged
		propHash.put("SharingMode", uint8Zero);						// -- no processor sharing
		propHash.put("DonorMode", uint8Zero);						// -- no processor donating
		propHash.put("IOSlots", emptyVec);							// -- leave unchanged
		propHash.put("IORequirement", emptyVec);					// -- leave unchanged
		propHash.put("IOPoolIDs", emptyVec);						// -- leave unchanged
		propHash.put("BootMode", new UnsignedInt8((short)1)); 		// -- true = normal boot mode; overridden by vsp attributes, if possible, below
		propHash.put("SFPSurveillance", uint8Zero); 				// -- FSP Surveillance Status is no
		propHash.put("AutoIPLEnabled", uint8Zero); 				    // -- Auto IPL Status is no; overridden by vsp attributes, if possible, below
		propHash.put("RedundantPath", uint8Zero); 					// -- Redundant Error Path Status is no		
		propHash.put("HostingPartitions", emptyVec);
		propHash.put("VirtualOptiConnectPool", uint8Zero);  		// -- Virtual OptiConnect Pool Status is no
		propHash.put("HSLOptiConnectPool", uint8Zero); 		// -- HSL OptiConnect Pool Status is no
		propHash.put("MaxVirtualSlots", new UnsignedInt16(2)); 		// -- Maximum virtual adapter count
		propHash.put("VirSerialServerLPARs", emptyVec); 			// -- VTERM Connections
		propHash.put("VirSerialServerSlotNum", emptyVec); 			// -- VTERM Connections
		propHash.put("VirSerialAdapters", emptyVec); 			    // -- VTERM Connections
		propHash.put("VirSerialDeviceAttributes", emptyVec); 			    // -- VTERM Connections
		propHash.put("VirSerialSupportHMCClients", emptyVec); 			    // -- VTERM Connections
		propHash.put("VirSerialSlotReqDesAttribute", emptyVec); 			    // -- VTERM Connections
		propHash.put("VirSCSIServerLPARs", emptyVec); 			        // -- VSCSI Connections
		propHash.put("VirSCSIServerSlotNum", emptyVec); 		    	// -- VSCSI Connections
		propHash.put("VirSCSIAdapters", emptyVec); 			            // -- VSCSI Connections
		propHash.put("VirSCSIDeviceAttributes", emptyVec); 			    // -- VSCSI Connections
		propHash.put("VirSCSISupportHMCClients", emptyVec); 			// -- VSCSI Connections
		propHash.put("VirSCSISlotReqDesAttribute", emptyVec); 			// -- VSCSI Connections		
		propHash.put("SMCAVirSlotNum", emptyVec); 			            // -- Share Mem Comm Adapters
        propHash.put("SMCADRCIndex", emptyVec);                // -- Share Mem Comm Adapters
		propHash.put("SMCARIOBus", emptyVec); 			                // -- Share Mem Comm Adapters
		propHash.put("SMCARemoteLparID", emptyVec); 			        // -- Share Mem Comm Adapters		
        propHash.put("SMCARemoteVirSlotNum", emptyVec);        // -- Share Mem Comm Adapters				
		propHash.put("VirtualLanSlotIDs", emptyVec); 			        // -- EN Connections		
		propHash.put("IEEE", emptyVec); 			                    // -- EN Connections
		propHash.put("VLANTrunkAdapter", emptyVec); 		            // -- EN Connections
		propHash.put("VLANSlotReqDesAttribute", emptyVec); 		        // -- EN Connections
		propHash.put("vSwitchID", emptyVec); 		                    // -- EN Connections
		propHash.put("PVLANID", emptyVec); 		                        // -- EN Connections
		propHash.put("AddVlanNum", emptyVec); 		                    // -- EN Connections				
		propHash.put("ProcessorMode", FspLparCompatibilityModes.DEFAULT_PROC_COMPAT_MODE_UINT8); // -- Processor Compatibility Mode
		propHash.put("LHEAPortMacAddressFlags", emptyVec); 		        //IoA
		propHash.put("LHEAPortFilterMacAddress", emptyVec); 		    //IoA
		propHash.put("BaseMacAddress", emptyVec); 		        // -- IoA
		propHash.put("MacAddressFlags", emptyVec);         // -- IoA
		propHash.put("FilterMacAddress", emptyVec);         // -- IoA
		propHash.put("QoSPriority", emptyVec);         // -- IoA
		propHash.put("QoSPriorityControl", emptyVec);         // -- IoA

		// get and set the virtual service processor attributes, if possible
		FspVspAttr vspAttr = mCecMgr.getVspAttributes(new UnsignedInt16(lparId));
		// Without vsp attributes, BootMode stays 1 and AutoIPLEnabled stays 0 from the defaults
		// above.
		if (vspAttr != null) {
			// set boot mode
			propHash.put("BootMode", vspAttr.getBootMode());
			// set auto ipl status
			propHash.put("AutoIPLEnabled", vspAttr.getAutoIpl());
		}
		
		propHash.put("LHEALogicalPorts", emptyVec); // -- IOA
		propHash.put("LHEACaps", emptyVec); // -- IO adapters
		propHash.put("LHEADaughterCardTypes", emptyVec);

		// get the respective tagged I/O's for os400
		if (osType == 129) {

			// get the tagged ios
			FspTaggedIosForOs400 taggedIos = mCecMgr.getCmdHelper().getTaggedIosForOs400(new UnsignedInt16(lparId));
			Hashtable logicalPortDrc = mCecMgr.getHEALogicalPortTable();
			// A missing HEA logical port table is treated as empty, so the console check below
			// cannot fail on null.
			if (null == logicalPortDrc) {
				logicalPortDrc = new Hashtable();
			}

	        // The six slots are, in order: load source, alternate load source, console, alternate
	        // console, ECS and old alternate load source. A slot is TRUE only when its DRC index
	        // is nonzero and has no location code.
	        Vector taggedIOInfo = new Vector();
	        taggedIOInfo.setSize(6);
	        boolean cardExist = false;

			// load source
			UnsignedInt32 taggedDrc = taggedIos.getLoadSrcDrcIndex();
			propHash.put("LoadSourceDRCIndex", taggedDrc);
			long drcVal = taggedDrc.longValue();			
			cardExist = (0 != drcVal && null == mCecMgr.drcIndexToLocationCode(taggedDrc));
			if (cardExist) {
				taggedIOInfo.setElementAt(Boolean.TRUE, 0);
			} else {
				taggedIOInfo.setElementAt(Boolean.FALSE, 0);
			}
			
			// alternate load source
			taggedDrc = taggedIos.getAltLoadSrcDrcIndex();
			propHash.put("AltLoadSourceDRCIndex", taggedDrc);			
			drcVal = taggedDrc.longValue();
			cardExist = (0 != drcVal && null == mCecMgr.drcIndexToLocationCode(taggedDrc));
			if (cardExist) {
				taggedIOInfo.setElementAt(Boolean.TRUE, 1);
			} else {
				taggedIOInfo.setElementAt(Boolean.FALSE, 1);
			}
	
			// console
			taggedDrc = taggedIos.getConsoleDrcIndex();
			propHash.put("ConsoleDRCIndex", taggedDrc);
			drcVal = taggedDrc.longValue();
			// Only the console also requires that its DRC index is not a key in the HEA logical
			// port table.
			cardExist = (0 != drcVal && null == mCecMgr.drcIndexToLocationCode(taggedDrc)
					&& !logicalPortDrc.containsKey(taggedDrc));
			if (cardExist) {
				taggedIOInfo.setElementAt(Boolean.TRUE, 2);
			} else {
				taggedIOInfo.setElementAt(Boolean.FALSE, 2);
			}
	
			// alternate console
			taggedDrc = taggedIos.getAltConsoleDrcIndex();
			propHash.put("AltConsoleDRCIndex", taggedDrc);			
			drcVal = taggedDrc.longValue();
			cardExist = (0 != drcVal && null == mCecMgr.drcIndexToLocationCode(taggedDrc));
			if (cardExist) {
					taggedIOInfo.setElementAt(Boolean.TRUE, 3);
			} else {
					taggedIOInfo.setElementAt(Boolean.FALSE, 3);
			}
	
			// ecs
			taggedDrc = taggedIos.getEcsDrcIndex();
			propHash.put("ECSDRCIndex", taggedDrc);			
			drcVal = taggedDrc.longValue();
			cardExist = (0 != drcVal && null == mCecMgr.drcIndexToLocationCode(taggedDrc));
			if (cardExist) {
				taggedIOInfo.setElementAt(Boolean.TRUE, 4);
			} else {
				taggedIOInfo.setElementAt(Boolean.FALSE, 4);	
			}

			// old alt load source
			taggedDrc = taggedIos.getOldAltLoadSrcDrcIndex();
			// The old alternate load source feeds only slot 5 and gets no property of its own.
			drcVal = taggedDrc.longValue();
			cardExist = (0 != drcVal && null == mCecMgr.drcIndexToLocationCode(taggedDrc));
			if (cardExist) {
				taggedIOInfo.setElementAt(Boolean.TRUE, 5);
			} else {
				taggedIOInfo.setElementAt(Boolean.FALSE, 5);	
			}
			
			// TaggedIOInfo and the DRC index properties exist only for osType 129.
			propHash.put("TaggedIOInfo", taggedIOInfo);
		}
		return propHash;
	}
}
