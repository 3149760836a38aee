/*
 * Edits partition profile data during migration. It regenerates the workload group id in a
 * caller's hash and adds or removes virtual SCSI adapter entries in the partition's activated
 * profile. The add and remove methods read the activated profile from the CEC save area and edit
 * its six parallel VirSCSI vectors so each index stays one adapter. They save the hash back under
 * the same name and setting id, then hand it to updateRepository. That method pushes the hash into
 * the profile manager and sends an indication when the manager reports a change.
 */
package com.ibm.hsc.objmgr.lpar.migration.ffj;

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

/**
 * Utilities to aid in profile processing during migration events.
 */
public class OmLparMigProfUtils {
	private final String REQUIRED_STR = "R";
	/**
	 * Requirement flag given to every adapter slot added by addVscsiAdaptersToActiveProfile.
	 */
	private final String DESIRED_STR = "D";
	/**
	 * Device attribute and HMC client support values appended for each added adapter, keeping all
	 * six vectors the same length.
	 */
	private final UnsignedInt8 DEV_ATTR_SERVER = new UnsignedInt8((short) 1);
	private final UnsignedInt8 SUPPORT_HMC_CLIENT = new UnsignedInt8((short) 1);
	
	OmLparMgr mLparMgr;
	
	public OmLparMigProfUtils(OmLparMgr lparMgr) {
		mLparMgr = lparMgr;
	}

	/**
	 * Example: a missing id on a partition with index 5 becomes 32773; an id of 100 is kept.
	 */
	@SuppressWarnings("unchecked")
	public void updateProfHashWLMGroupId(Hashtable propHash) {
		UnsignedInt16 wlmId = (UnsignedInt16)propHash.get("EWLMGroupID");
		// missing ids and ids at or above 32768 are regenerated from the partition index
		if (wlmId == null || wlmId.intValue() >= 32768) {
			propHash.put("EWLMGroupID", new UnsignedInt16(32768+mLparMgr.getLparIndex()));
		}
	}
	
	/**
	 * Appends the given adapters after any existing entries without checking for duplicate slots;
	 * the loop count is taken from adapterVec.
	 */
	@SuppressWarnings("unchecked")
	public void addVscsiAdaptersToActiveProfile(Vector remoteLparsVec, Vector remoteSlotVec, Vector adapterVec)
		throws PIHscServerException
	{
		HMCLogger.log("addVscsiAdapters: remoteLparsVec=" + remoteLparsVec);
		HMCLogger.log("addVscsiAdapters: remoteSlotVec=" + remoteSlotVec);
		HMCLogger.log("addVscsiAdapters: adapterVec=" + adapterVec);
		
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		// The profile is read from the activated-profile store, so edits apply to the profile the
		// partition is running with.
		Hashtable propHash = saveArea.getActivatedLPARProfile((short)mLparMgr.getLparIndex());
		String profName = (String)propHash.get("UserDefinedName");
		// The setting id is kept as text for the profile manager lookup and parsed back to int for
		// the save.
		String settingID = propHash.get("SettingID").toString();
		Vector serverLpars = (Vector)propHash.get("VirSCSIServerLPARs");
		Vector serverSlots = (Vector)propHash.get("VirSCSIServerSlotNum");
		Vector adapters = (Vector)propHash.get("VirSCSIAdapters");
		Vector devAttrs = (Vector)propHash.get("VirSCSIDeviceAttributes");
		Vector supportHmcs = (Vector)propHash.get("VirSCSISupportHMCClients");
		Vector reqDesAttrs = (Vector)propHash.get("VirSCSISlotReqDesAttribute");
		// Missing vectors are created and put into the hash so the additions are part of what gets
		// saved.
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
		// Attach each valid virtual adapter pair (from adapterVec) to the profile
		// remoteLparsVec, remoteSlotVec, and adapterVec are all the same length
		for (int i=0; i<adapterVec.size(); i++) {
			serverLpars.add(remoteLparsVec.elementAt(i));
			serverSlots.add(remoteSlotVec.elementAt(i));
			adapters.add(adapterVec.elementAt(i));
			devAttrs.add(DEV_ATTR_SERVER);
			reqDesAttrs.add(DESIRED_STR);
			supportHmcs.add(SUPPORT_HMC_CLIENT);
		}
		
		// The save area is written first, then the repository copy is updated from the same hash.
		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);
		updateRepository(propHash, settingID);
		
		HMCLogger.log("addVscsiAdapters: propHash=" + propHash);
	}
	
	/**
	 * Removes, from all six parallel vectors, every entry whose adapter id appears in slotVec,
	 * then saves the activated profile.
	 */
	@SuppressWarnings("unchecked")
	public void removeVscsiAdaptersFromActiveProfile(Vector slotVec)
		throws PIHscServerException
	{
		PIHMCSaveArea saveArea = mLparMgr.getCecMgr().getSaveArea();
		Hashtable propHash = saveArea.getActivatedLPARProfile((short)mLparMgr.getLparIndex());
		String profName = (String)propHash.get("UserDefinedName");
		String settingID = propHash.get("SettingID").toString();
		Vector remoteLparsVec = (Vector)propHash.get("VirSCSIServerLPARs");
		Vector remoteSlotVec = (Vector)propHash.get("VirSCSIServerSlotNum");
		Vector adapterVec = (Vector)propHash.get("VirSCSIAdapters");
		Vector devAttrVec = (Vector)propHash.get("VirSCSIDeviceAttributes");
		Vector supportHmcClientVec = (Vector)propHash.get("VirSCSISupportHMCClients");
		Vector reqDesAttrVec = (Vector)propHash.get("VirSCSISlotReqDesAttribute");
		
		// With no adapters there is nothing to match, so nothing is saved and no indication is
		// sent.
		if (adapterVec == null || adapterVec.size() == 0) {
			HMCLogger.log("removeVscsiAdaptersFromActiveProfile: " +
					"no adapters to remove");
			return;
		}
		// walk backwards so removals do not shift the remaining indices
		int num = adapterVec.size();
		for (int i=num-1; i>=0; i--) {
			UnsignedInt16 adapterId = (UnsignedInt16)adapterVec.get(i);
			if (slotVec.contains(adapterId)) {
				remoteLparsVec.removeElementAt(i);
				remoteSlotVec.removeElementAt(i);
				adapterVec.removeElementAt(i);
				devAttrVec.removeElementAt(i);
				supportHmcClientVec.removeElementAt(i);
				reqDesAttrVec.removeElementAt(i);
			}
		}
		
		saveArea.saveLPARProfile(profName, Integer.parseInt(settingID), propHash, null);
		updateRepository(propHash, settingID);
	}
	
	/**
	 * Looks up the profile manager by setting id and applies the hash; indication code 4 is sent
	 * only when updateProf returns true. An RException becomes a PIHscServerException with code
	 * "2521".
	 */
	@SuppressWarnings("unchecked")
	private void updateRepository(Hashtable propHash, String settingID)
		throws PIHscServerException
	{
		HMCLogger.log("LPMIG: updateRepository settingID=" + settingID);

		try {
			OmProfMgr profMgr = OmProfMgr.getProfMgr(mLparMgr, settingID);
			if (profMgr.updateProf(propHash)) {
				mLparMgr.getCecMgr().getIndMgr().sendIndication(4, profMgr.getObject(), null);
			}
		}
		catch (RException re) {
			// convert to a PIHscServerException
			re.printStackTrace();
			throw new PIHscServerException("2521", null);
		}
	}
}
