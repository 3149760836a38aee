package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspHEACmds;
import com.ibm.hsc.fsp.cmdhelpers.FspHEAIOLockList;
import com.ibm.hsc.fsp.cmdhelpers.FspHEAInfo;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The recovery of a system's Host Ethernet Adapter logical ports after a failed dynamic
 * operation. The input names adapters (their DRC indexes), partitions (ids, user defined names),
 * logical port ids and port groups, all where none is given. Each named logical port whose pending
 * owner is not its current one (as the system client's reads find them,
 * PIMasterMethProv.heaLogicalPorts) gets its pending lock owner set back to its current one, the
 * owner that GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO of its adapter gives
 * (SET_HEA_LOGICAL_PORT_PENDING_LOCK_OWNER). An adapter the system does not have or a logical port
 * id that is not recoverable is refused (2970), a partition the system does not have too (2916).
 */
public class PIHEADlparRecovery2 {

	private static final UnsignedInt8 SUCCESS = new UnsignedInt8((short) 0);

	private OmCecMgr mCecMgr;

	public PIHEADlparRecovery2(OmCecMgr cecMgr, RClientObjectId rid) {
		mCecMgr = cecMgr;
	}

	public UnsignedInt8 heaRecoverableLogicalPorts(Vector inParams, Vector outParams, String methodName)
			throws PIHscServerException, RException {
		Vector adapters = names(inParams, 0);
		Vector lparIds = names(inParams, 1);
		Vector lparNames = names(inParams, 2);
		Vector portIds = names(inParams, 3);
		Vector known = new Vector();
		for (Iterator i = PIMasterMethProv.heaAdapters(mCecMgr, null).iterator(); i.hasNext();) {
			known.add(((FspHEAInfo) i.next()).getDrcIndex().toString());
		}
		for (int i = 0; i < adapters.size(); i++) {
			if (!known.contains(adapters.get(i))) {
				throw new PIHscServerException("2970", new String[] { "no Host Ethernet Adapter " + adapters.get(i) }, null);
			}
		}
		for (int i = 0; i < lparIds.size(); i++) {
			if (mCecMgr.getLparMgr(Integer.parseInt((String) lparIds.get(i))) == null) {
				throw new PIHscServerException("2916", new String[] { (String) lparIds.get(i) }, null);
			}
		}
		for (int i = 0; i < lparNames.size(); i++) {
			if (mCecMgr.getLparMgrByUsrDefName((String) lparNames.get(i)) == null) {
				throw new PIHscServerException("2916", new String[] { (String) lparNames.get(i) }, null);
			}
		}
		Vector ports = PIMasterMethProv.heaLogicalPorts(mCecMgr, adapters, names(inParams, 4), lparIds, lparNames, true);
		for (int i = ports.size() - 1; i >= 0 && !portIds.isEmpty(); i--) {
			if (!portIds.contains(((PIDataBean) ports.get(i)).getProperty("LogicalPortId").toString())) {
				ports.remove(i);
			}
		}
		for (int i = 0; i < portIds.size(); i++) {
			boolean recoverable = false;
			for (int p = 0; p < ports.size() && !recoverable; p++) {
				recoverable = portIds.get(i).equals(((PIDataBean) ports.get(p)).getProperty("LogicalPortId").toString());
			}
			if (!recoverable) {
				throw new PIHscServerException("2970", new String[] { "logical port " + portIds.get(i) + " is not recoverable" }, null);
			}
		}
		FspHEACmds cmds = FspHEACmds.getInstance();
		Hashtable locks = new Hashtable();
		for (int i = 0; i < ports.size(); i++) {
			PIDataBean port = (PIDataBean) ports.get(i);
			UnsignedInt32 adapter = new UnsignedInt32(port.getProperty("AdapterId").toString());
			if (!locks.containsKey(adapter)) {
				locks.put(adapter, cmds.getHEALogPortSlotLockInfo(mCecMgr.getCmdMgr(), adapter));
			}
			FspHEAIOLockList lock = (FspHEAIOLockList) locks.get(adapter);
			UnsignedInt32 drcIndex = (UnsignedInt32) port.getProperty("LogicalPortDrcIndex");
			if (lock.isLogPortChanged(drcIndex)) {
				HMCLogger.log("PIHEADlparRecovery2.logical port " + drcIndex + " pending lock owner " + lock.getPendingOwnerID(drcIndex)
						+ " back to " + lock.getCurrOwnerID(drcIndex));
				cmds.setHEALogicalPortPendingLockOwner(mCecMgr.getCmdMgr(), drcIndex, lock.getCurrOwnerClass(drcIndex),
						lock.getCurrOwnerID(drcIndex));
			}
		}
		return SUCCESS;
	}

	/** The input's values as texts, none where it is not given. */
	private static Vector names(Vector inParams, int i) {
		Object value = (inParams == null || i >= inParams.size()) ? null : inParams.get(i);
		Vector list = new Vector();
		Iterator values = (value instanceof Object[]) ? Arrays.asList((Object[]) value).iterator()
				: (value instanceof Vector) ? ((Vector) value).iterator() : list.iterator();
		while (values.hasNext()) {
			list.add(String.valueOf(values.next()));
		}
		return list;
	}
}
