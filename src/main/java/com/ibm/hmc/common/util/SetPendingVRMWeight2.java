/*
 * Same reversible weight command as the PIVRMUtils variant, but driven through
 * PIVRMUtils2.setPendingMem. Each call passes NO_CHANGE_PEND_MEM, the stored memory, partition id
 * and entitlement usage. execute applies the weight given as currVRMWeight, and rollback reapplies
 * the one given as pendVRMWeight. Either method stores the message of a caught command-manager or
 * server exception for getStdErr and returns false rather than throwing.
 */
package com.ibm.hmc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIVRMUtils2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class SetPendingVRMWeight2 extends CommandDefaultImpl {

	private UnsignedInt32 m_prevMem = null;
	private UnsignedInt16 m_lparIDVal = null;
	private UnsignedInt8 m_prevEntUsage = null;
	private UnsignedInt16 m_prevVRMWeight = null;
	private UnsignedInt16 m_currVRMWeight = null;
	private PIVRMUtils2 m_memUtils = null;
	private int m_errCode;
	private String m_strErr = "";
	
	
	public SetPendingVRMWeight2(
			UnsignedInt32 pendAllocMem, UnsignedInt16 lparIDVal,
			UnsignedInt8 prevEntUsage, UnsignedInt16 pendVRMWeight,
			UnsignedInt16 currVRMWeight, PIVRMUtils2 utils, int errCode) {
		this.m_prevMem = pendAllocMem;
		this.m_lparIDVal = lparIDVal;
		this.m_prevEntUsage = prevEntUsage;
		// Stored only for rollback; execute sends m_currVRMWeight instead.
		this.m_prevVRMWeight = pendVRMWeight;
		this.m_currVRMWeight = currVRMWeight;
		this.m_memUtils = utils;
		this.m_errCode = errCode;
	}

	
	public boolean execute() throws CommandException, RException{
		try {
			// Only the last argument separates this call from the one in rollback.
			this.m_memUtils.setPendingMem(PIVRMUtils2.NO_CHANGE_PEND_MEM, this.m_prevMem, this.m_lparIDVal, 
					this.m_prevEntUsage, this.m_currVRMWeight);
			return true;
		}catch(PIHscCmdMgrException e) {
			e.printStackTrace();
			this.m_strErr = e.getMessage();
			return false;
		} catch (PIHscServerException e) {
			e.printStackTrace();
			this.m_strErr = e.getMessage();
			return false;
		}
	}


	public boolean rollback() throws CommandException, RException {
		try {
			HMCLogger.log("executin rollback for setpentding vrmweight");
			this.m_memUtils.setPendingMem(PIVRMUtils2.NO_CHANGE_PEND_MEM, this.m_prevMem, this.m_lparIDVal, 
					this.m_prevEntUsage, this.m_prevVRMWeight);
			return true;
		}catch(PIHscCmdMgrException e) {
			e.printStackTrace();
			this.m_strErr = e.getMessage();
			return false;
		} catch (PIHscServerException e) {
			e.printStackTrace();
			this.m_strErr = e.getMessage();
			return false;
		}
	}


	@Override
	public String getErrorMsg() {
		// The code is fixed and does not say which step failed; getStdErr carries the detail.
		return "A43D";
	}


	@Override
	public String getStdErr() {
		// Holds "" until a setPendingMem call throws, then that exception's message.
		return this.m_strErr;
	}
	

}
