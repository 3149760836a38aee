/*
 * Edits the activated partition profile kept in the CEC save area so that it matches the virtual
 * SCSI and virtual Fibre Channel adapters after migration. Every public method except
 * updateProfHashWLMGroupId does the same four steps. It fetches the activated profile hashtable
 * for the managed lpar's index, then adds, merges, replaces or removes entries in parallel
 * vectors. It writes the hashtable back with saveLPARProfile and finally calls updateRepository so
 * the repository copy of the profile matches. Element i of each parallel vector describes the same
 * adapter, so appends and removals touch every vector of a family at the same position to keep
 * them aligned.
 */
package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.nvram.PIHMCSaveArea;
import com.ibm.hsc.objmgr.prof.OmProfMgr;
import com.ibm.hsc.rep.RException;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class OmLparMigProfUtils {

	private final String REQUIRED_STR = "R";
	/**
	 * Written into VirSCSISlotReqDesAttribute for each VSCSI adapter appended by
	 * addVscsiAdaptersToActiveProfile; the VFC path writes DESIRED_UINT8 instead.
	 */
	private final String DESIRED_STR = "D";
	private final UnsignedInt8 DESIRED_UINT8 = new UnsignedInt8((short) 0);
	/**
	 * Appended as the device attribute of each adapter added by the two add methods.
	 */
	private final UnsignedInt8 DEV_ATTR_SERVER = new UnsignedInt8((short) 1);
	/**
	 * Appended to VirSCSISupportHMCClients for each VSCSI adapter added; the VFC vectors have no
	 * matching entry.
	 */
	private final UnsignedInt8 SUPPORT_HMC_CLIENT = new UnsignedInt8((short) 1);
	/**
	 * Supplies the lpar index used to pick the activated profile, the CEC manager that owns the
	 * save area and indication manager, and the argument to OmProfMgr.getProfMgr.
	 */
	OmLparMgr mLparMgr;

	/**
	 * Every method reads the lpar index from this manager when it is called, so one instance
	 * always edits the profile of whatever lpar the manager reports at that time.
	 */
	public OmLparMigProfUtils(OmLparMgr lparMgr) {
		mLparMgr = lparMgr;
	}

	/**
	 * Assigns a migration WLM group id derived from the lpar index when none
	 * or a migration id is present.
	 */
	public void updateProfHashWLMGroupId(Hashtable propHash) {
		// The cast fails with ClassCastException if the stored value is not an UnsignedInt16. A
		// missing id, or any id at or above 0x8000, is replaced with 0x8000 plus the lpar index.
		// For example, index 5 gives 0x8005 (32773), while an existing id of 100 is kept. Only the
		// passed hashtable changes; nothing is saved here.
		UnsignedInt16 wlmId = (UnsignedInt16) propHash.get("EWLMGroupID");
		if (wlmId == null || wlmId.intValue() >= 0x8000) {
			propHash.put("EWLMGroupID", new UnsignedInt16(0x8000 + mLparMgr.getLparIndex()));
		}
	}

	/** ************************************************************************************* 
	 * Add server type VscsiAdapters on active profile for migration
	 * 
	 * @param remoteLparsVec
	 * @param remoteSlotVec
	 * @param adapterVec
	 * */

	public void addVscsiAdaptersToActiveProfile(Vector remoteLparsVec, Vector remoteSlotVec, Vector adapterVec)
		    throws PIHscServerException {
		 String profName, settingID;

		HMCLogger.log("addVscsiAdapters: remoteLparsVec=" + remoteLparsVec);
		HMCLogger.log("addVscsiAdapters: remoteSlotVec=" + remoteSlotVec);
		HMCLogger.log("addVscsiAdapters: adapterVec=" + adapterVec);
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		// The hashtable fetched here is edited in place and handed back to saveLPARProfile and
		// then to updateRepository.
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());

		// get basic info
		profName = (String) propHash.get("UserDefinedName");
		// SettingID must be present and print as a decimal integer. A missing key throws
		// NullPointerException, and a non-numeric value throws NumberFormatException later at
		// parseInt, after the vectors have already been changed.
		settingID = propHash.get("SettingID").toString();

		Vector serverLpars = (Vector) propHash.get("VirSCSIServerLPARs");
		Vector serverSlots = (Vector) propHash.get("VirSCSIServerSlotNum");
		Vector adapters = (Vector) propHash.get("VirSCSIAdapters");
		Vector devAttrs = (Vector) propHash.get("VirSCSIDeviceAttributes");
		Vector supportHmcs = (Vector) propHash.get("VirSCSISupportHMCClients");
		Vector reqDesAttrs = (Vector) propHash.get("VirSCSISlotReqDesAttribute");

		// Each missing vector is created and registered under its key first, so the appends in the
		// loop land in the hashtable rather than in a detached vector.
		if (serverLpars == null) {
			serverLpars = new Vector();
			propHash.put("VirSCSIServerLPARs", serverLpars);
		}
		if (serverSlots == null) {
			serverSlots = new Vector();
			propHash.put("VirSCSIServerSlotNum", serverSlots);
		}
		if (adapters == null) {
			adapters = new Vector();
			propHash.put("VirSCSIAdapters", adapters);
		}
		if (devAttrs == null) {
			devAttrs = new Vector();
			propHash.put("VirSCSIDeviceAttributes", devAttrs);
		}
		if (supportHmcs == null) {
			supportHmcs = new Vector();
			propHash.put("VirSCSISupportHMCClients", supportHmcs);
		}
		if (reqDesAttrs == null) {
			reqDesAttrs = new Vector();
			propHash.put("VirSCSISlotReqDesAttribute", reqDesAttrs);
		}

		// The loop is bounded by adapterVec, so remoteLparsVec and remoteSlotVec must have at
		// least as many elements or elementAt throws ArrayIndexOutOfBoundsException. Entries are
		// appended with no duplicate check. For example, a profile with 2 adapters plus 1 new one
		// ends with 3 entries in all six vectors, and re-adding an existing slot gives two entries
		// for it. After the loop, the profile is saved to the save area and only then pushed to
		// the repository.
		for (int i = 0; i < adapterVec.size(); i++) {
			serverLpars.add(remoteLparsVec.elementAt(i));
			serverSlots.add(remoteSlotVec.elementAt(i));
			adapters.add(adapterVec.elementAt(i));
			devAttrs.add(DEV_ATTR_SERVER);
			reqDesAttrs.add(DESIRED_STR);
			supportHmcs.add(SUPPORT_HMC_CLIENT);
		}
		// save this profile hashtable(including uuid) to save area
		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);

		// must update repository
		updateRepository(propHash, settingID);
		HMCLogger.log("addVscsiAdapters: propHash=" + propHash);
	}

	
	/* 
	 * add virtual I/O adapters on active profile for migration
	 * 
	 * */	
	public void updateVscsiAdaptersToActiveProfile(Vector serverLparsVec, Vector serverSlotNumVec,
			Vector adaptersVec, Vector deviceAttributesVec, Vector supportHmcClientsVec, Vector slotReqDesAttributeVec) throws PIHscServerException  {			

		HMCLogger.log("updateVscsiAdaptersToActiveProfile: serverLparsVec = " + serverLparsVec);
		HMCLogger.log("updateVscsiAdaptersToActiveProfile: serverSlotNumVec = " + serverSlotNumVec);
		HMCLogger.log("updateVscsiAdaptersToActiveProfile: adaptersVec = " + adaptersVec);
		HMCLogger.log("updateVscsiAdaptersToActiveProfile: deviceAttributesVec = " + deviceAttributesVec);
		HMCLogger.log("updateVscsiAdaptersToActiveProfile: supportHmcClientsVec = " + supportHmcClientsVec);
		HMCLogger.log("updateVscsiAdaptersToActiveProfile: slotReqDesAttributeVec = " + slotReqDesAttributeVec);
		// A null or empty adapter list returns at once, without touching or saving the profile.
		int adapterCount = (adaptersVec == null)? 0 : adaptersVec.size();
		
		if (adapterCount == 0) return;
		
		// updated the profile for VIO client adapters of this lpar
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());
		
		Vector currServerLparsVec = (Vector) propHash.get("VirSCSIServerLPARs");
		if (currServerLparsVec == null) {
			currServerLparsVec = new Vector();
			propHash.put("VirSCSIServerLPARs", currServerLparsVec);
		}
		Vector currServerSlotNumVec = (Vector) propHash.get("VirSCSIServerSlotNum");
		if (currServerSlotNumVec == null) {
			currServerSlotNumVec = new Vector();
			propHash.put("VirSCSIServerSlotNum", currServerSlotNumVec);
		}
		Vector currAdaptersVec = (Vector) propHash.get("VirSCSIAdapters");
		if (currAdaptersVec == null) {
			currAdaptersVec = new Vector();
			propHash.put("VirSCSIAdapters", currAdaptersVec);
		}		
		Vector currDeviceAttributesVec = (Vector) propHash.get("VirSCSIDeviceAttributes");
		if (currDeviceAttributesVec == null) {
			currDeviceAttributesVec = new Vector();
			propHash.put("VirSCSIDeviceAttributes", currDeviceAttributesVec);
		}
		Vector currSupportHmcClientsVec = (Vector) propHash.get("VirSCSISupportHMCClients");
		if (currSupportHmcClientsVec == null) {
			currSupportHmcClientsVec = new Vector();
			propHash.put("VirSCSISupportHMCClients", currSupportHmcClientsVec);
		}
		Vector currSlotReqDesAttributeVec = (Vector) propHash.get("VirSCSISlotReqDesAttribute");
		if (currSlotReqDesAttributeVec == null) {
			currSlotReqDesAttributeVec = new Vector();
			propHash.put("VirSCSISlotReqDesAttribute", currSlotReqDesAttributeVec);
		}		
		
		// The emptiness test looks at the server-lpar vector, not the adapter vector, so it relies
		// on the six vectors having equal length.
		int currAdapterCount = currServerLparsVec.size();
		if (currAdapterCount == 0) {
			// With no current entries, the caller's six vectors are stored under the keys as they
			// are. Their lengths are not checked against each other, and null ones are stored only
			// if Hashtable accepts them; a null value throws NullPointerException.
			propHash.put("VirSCSIServerLPARs", serverLparsVec);
			propHash.put("VirSCSIServerSlotNum", serverSlotNumVec);
			propHash.put("VirSCSIAdapters", adaptersVec);
			propHash.put("VirSCSIDeviceAttributes", deviceAttributesVec);
			propHash.put("VirSCSISupportHMCClients", supportHmcClientsVec);
			propHash.put("VirSCSISlotReqDesAttribute", slotReqDesAttributeVec);

		} else {

			// Entries are merged by client slot id using equals, so incoming ids must be of the
			// same type as the stored ones to match. A match overwrites only the server lpar and
			// server slot at the found index, leaving the device attribute, support flag and
			// required/desired value as they were. A miss appends to all six vectors. For example,
			// current adapters [3,4] with incoming [4,7] update position 1 and append 7, giving
			// length 3.
			for (int iter=0; iter<adapterCount; iter++) {
				Object slotId = adaptersVec.elementAt(iter); 
				int index = currAdaptersVec.indexOf(slotId);
				if (index != -1) {
					// update this client adapter
					currServerLparsVec.setElementAt(serverLparsVec.elementAt(iter), index);
					currServerSlotNumVec.setElementAt(serverSlotNumVec.elementAt(iter), index);
				} else {
					// add this client adapter
					currServerLparsVec.add(serverLparsVec.elementAt(iter));
					currServerSlotNumVec.add(serverSlotNumVec.elementAt(iter));
					currAdaptersVec.add(adaptersVec.elementAt(iter));
					currDeviceAttributesVec.add(deviceAttributesVec.elementAt(iter));
					currSupportHmcClientsVec.add(supportHmcClientsVec.elementAt(iter));
					currSlotReqDesAttributeVec.add(slotReqDesAttributeVec.elementAt(iter));
				}
			}
		}
		
		// save the profile hash table(including uuid) to save area
	     String	settingID = propHash.get("SettingID").toString();
	     String profName = (String) propHash.get("UserDefinedName");

		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);
		
		// must update repository
		updateRepository(propHash, settingID);
		HMCLogger.log("updateVscsiAdaptersToActiveProfile: propHash="+propHash);		 
	}

	/** ************************************************************************************* 
	 * Update server lpars and slots of VscsiAdapters on active profile for migration
	 * 
	 * @param remoteLparsVec
	 * @param remoteSlotVec
	 * */

	
	public void updateVscsiSrvAdaptersToActiveProfile(Vector remoteLparsVec, Vector remoteSlotVec)
		    throws PIHscServerException {

		HMCLogger.log("updateVscsiSrvAdapters: remoteLparsVec = " + remoteLparsVec);
		HMCLogger.log("updateVscsiSrvAdapters: remoteSlotVec = " + remoteSlotVec);
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		// Replaces only the server lpar and server slot vectors of the activated profile; the
		// other VSCSI vectors are left as they are.
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());

		// get basic info
	     String  profName = (String) propHash.get("UserDefinedName");
	     String  settingID = propHash.get("SettingID").toString();

		// A null argument leaves that key's current vector in place. A non-null one replaces it
		// whole, with no check that its length matches VirSCSIAdapters.
		if (remoteLparsVec != null){
			propHash.put("VirSCSIServerLPARs", remoteLparsVec);
		}
		if (remoteSlotVec != null){
			propHash.put("VirSCSIServerSlotNum", remoteSlotVec);
		}

		// save this profile hashtable(including uuid) to save area
		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);

		// must update repository
		updateRepository(propHash, settingID);
		HMCLogger.log("updateVscsiSrvAdapters: propHash=" + propHash);
	}

	/* 
	 * add VFC virtual I/O adapters on active profile for migration
	 * 
	 * */	
	
	public void addVfcAdaptersToActiveProfile(Vector remoteLparsVec, Vector remoteSlotVec, Vector adapterVec, Vector wwpn1, Vector wwpn2) 
	throws PIHscServerException { 

		String profName, settingID;

		HMCLogger.log("addVfcAdapters: remoteLparsVec=" + remoteLparsVec);
		HMCLogger.log("addVfcAdapters: remoteSlotVec=" + remoteSlotVec);
		HMCLogger.log("addVfcAdapters: adapterVec=" + adapterVec);
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		// Same flow as the VSCSI add method, but over the VirFC key family, which carries two WWPN
		// vectors and no support-HMC vector.
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());


		// get basic info
		profName = (String) propHash.get("UserDefinedName");
		settingID = propHash.get("SettingID").toString();

		Vector serverLpars = (Vector) propHash.get("VirFCConnectingLpars");
		Vector serverSlots = (Vector) propHash.get("VirFCConnectingSlots");
		Vector adapters = (Vector) propHash.get("VirFCSlotNum");
		Vector devAttrs = (Vector) propHash.get("VirFCDeviceAttributes");
		Vector wwpn1s = (Vector) propHash.get("VirFCWWPN1");
		Vector wwpn2s = (Vector) propHash.get("VirFCWWPN2");
		Vector reqDesAttrs = (Vector) propHash.get("VirFCSlotReqDesAttribute");


		if (serverLpars == null) {
			serverLpars = new Vector();
			propHash.put("VirFCConnectingLpars", serverLpars);
		}
		if (serverSlots == null) {
			serverSlots = new Vector();
			propHash.put("VirFCConnectingSlots", serverSlots);
		}
		if (adapters == null) {
			adapters = new Vector();
			propHash.put("VirFCSlotNum", adapters);
		}
		if (devAttrs == null) {
			devAttrs = new Vector();
			propHash.put("VirFCDeviceAttributes", devAttrs);
		}
		if (wwpn1s == null) {
			wwpn1s = new Vector();
			propHash.put("VirFCWWPN1", wwpn1s);
		}
		if (wwpn2s == null) {
			wwpn2s = new Vector();
			propHash.put("VirFCWWPN2", wwpn2s);
		}
		if (reqDesAttrs == null) {
			reqDesAttrs = new Vector();
			propHash.put("VirFCSlotReqDesAttribute", reqDesAttrs);
		}

		// adapterVec sets the count, so remoteLparsVec, remoteSlotVec, wwpn1 and wwpn2 must each
		// hold at least that many elements. The required/desired value appended here is the
		// UnsignedInt8 DESIRED_UINT8, not the VSCSI string. For example, 2 existing plus 2 added
		// leaves 4 entries in each of the seven vectors.
		for (int i = 0; i < adapterVec.size(); i++) {
			serverLpars.add(remoteLparsVec.elementAt(i));
			serverSlots.add(remoteSlotVec.elementAt(i));
			adapters.add(adapterVec.elementAt(i));
			wwpn1s.add(wwpn1.elementAt(i));
			wwpn2s.add(wwpn2.elementAt(i));
			devAttrs.add(DEV_ATTR_SERVER);
			reqDesAttrs.add(DESIRED_UINT8);
		}
		// save this profile hashtable(including uuid) to save area
	    saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);

		// must update repository
		updateRepository(propHash, settingID);
		HMCLogger.log("addVfcAdapters: propHash=" + propHash);

	}

	/** ************************************************************************************* 
	 * add virtual I/O adapters on active profile for migration
	 * 
	 * 
	 * */
	public void updateVfcAdaptersToActiveProfile(Vector vfcConnLparsVec, Vector vfcConnSlotsVec, 
			Vector vfcSlotNumVec, Vector vfcDeviceAttributesVec, Vector vfcSlotReqDesAttributeVec, Vector vfcWWPN1Vec, Vector vfcWWPN2Vec) throws PIHscServerException  {

		
		HMCLogger.log("updateVfcAdaptersToActiveProfile: vfcConnLparsVec = " + vfcConnLparsVec);
		HMCLogger.log("updateVfcAdaptersToActiveProfile: vfcConnSlotsVec = " + vfcConnSlotsVec);
		HMCLogger.log("updateVfcAdaptersToActiveProfile: vfcSlotNumVec = " + vfcSlotNumVec);
		HMCLogger.log("updateVfcAdaptersToActiveProfile: vfcDeviceAttributesVec = " + vfcDeviceAttributesVec);
		HMCLogger.log("updateVfcAdaptersToActiveProfile: vfcSlotReqDesAttributeVec = " + vfcSlotReqDesAttributeVec);
		HMCLogger.log("updateVfcAdaptersToActiveProfile: vfcWWPN1Vec = " + vfcWWPN1Vec);
		HMCLogger.log("updateVfcAdaptersToActiveProfile: vfcWWPN2Vec = " + vfcWWPN2Vec);


		// Incoming adapters are counted by the slot-number vector; a null or empty one returns
		// without loading or saving the profile.
		int adapterCount = (vfcSlotNumVec == null)? 0 : vfcSlotNumVec.size();

		if (adapterCount == 0) {
			return;
		}

		// updated the profile for VFC client adapters of this lpar
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());

		Vector currVfcConnLparsVec = (Vector) propHash.get("VirFCConnectingLpars");
		if (currVfcConnLparsVec == null) {
			currVfcConnLparsVec = new Vector();
			propHash.put("VirFCConnectingLpars", currVfcConnLparsVec);
		}
		Vector currVfcConnSlotsVec = (Vector) propHash.get("VirFCConnectingSlots");
		if (currVfcConnSlotsVec == null) {
			currVfcConnSlotsVec = new Vector();
			propHash.put("VirFCConnectingSlots", currVfcConnSlotsVec);
		}
		Vector currVfcSlotNumVec = (Vector) propHash.get("VirFCSlotNum");
		if (currVfcSlotNumVec == null) {
			currVfcSlotNumVec = new Vector();
			propHash.put("VirFCSlotNum", currVfcSlotNumVec);
		}		
		Vector currVfcDeviceAttributesVec = (Vector) propHash.get("VirFCDeviceAttributes");
		if (currVfcDeviceAttributesVec == null) {
			currVfcDeviceAttributesVec = new Vector();
			propHash.put("VirFCDeviceAttributes", currVfcDeviceAttributesVec);
		}
		Vector currVfcSlotReqDesAttributeVec = (Vector) propHash.get("VirFCSlotReqDesAttribute");
		if (currVfcSlotReqDesAttributeVec == null) {
			currVfcSlotReqDesAttributeVec = new Vector();
			propHash.put("VirFCSlotReqDesAttribute", currVfcSlotReqDesAttributeVec);
		}
		Vector currVfcWWPN1Vec = (Vector) propHash.get("VirFCWWPN1");
		if (currVfcWWPN1Vec == null) {
			currVfcWWPN1Vec = new Vector();
			propHash.put("VirFCWWPN1", currVfcWWPN1Vec);
		}
		Vector currVfcWWPN2Vec = (Vector) propHash.get("VirFCWWPN2");
		if (currVfcWWPN2Vec == null) {
			currVfcWWPN2Vec = new Vector();
			propHash.put("VirFCWWPN2", currVfcWWPN2Vec);
		}
		// Unlike the VSCSI merge, emptiness is judged by the slot-number vector itself.
		int currAdapterCount = currVfcSlotNumVec.size(); 
		if (currAdapterCount == 0) {
			// All seven caller vectors replace the profile's vectors directly, with no length
			// check among them.
			propHash.put("VirFCConnectingLpars", vfcConnLparsVec);
			propHash.put("VirFCConnectingSlots", vfcConnSlotsVec);
			propHash.put("VirFCSlotNum", vfcSlotNumVec);
			propHash.put("VirFCDeviceAttributes", vfcDeviceAttributesVec);
			propHash.put("VirFCSlotReqDesAttribute", vfcSlotReqDesAttributeVec);
			propHash.put("VirFCWWPN1", vfcWWPN1Vec);
			propHash.put("VirFCWWPN2", vfcWWPN2Vec);

		} else {
			// Matching is by slot number with equals. A hit overwrites only the connecting lpar
			// and connecting slot at that index, keeping the device attribute, required/desired
			// value and both WWPNs. A miss appends to all seven vectors. For example, current
			// slots [10] with incoming [10,11] update position 0 and append 11, giving length 2.
			for (int iter=0; iter<adapterCount; iter++) {
				Object slotId = vfcSlotNumVec.elementAt(iter); 
				int index = currVfcSlotNumVec.indexOf(slotId);
				if (index != -1) {
					// update this client adapter
					currVfcConnLparsVec.setElementAt(vfcConnLparsVec.elementAt(iter), index);
					currVfcConnSlotsVec.setElementAt(vfcConnSlotsVec.elementAt(iter), index);
				} else {
					// add this client adapter
					currVfcConnLparsVec.add(vfcConnLparsVec.elementAt(iter));
					currVfcConnSlotsVec.add(vfcConnSlotsVec.elementAt(iter));
					currVfcSlotNumVec.add(vfcSlotNumVec.elementAt(iter));
					currVfcDeviceAttributesVec.add(vfcDeviceAttributesVec.elementAt(iter));
					currVfcSlotReqDesAttributeVec.add(vfcSlotReqDesAttributeVec.elementAt(iter));
					currVfcWWPN1Vec.add(vfcWWPN1Vec.elementAt(iter));
					currVfcWWPN2Vec.add(vfcWWPN2Vec.elementAt(iter));					
				}
			}
		}

		// save the profile hash table(including uuid) to save area
	     String	settingID = propHash.get("SettingID").toString();
	     String  profName = (String) propHash.get("UserDefinedName");

		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);

		// must update repository
		updateRepository(propHash, settingID);
		HMCLogger.log("updateVfcAdaptersToActiveProfile: propHash="+propHash);		 
	}

	
	/** ************************************************************************************* 
	 * Add server type VfcAdapters on active profile for migration
	 * 
	 * 
	 * 
	 * */

	public void updateVfcSrvAdaptersToActiveProfile(Vector remoteLparsVec, Vector remoteSlotVec) 
	throws PIHscServerException {
		HMCLogger.log("updateVfcSrvAdapters: remoteLparsVec = " + remoteLparsVec);
		HMCLogger.log("updateVfcSrvAdapters: remoteSlotVec = " + remoteSlotVec);
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		// Replaces only the connecting lpar and connecting slot vectors; the other VirFC vectors
		// are left as they are.
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());

		// get basic info
	     String  profName = (String) propHash.get("UserDefinedName");
	     String settingID = propHash.get("SettingID").toString();

		 // Unlike the VSCSI variant, a null argument becomes an empty vector, so both keys are
		 // always overwritten. Passing null for both clears the connecting lpars and slots while
		 // the slot numbers remain.
		 if(remoteLparsVec == null){
			 remoteLparsVec = new Vector();
		  }
		 if( remoteSlotVec == null){
			 remoteSlotVec = new Vector();
		 }
		 propHash.put("VirFCConnectingLpars", remoteLparsVec);
		 propHash.put("VirFCConnectingSlots", remoteSlotVec);


		// save this profile hashtable(including uuid) to save area
		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);

		// must update repository
		updateRepository(propHash, settingID);
		HMCLogger.log("updateVfcSrvAdapters: propHash=" + propHash);
	}

	/** ************************************************************************************* 
	 * remove client type VscsiAdapters from active profile for migration
	 * 
	 * @param slotVec
	 * @throws PIHscServerException
	 * */

	public void removeVscsiAdaptersFromActiveProfile(Vector slotVec) throws PIHscServerException {
	     String profName,  settingID;

		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		// Removes the listed client slots from the activated profile. SettingID is read before the
		// early return, so a missing SettingID throws even when there is nothing to remove.
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());

		// get basic info
		profName = (String) propHash.get("UserDefinedName");
		settingID = propHash.get("SettingID").toString();

		Vector remoteLparsVec = (Vector) propHash.get("VirSCSIServerLPARs");
		Vector remoteSlotVec = (Vector) propHash.get("VirSCSIServerSlotNum");
		Vector adapterVec = (Vector) propHash.get("VirSCSIAdapters");
		Vector devAttrVec = (Vector) propHash.get("VirSCSIDeviceAttributes");
		Vector supportHmcClientVec = (Vector) propHash.get("VirSCSISupportHMCClients");
		Vector reqDesAttrVec = (Vector) propHash.get("VirSCSISlotReqDesAttribute");

		// With no adapters, the method returns without saving or touching the repository.
		if (adapterVec == null || adapterVec.size() == 0) {
			HMCLogger.log("removeVscsiAdaptersFromActiveProfile: no adapters to remove");
			return;
		}

		int num = adapterVec.size();
		// The loop walks backwards so that removeElementAt only shifts positions already visited.
		// For example, with adapters [2,5,9] and slotVec {5,9}, i=2 removes 9 and i=1 removes 5,
		// leaving [2]; a forward walk would skip the element that slid into the removed slot.
		for (int i = num - 1; i >= 0; i--) {
			UnsignedInt16 adapterId = (UnsignedInt16) adapterVec.get(i);
			// contains compares with equals, so slotVec must hold values equal to the stored
			// UnsignedInt16 ids. The cast also fails if a stored id is of another type.
			if (slotVec.contains(adapterId)) {
				// remove client adapter who connects with the remove one from
				// lpar
				if (((UnsignedInt16) remoteLparsVec.elementAt(i)).intValue() != 65535) {
					remoteLparsVec.removeElementAt(i);
					remoteSlotVec.removeElementAt(i);
					adapterVec.removeElementAt(i);
					devAttrVec.removeElementAt(i);
					supportHmcClientVec.removeElementAt(i);
					reqDesAttrVec.removeElementAt(i);
				}
			}
		}

		// update this profile hashtable(including uuid) to save area
		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);

		// must update repository
		updateRepository(propHash, settingID);
	}

	/** ************************************************************************************* 
	 * remove client type VfcAdapters from active profile for migration
	 * 
	 * @param slotVec
	 * @throws PIHscServerException
	 * */

	public void removeVfcAdaptersFromActiveProfile(Vector slotVec) throws PIHscServerException {
	
		String profName, settingID;


		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		// Same removal as the VSCSI method, over the seven VirFC vectors.
		Hashtable propHash = saveArea.getActivatedLPARProfile((short) mLparMgr.getLparIndex());


		// get basic info
		profName = (String) propHash.get("UserDefinedName");
		settingID = propHash.get("SettingID").toString();


		Vector remoteLparsVec = (Vector) propHash.get("VirFCConnectingLpars");
		Vector remoteSlotVec = (Vector) propHash.get("VirFCConnectingSlots");
		Vector adapterVec =  (Vector) propHash.get("VirFCSlotNum");

		Vector devAttrVec = (Vector) propHash.get("VirFCDeviceAttributes");

		Vector wwpn1s = (Vector) propHash.get("VirFCWWPN1");
		Vector wwpn2s = (Vector) propHash.get("VirFCWWPN2");
		Vector reqDesAttrVec = (Vector) propHash.get("VirFCSlotReqDesAttribute");

		// With no slot numbers, the method returns without saving.
		if (adapterVec == null || adapterVec.size() == 0) {
			HMCLogger.log("removeVscsiAdaptersFromActiveProfile: no adapters to remove");
			return;
		}

		int num = adapterVec.size();
		// Iterates from the end for the same reason as the VSCSI removal, so unvisited indices
		// stay valid while elements are removed.
		for (int i = num-1; i >= 0; i--) {

			UnsignedInt16 adapterId = (UnsignedInt16)adapterVec.get(i);

			// No connecting-lpar value is exempt here, unlike the 65535 check in the VSCSI path.
			// Every listed slot is removed from all seven vectors, which must all be present and
			// aligned.
			if (slotVec.contains(adapterId)) { 
				remoteLparsVec.removeElementAt(i);
				remoteSlotVec.removeElementAt(i);
				adapterVec.removeElementAt(i);
				devAttrVec.removeElementAt(i);
				wwpn1s.removeElementAt(i);
				wwpn2s.removeElementAt(i);
				reqDesAttrVec.removeElementAt(i);
			}
		}
		// update this profile hashtable(including uuid) to save area
		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID),
				propHash, null);

		// must update repository
		updateRepository(propHash, settingID);
	}

/** ************************************************************************************* 
 * Update profile in repository
 * 
 * @param propHash
 * @param settingID
 * @throws PIHscServerException
 * */
	private void updateRepository(Hashtable propHash, String settingID)
			throws PIHscServerException {

		// Called only after saveLPARProfile, so when this throws, the save area already holds the
		// edited profile and the repository does not.
		HMCLogger.log("LPMIG: updateRepository settingID=" + settingID);

		try {
			// The profile manager is looked up by the owning lpar manager and the SettingID string
			// of the profile just saved.
			OmProfMgr profMgr = OmProfMgr.getProfMgr(mLparMgr, settingID);
			// An indication with code 4 and the profile's object is sent only when updateProf
			// reports true. A false result still returns normally, without an indication or an
			// exception.
			if (profMgr.updateProf(propHash)) {
				mLparMgr.getCecMgr().getIndMgr()
						.sendIndication(4,
								profMgr.getObject(), null);
			}
			return;
		} 	catch (RException re){
				re.printStackTrace();
		}
		throw new PIHscServerException("2521", null);
	}
}
