package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.lpar.LparProc;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspLparMemory;
import com.ibm.hsc.fsp.cmdhelpers.FspLparProcessingInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Recovers the resources of partitions that a failed dynamic (DLPAR) operation left out of step:
 * the partition's pending memory and processors are set back to its current ones. The input is
 * the partitions' internal names (PartitionNames); none names every partition of the system. Only
 * running partitions (PartitionState 2) are recovered: a dynamic operation leaves nothing on another.
 */
public class PIDlparRecovery2 {

	/** Leaves the pending minimum and maximum memory as they are. */
	private static final UnsignedInt32 MIN_MAX_CONSTANT = new UnsignedInt32(-1L);

	private static final UnsignedInt8 SUCCESS = new UnsignedInt8((short) 0);

	public static UnsignedInt8 memDlparRecovery(Vector inParams, Vector outParams, OmCecMgr cecMgr, RClientObjectId rid)
			throws PIHscServerException {
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
		Vector lparMgrs = getLparMgrs(inParams, cecMgr);
		for (int i = 0; i < lparMgrs.size(); i++) {
			UnsignedInt16 lparId = ((OmLparMgr) lparMgrs.get(i)).getLparIndexUint16();
			// in logical memory blocks
			FspLparMemory mem = cmdHelper.getCurrAndPendLparMem(lparId);
			if (mem.getCurAllocMem().longValue() != mem.getPendAllocMem().longValue()) {
				debug("partition " + lparId + " pending memory " + mem.getPendAllocMem() + " back to " + mem.getCurAllocMem());
				cmdHelper.setLparPendingMemory(lparId, cecMgr.getRecommandedHptRatio(), MIN_MAX_CONSTANT,
						mem.getCurAllocMem(), MIN_MAX_CONSTANT);
			}
		}
		return SUCCESS;
	}

	public static UnsignedInt8 cpuDlparRecovery(Vector inParams, Vector outParams, OmCecMgr cecMgr)
			throws PIHscServerException {
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
		Vector lparMgrs = getLparMgrs(inParams, cecMgr);
		for (int i = 0; i < lparMgrs.size(); i++) {
			UnsignedInt16 lparId = ((OmLparMgr) lparMgrs.get(i)).getLparIndexUint16();
			FspLparProcessingInfo curr = cmdHelper.getCurrentLparProcessing(lparId);
			FspLparProcessingInfo pend = cmdHelper.getPendingLparProcessing(lparId);
			// a pending change of the processing mode is not a DLPAR leftover: it stays
			if (curr.getProcType().intValue() != pend.getProcType().intValue()) {
				continue;
			}
			boolean procsDiffer = curr.getAllocProcs().intValue() != pend.getAllocProcs().intValue();
			if (LparProc.isProcModeDedicated(curr.getProcType().intValue())) {
				if (procsDiffer) {
					debug("partition " + lparId + " pending processors " + pend.getAllocProcs() + " back to " + curr.getAllocProcs());
					if (cecMgr.isLPARSharedDedicatedProcSupported()) {
						cmdHelper.setLparPendingSharedDedicatedProcessors(lparId, pend.getMinProcs(), curr.getAllocProcs(),
								pend.getMaxProcs());
					} else {
						cmdHelper.setLparPendingDedicatedProcessors(lparId, pend.getMinProcs(), curr.getAllocProcs(),
								pend.getMaxProcs());
					}
				}
			} else if (procsDiffer || curr.getAllocProcUnits().longValue() != pend.getAllocProcUnits().longValue()) {
				debug("partition " + lparId + " pending processing units " + pend.getAllocProcUnits() + " back to "
						+ curr.getAllocProcUnits());
				cmdHelper.setLparPendingSharedProcessors(lparId, pend.getProcType(), pend.getMinProcs(), curr.getAllocProcs(),
						pend.getMaxProcs(), pend.getMinProcUnits(), curr.getAllocProcUnits(), pend.getMaxProcUnits(),
						pend.getUncappedWeight());
			}
		}
		return SUCCESS;
	}

	/**
	 * Sets the pending lock owner of each I/O slot of the DRC indices (second input) back to its
	 * current one where they differ (GET_IO_SLOT_LOCK_INFO, SET_IO_SLOT_PENDING_LOCK_OWNER), for the
	 * slots that one of the running partitions (first input, as above) holds or was to hold.
	 */
	public static UnsignedInt8 ioDlparRecovery(Vector inParams, Vector outParams, OmCecMgr cecMgr)
			throws PIHscServerException {
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
		Vector lparIds = new Vector();
		Vector lparMgrs = getLparMgrs(inParams, cecMgr);
		for (int i = 0; i < lparMgrs.size(); i++) {
			lparIds.add(Integer.valueOf(((OmLparMgr) lparMgrs.get(i)).getLparIndex()));
		}
		Vector drcIndices = (inParams.size() < 2 || inParams.get(1) == null) ? new Vector() : (Vector) inParams.get(1);
		for (int i = 0; i < drcIndices.size(); i++) {
			UnsignedInt32 drcIndex = (UnsignedInt32) drcIndices.get(i);
			java.util.Hashtable lock = cmdHelper.getIoSlotLockInfo(drcIndex);
			Number owner = (Number) lock.get("LOCK_OWNER_ID");
			Number pending = (Number) lock.get("PEND_LOCK_OWNER_ID");
			if (owner != null && pending != null && owner.intValue() != pending.intValue()
					&& (lparIds.contains(Integer.valueOf(owner.intValue())) || lparIds.contains(Integer.valueOf(pending.intValue())))) {
				debug("slot " + drcIndex + " pending lock owner " + pending + " back to " + owner);
				cmdHelper.setIoSlotPendingLockOwner(drcIndex, lock.get("LOCK_OWNER_CLS"), owner);
			}
		}
		return SUCCESS;
	}

	/** The managers of the running partitions named in the first input, else of every running partition. */
	private static Vector getLparMgrs(Vector inParams, OmCecMgr cecMgr) throws PIHscServerException {
		Vector names = (inParams == null || inParams.isEmpty()) ? null : (Vector) inParams.get(0);
		Vector lparMgrs = new Vector();
		try {
			if (names == null || names.isEmpty()) {
				for (Enumeration e = cecMgr.getLparMgrHash().elements(); e.hasMoreElements();) {
					lparMgrs.add(e.nextElement());
				}
			}
			for (int i = 0; names != null && i < names.size(); i++) {
				OmLparMgr lparMgr = cecMgr.getLparMgr((String) names.get(i));
				if (lparMgr == null) {
					throw new PIHscServerException("2916", new String[] { (String) names.get(i) }, null);
				}
				lparMgrs.add(lparMgr);
			}
			for (int i = lparMgrs.size() - 1; i >= 0; i--) {
				Object state = ((OmLparMgr) lparMgrs.get(i)).getProperty("PartitionState");
				if (state == null || ((UnsignedInt8) state).intValue() != 2) {
					lparMgrs.remove(i);
				}
			}
		} catch (RException e) {
			throw new PIHscServerException("2916", new String[] { String.valueOf(names) }, e);
		}
		return lparMgrs;
	}

	private static void debug(String message) {
		HMCLogger.log("PIDlparRecovery2." + message);
	}
}
