package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * Brings a CEC's object to its current state before a provider acts on it, and refuses the
 * action while the CEC's service processor cannot take commands.
 */
public class PICheckTransCecState {

	/**
	 * @param needPending true when a CEC whose authentication is pending (242, 243) is refused too
	 */
	public void checkAndTransitProperState(OmCecMgr cecMgr, CIMObjectPath op, ProviderCIMOMHandle cimomHandle,
			FspLockHelper fspLockHelper, boolean needPending) throws PIHscServerException, CIMException {
		cecMgr.updateCecAll(false);
		int state = cecMgr.getCecState();
		HMCLogger.log("CEC " + cecMgr.getCecName() + " state = " + state);
		if (state == OmCecMgr.STATE_NO_CONNECTION || (needPending && (state == 242 || state == 243))) {
			throw new PIHscServerException("022C", null);
		}
	}
}
