/*
 * Builds a new partition profile on a target system from a named profile of a source partition,
 * then creates it and saves it there. migrateProfile reads the source profile as a property hash
 * and overwrites the partition name and workload group id. It rewrites the virtual SCSI server
 * slots and partitions and the virtual switch ids from the two beans. It then repairs processor
 * and memory values that fail basic checks by copying them from the source's active profile. After
 * the target save area creates the profile, a profile manager for the returned setting id takes
 * the same hash. The switch id map is cached in a field and reset at the start of each
 * updatePropHashVEther call.
 */
package com.ibm.hsc.objmgr.lpar.migration.ffj;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigVlanBean;
import com.ibm.hsc.client.migration.PIMigVscsiBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.OmLparProfGen;
import com.ibm.hsc.objmgr.prof.OmProfMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50LparProfile;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/** 
 * This class is used to consolidate migration specific processing
 * used to generate a new partition profile from a partition profile
 * that is being migrated.
 */
public class OmLparMigProfGen {
	/**
	 * Source partition: supplies the profile being copied and, for the processor and memory
	 * fallback, its active profile.
	 */
	OmLparMgr mSourceLparMgr;
	/**
	 * Target partition: supplies the new profile's partition name, its index and the CEC whose
	 * save area stores the profile.
	 */
	OmLparMgr mTargetLparMgr;
	/**
	 * Cache of source to destination virtual switch ids, both as UnsignedInt8; null means it has
	 * not been built for the current call.
	 */
	Hashtable mVSwitchIdSrc2DestMap = null;
	
	
	public OmLparMigProfGen(OmLparMgr sourceLparMgr, OmLparMgr targetLparMgr) {
		mSourceLparMgr = sourceLparMgr;
		mTargetLparMgr = targetLparMgr;
	}
	
	/** Creates and updates a new partition profile from an existing partition profile.
	 * 
	 * @param profileName The name of the new profile
	 * @param vscsiBean Map of virtual scsi values
	 * @return new profile manager
	 * @throws PIHscServerException
	 */
	public OmProfMgr migrateProfile(String profileName, PIMigVscsiBean vscsiBean, PIMigVlanBean vlanBean)
			throws PIHscServerException {
		// Any RException from the steps below is printed and turned into a PIHscServerException
		// with code "2521" and no arguments.
		try {
			OmLparProfGen lparProfGen = new OmLparProfGen(mSourceLparMgr);
			Hashtable propHash = lparProfGen.getProfileHash(profileName, false);
			
			// update values from the vscsi bean
			propHash.put("PartitionName", mTargetLparMgr.getLparName());
			// The utility is bound to the target manager, so a regenerated workload group id is
			// based on the target partition's index.
			OmLparMigProfUtils profUtil = new OmLparMigProfUtils(mTargetLparMgr);
			profUtil.updateProfHashWLMGroupId(propHash);
			// Both updates edit the vectors held inside propHash in place, so the hash passed to
			// the save area already carries the destination values.
			updatePropHashVscsi(propHash, vscsiBean);
			updatePropHashVEther(propHash, vlanBean);
			// The source's processor mode picks the check; only the shared check also covers
			// processing units.
			if (mSourceLparMgr.isSharedProcMode()) {
				updatePropHashProcMemShared(propHash, vscsiBean);
			}
			else {
				updatePropHashProcMemDed(propHash, vscsiBean);
			}
			
			// create a new profile on the target CEC
			OmCecMgr targetCecMgr = mTargetLparMgr.getCecMgr();
			int lparIndex = mTargetLparMgr.getLparIndex();
			// The save area returns the new profile's setting id, which is turned into a string to
			// look up its profile manager.
			int settingId = targetCecMgr.getSaveArea().createLPARProfile(lparIndex, profileName, propHash);
			HMCLogger.log("migrateProfile: updateRepository settingId=" + settingId);
			OmProfMgr profMgr = OmProfMgr.getProfMgr(mTargetLparMgr, settingId + "");
			
			// The indication is sent only when updateProf reports true; the manager is returned
			// either way.
			if (profMgr.updateProf(propHash)) {
				targetCecMgr.getIndMgr().sendIndication(1, profMgr.getObject(), null);
			}
			
			return profMgr;
		}
		catch (RException re) {
			re.printStackTrace();
			throw new PIHscServerException("2521", null);
		}
		
	}
	
	/*
	 * Create a map of VSwitchID keys between source and destination managed systems
	 */
	private Hashtable getVSwitchIdMappings(PIMigVlanBean vlanBean) {
		// Built lazily on the first lookup after updatePropHashVEther clears the field, so one
		// bean serves every switch entry of that call.
		if(mVSwitchIdSrc2DestMap == null) {
			//create map once
			mVSwitchIdSrc2DestMap = new Hashtable();
								
			// A null bean gives an empty map, so every non-null source id then maps to null.
			int vlanCount = (vlanBean == null) ? 0 : vlanBean.size();
			HMCLogger.log("getVSwitchIdMappings() <> vlanCount = " + vlanCount);
			
			for(int iter=0; iter<vlanCount; iter++) {
				int vSwitchSrcId = vlanBean.getVSwitchSrcId(iter);
				int vSwitchDestId = vlanBean.getVSwitchDestId(iter);
				
				HMCLogger.log("getVSwitchIdMappings() <> vSwitchSrcId = " + vSwitchSrcId + ", vSwitchDestId = " + vSwitchDestId);
				
				//only put unique, valid source ids in the map
				if((vSwitchSrcId != -1) && (!mVSwitchIdSrc2DestMap.containsKey(new UnsignedInt8((short)vSwitchSrcId))) &&
					(vSwitchDestId != -1))
				{
					// Ids are narrowed to short before wrapping, so map keys match the
					// UnsignedInt8 entries found in the profile's switch vector.
					mVSwitchIdSrc2DestMap.put(new UnsignedInt8((short)vSwitchSrcId), 
										      new UnsignedInt8((short)vSwitchDestId));
				}
			}			
		}
				
		return mVSwitchIdSrc2DestMap;		
	}//end of getVSwitchIdMappings()
	
	
	/*
	 * get the dest vswitch id from the source vswitch id
	 */
	private UnsignedInt8 getVSwitchDestId(UnsignedInt8 vSwitchSrcId, PIMigVlanBean vlanBean) {
		// A null source id becomes 0; a source id with no mapping becomes null, and that null is
		// written back into the vector.
		UnsignedInt8 vSwitchDestId = null;
		Hashtable vSwitchIdMap = getVSwitchIdMappings(vlanBean);
		
		if(vSwitchSrcId == null) {
			vSwitchDestId = new UnsignedInt8((short)0);
		}
		else {
			vSwitchDestId = (UnsignedInt8)vSwitchIdMap.get(vSwitchSrcId);
		}
		
		
		return vSwitchDestId;
	}//end of getVSwitchDestId()
	
	/**
	 * Replaces each source switch id in the profile's "vSwitchID" vector with its destination id,
	 * position by position.
	 */
	private void updatePropHashVEther(Hashtable propHash,PIMigVlanBean vlanBean) {
		//clear map to re-create it during this call
		mVSwitchIdSrc2DestMap = null;
		
		Vector vSwitchIDVec = (Vector)propHash.get("vSwitchID");
		// A profile with no switch vector is left unchanged.
		int switchCount = (vSwitchIDVec == null) ?  0 : vSwitchIDVec.size();
		HMCLogger.log("updatePropHashVEther() <> switchCount = " + switchCount);
		

		for(int iter=0; iter<switchCount; iter++) {
			UnsignedInt8 vSwitchSrcId = (UnsignedInt8)vSwitchIDVec.get(iter);
			UnsignedInt8 vSwitchDestId = getVSwitchDestId(vSwitchSrcId,vlanBean);

			HMCLogger.log("updatePropHashVEther() <> vSwitchDestId = " + vSwitchDestId + " for vSwitchSrcId: " + vSwitchSrcId);
			// The vector object is shared with propHash, so setting the element updates the
			// profile hash directly.
			vSwitchIDVec.set(iter, vSwitchDestId);
		}
	}//end of updatePropHashVEther
	
	/**
	 * VirSCSIAdapters, VirSCSIServerSlotNum and VirSCSIServerLPARs are parallel: one index
	 * describes one client adapter. Each bean entry finds its client slot id in the adapter vector
	 * and writes the destination server slot and partition at that same index.
	 */
	private void updatePropHashVscsi(Hashtable propHash,PIMigVscsiBean vscsiBean) {
		Vector vsServerLparsVec = (Vector)propHash.get("VirSCSIServerLPARs");
		Vector vsServerSlotNumVec = (Vector)propHash.get("VirSCSIServerSlotNum");
		Vector vsAdaptersVec = (Vector)propHash.get("VirSCSIAdapters");
		
		for(int i=0; i<vscsiBean.size(); i++) {
			String slotIdStr = (String)vscsiBean.getProperty("MIG_VSCSI_SRC_CLIENT_ID", i);
			UnsignedInt16 slotId = new UnsignedInt16(slotIdStr);
			int index = vsAdaptersVec.indexOf(slotId);
			
			String destSvrSlotId = (String)vscsiBean.getProperty("MIG_VSCSI_DEST_SVR_ADAPTER_ID", i);
			String destSvrLparName = (String)vscsiBean.getProperty("MIG_VIO_SEL_DEST_VIOS_NAME", i);
			// The partition id is the text before the first "*", so a name such as "3*vios1" gives
			// "3".
			String destSvrLparId = destSvrLparName.substring(0, destSvrLparName.indexOf("*"));
			
			vsServerSlotNumVec.setElementAt(new UnsignedInt16(destSvrSlotId), index);
			vsServerLparsVec.setElementAt(new UnsignedInt16(destSvrLparId), index);
		}
		
	}
	
	/**
	 * If any desired value is below its minimum or is zero, all nine processor, memory and
	 * processing unit values are replaced from the source's active profile. For example, a minimum
	 * of 2 CPUs with 1 desired triggers the fallback even if memory is valid.
	 */
	private void updatePropHashProcMemShared(Hashtable propHash,PIMigVscsiBean vscsiBean) 
		throws RException 
	{
		int minCpu = ((UnsignedInt16)propHash.get("MinimumCPUCount")).intValue();
		int desiredCpu = ((UnsignedInt16)propHash.get("DesiredCPUCount")).intValue();
		long minMem = ((UnsignedInt32)propHash.get("MinimumMemory")).longValue();
		long desiredMem = ((UnsignedInt32)propHash.get("DesiredMemory")).longValue();
		long minProcUnits = ((UnsignedInt32)propHash.get("MinProcUnit")).longValue();
		long desiredProcUnits = ((UnsignedInt32)propHash.get("DesiredProcUnit")).longValue();
		HMCLogger.log("OmLparMigProfGen: shared minCpu=" + minCpu);
		HMCLogger.log("OmLparMigProfGen: shared desiredCpu=" + desiredCpu);
		HMCLogger.log("OmLparMigProfGen: shared minMem=" + minMem);
		HMCLogger.log("OmLparMigProfGen: shared desiredMem=" + desiredMem);
		HMCLogger.log("OmLparMigProfGen: shared minProcUnits=" + minProcUnits);
		HMCLogger.log("OmLparMigProfGen: shared desiredProcUnits=" + desiredProcUnits);

		if (desiredCpu < minCpu ||
			desiredCpu == 0 ||
			desiredMem < minMem ||
			desiredMem == 0 ||
			desiredProcUnits < minProcUnits ||
			desiredProcUnits == 0)
		{
			// With no active profile, the hash keeps the values that failed the check, and only a
			// log line records it.
			RObject profObj = mSourceLparMgr.getActiveProfileObject();
			if (profObj != null) {
				setPropHash(propHash, "DesiredCPUCount", profObj.getProperty(R50LparProfile.Index_DesiredCPUCount));
				setPropHash(propHash, "MinimumCPUCount", profObj.getProperty(R50LparProfile.Index_MinimumCPUCount));
				setPropHash(propHash, "MaximumCPUCount", profObj.getProperty(R50LparProfile.Index_MaximumCPUCount));
				setPropHash(propHash, "DesiredMemory", profObj.getProperty(R50LparProfile.Index_DesiredMemory));
				setPropHash(propHash, "MinimumMemory", profObj.getProperty(R50LparProfile.Index_MinimumMemory));
				setPropHash(propHash, "MaximumMemory", profObj.getProperty(R50LparProfile.Index_MaximumMemory));
				setPropHash(propHash, "MinProcUnit", profObj.getProperty(R50LparProfile.Index_MinProcUnit));
				setPropHash(propHash, "DesiredProcUnit", profObj.getProperty(R50LparProfile.Index_DesiredProcUnit));
				setPropHash(propHash, "MaxProcUnit", profObj.getProperty(R50LparProfile.Index_MaxProcUnit));
			}
			else {
				HMCLogger.log("OmLparMigProfGen: missing active profile on source lpar " + mSourceLparMgr.getLparIndex());
			}
		}
	}
	
	/**
	 * Same fallback as the shared case, without the processing unit check; only the six CPU count
	 * and memory values are copied.
	 */
	private void updatePropHashProcMemDed(Hashtable propHash,PIMigVscsiBean vscsiBean) 
			throws RException 
	{
		int minCpu = ((UnsignedInt16)propHash.get("MinimumCPUCount")).intValue();
		int desiredCpu = ((UnsignedInt16)propHash.get("DesiredCPUCount")).intValue();
		long minMem = ((UnsignedInt32)propHash.get("MinimumMemory")).longValue();
		long desiredMem = ((UnsignedInt32)propHash.get("DesiredMemory")).longValue();
		HMCLogger.log("OmLparMigProfGen: ded minCpu=" + minCpu);
		HMCLogger.log("OmLparMigProfGen: ded desiredCpu=" + desiredCpu);
		HMCLogger.log("OmLparMigProfGen: ded minMem=" + minMem);
		HMCLogger.log("OmLparMigProfGen: ded desiredMem=" + desiredMem);
			
		if (desiredCpu < minCpu ||
			desiredCpu == 0 ||
			desiredMem < minMem ||
			desiredMem == 0)
		{
			RObject profObj = mSourceLparMgr.getActiveProfileObject();
			if (profObj != null) {
				setPropHash(propHash, "DesiredCPUCount", profObj.getProperty(R50LparProfile.Index_DesiredCPUCount));
				setPropHash(propHash, "MinimumCPUCount", profObj.getProperty(R50LparProfile.Index_MinimumCPUCount));
				setPropHash(propHash, "MaximumCPUCount", profObj.getProperty(R50LparProfile.Index_MaximumCPUCount));
				setPropHash(propHash, "DesiredMemory", profObj.getProperty(R50LparProfile.Index_DesiredMemory));
				setPropHash(propHash, "MinimumMemory", profObj.getProperty(R50LparProfile.Index_MinimumMemory));
				setPropHash(propHash, "MaximumMemory", profObj.getProperty(R50LparProfile.Index_MaximumMemory));
			}
			else {
				HMCLogger.log("OmLparMigProfGen: missing active profile on source lpar " + mSourceLparMgr.getLparIndex());
			}
		}
	}

	/**
	 * A null property leaves the existing hash entry in place, but it is still logged.
	 */
	private void setPropHash(Hashtable propHash, String key, Object obj) {
		if (obj != null) {
			propHash.put(key, obj);
		}
		HMCLogger.log("LPM: " + key + "=" + obj);
	}
}
