package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.snia.wbem.cim.CIMException;

/**
 * PICheckTransCecState for the providers reached through the router: the same check, without an
 * object path or CIMOM handle.
 */
public class PICheckTransCecState2 {

	/**
	 * @param needPending true when a CEC whose authentication is pending (242, 243) is refused too
	 */
	public void checkAndTransitProperState(OmCecMgr cecMgr, FspLockHelper fspLockHelper, boolean needPending)
			throws PIHscServerException, CIMException {
		new PICheckTransCecState().checkAndTransitProperState(cecMgr, null, null, fspLockHelper, needPending);
	}
}
