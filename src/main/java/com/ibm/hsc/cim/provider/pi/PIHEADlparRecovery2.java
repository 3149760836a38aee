package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The recovery of a system's Host Ethernet Adapter logical ports after a failed dynamic
 * operation. The tree reads a logical port's current and pending owners
 * (GET_HEA_LOGICAL_PORT_SLOT_LOCK_INFO, by the logical port's DRC index) but holds no command
 * that sets a pending owner back, nor the logical port DRC index of the adapter, port group and
 * logical port id that the request names, so the recovery is not supported.
 */
public class PIHEADlparRecovery2 {

	public PIHEADlparRecovery2(OmCecMgr cecMgr, RClientObjectId rid) {
	}

	public UnsignedInt8 heaRecoverableLogicalPorts(Vector inParams, Vector outParams, String methodName)
			throws PIHscServerException, RException {
		throw new PIHscServerException("1581", new String[] { methodName }, null);
	}
}
