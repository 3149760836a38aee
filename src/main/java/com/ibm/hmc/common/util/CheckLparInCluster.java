package com.ibm.hmc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIVRMUtils;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50Partition;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Step that syncs pending memory to the current entitlement, but only for a partition outside a
 * cluster. Its rollback undoes that sync only.
 */
public class CheckLparInCluster extends CommandDefaultImpl {

	private PIVRMUtils m_memUtils;
	private CIMObjectPath m_lparObjPath;
	private org.snia.wbem.client.ProviderCIMOMHandle m_cimomHandle;
	private UnsignedInt16 m_lparIDVal;
	private int m_pendAllocMem;
	private boolean m_isInCluster = false;
	private boolean m_doneSync = false;
	
	private UnsignedInt16 m_VRMWeight;
	private UnsignedInt8 m_entUsage;
	
	private RObject m_lparObj;

	/**
	 * Creates a instance to check whether this LPAR is in Cluster or not If
	 * this is not a part of cluster then try to set the pending vrm mem to that
	 * of given current entitleed mem
	 * 
	 * @param pendAllocMem
	 *            this is in LMB we need to convert this into the size required
	 *            of entitleed memory
	 * @param lparIDVal
	 *            the id of the LPAR
	 * 
	 */
	public CheckLparInCluster(PIVRMUtils memUtils, CIMObjectPath lparObjPath,
			org.snia.wbem.client.ProviderCIMOMHandle cimomHandle,UnsignedInt16 lparIDVal, int pendAllocMem,
			int lmbSize,RObject lparObj, UnsignedInt8 vrmWeight, UnsignedInt8 entUsage) {
		m_memUtils = memUtils;
		m_lparObjPath = lparObjPath;
		m_cimomHandle = cimomHandle;
		m_lparIDVal=lparIDVal;
		m_pendAllocMem=pendAllocMem;
		m_lparObj=lparObj;
		// The weight arrives as an 8-bit value but is held widened to 16 bits, the width passed to
		// the memory utilities.
		m_VRMWeight = new UnsignedInt16(vrmWeight.intValue());
		
		m_entUsage=entUsage;
	}

	public String getErrorMsg(){
		return "A43E";
	}
	
	
	public boolean execute() throws CommandException, RException {
		try {
			// The cluster result is kept because rollback relies on it to decide whether anything
			// needs undoing.
			m_isInCluster = m_memUtils.isLparInCluster(m_lparObjPath,
					m_cimomHandle);
			HMCLogger.log("inside CheckLparInCluster m_isInCluster = "+ m_isInCluster);
			if (m_isInCluster) {
				// Clustered partitions are left untouched, and the step still counts as a success.
				return true;
			}
						
			// we need to sync here
			m_doneSync = m_memUtils.syncPendingMemToCurrentMemEnt(
					m_lparIDVal,
					m_pendAllocMem,  m_entUsage, m_VRMWeight);

		} catch (PIHscServerException e) {
			e.printStackTrace();
			// m_doneSync stays false here, so a later rollback does nothing.
			return false;
		}
		return true;
	}

	public boolean rollback() throws CommandException, RException {
		HMCLogger.log("roll back in check lpar in cluster m_isInCluster = "+ m_isInCluster + " m_doneSync = "+ m_doneSync);
		// Only a sync that actually happened is undone.
		if (m_isInCluster == false && m_doneSync == true) {
				
			UnsignedInt32 pendAllocMemLMB = new UnsignedInt32(
					m_pendAllocMem);

			HMCLogger.log("one");
			// Entitlement usage is read from the partition object at rollback time, not taken from
			// the value given to the constructor.
			UnsignedInt8 entUsage = (UnsignedInt8) m_lparObj.getProperty(R50Partition.Index_EntUsage);
			try {
				m_memUtils
						.setPendingMem(
								PIVRMUtils.NO_CHANGE_PEND_MEM,
								pendAllocMemLMB,
								m_lparIDVal,entUsage, m_VRMWeight);
			} catch (PIHscServerException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	

}
