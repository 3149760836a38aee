/*
 * Command that sets one LPAR's pending memory value, ent usage and VRM weight in a single
 * PIVRMUtils.setPendingMem call, using the current values on execute and the previous ones on
 * rollback. Exceptions from that call become a false return with their message kept for getStdErr,
 * so a CommandHandler treats the step as failed and, when atomic, rolls back the commands before
 * it.
 */
package com.ibm.hmc.common.util;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.pi.PIVRMUtils;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class SetPendingVRMMem extends CommandDefaultImpl {

	private UnsignedInt32 m_prevMem;
	private UnsignedInt32 m_currMem;
	private UnsignedInt16 m_lparIDVal;
	private UnsignedInt8 m_prevEntUsage;
	private UnsignedInt8 m_CurrEntUsage;
	private PIVRMUtils m_memUtils;
	/**
	 * Passed unchanged to both execute and rollback, so rollback does not restore an earlier
	 * weight.
	 */
	private UnsignedInt16 m_VRMWeight;
	/**
	 * Holds the message of the most recent caught exception; a failed rollback overwrites a
	 * message left by execute.
	 */
	private String m_strErr="";

	/**
	 * Class to set the pending vrm memory to prev (roll-back)/current value
	 * 
	 * @param prevMem
	 * @param currMem
	 * @param lparIDVal
	 * @param prevEntUsage
	 * @param CurrEntUsage
	 * @param memUtils
	 * @param VRMWeight
	 * 		the weight used in computation, set this also. 
	 */
	public SetPendingVRMMem(UnsignedInt32 prevMem, UnsignedInt32 currMem,
			UnsignedInt16 lparIDVal, UnsignedInt8 prevEntUsage,
			UnsignedInt8 CurrEntUsage, PIVRMUtils memUtils, UnsignedInt16 VRMWeight) {
		m_prevMem = prevMem;
		m_currMem = currMem;
		m_lparIDVal = lparIDVal;
		m_prevEntUsage = prevEntUsage;
		m_CurrEntUsage = CurrEntUsage;
		m_memUtils = memUtils;
		m_VRMWeight=VRMWeight;
	}

	public boolean execute() throws CommandException, RException {
		try {
			HMCLogger.log("executin for setpentding vrm mem");
			HMCLogger.log("m_currMem = " + m_currMem);
			HMCLogger.log("m_lparIDVal = " + m_lparIDVal);
			HMCLogger.log("m_CurrEntUsage = " + m_CurrEntUsage);
			HMCLogger.log("m_VRMWeight = " + m_VRMWeight);
			// NO_CHANGE_PEND_MEM goes in the first slot and m_currMem in the second; rollback uses
			// the same argument order with the previous values.
			m_memUtils.setPendingMem(PIVRMUtils.NO_CHANGE_PEND_MEM,
					m_currMem, m_lparIDVal,
					m_CurrEntUsage, m_VRMWeight);
			
			
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
			m_strErr=e.getMessage();
			return false;
		} catch (PIHscServerException e) {
			HMCLogger.log("not able to add ent mem");
			m_strErr=e.getMessage();
			return false;
		}
		return true;
	}

	public boolean rollback() throws CommandException, RException {
		try {
			HMCLogger.log("set pend vrm mem roll back");
			m_memUtils.setPendingMem(PIVRMUtils.NO_CHANGE_PEND_MEM,
					m_prevMem, m_lparIDVal,
					m_prevEntUsage, m_VRMWeight);
			
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
			m_strErr=e.getMessage();
			return false;
		} catch (PIHscServerException e) {
			e.printStackTrace();
			m_strErr=e.getMessage();
			return false;
		}
		return true;
	}

	/**
	 * Same code for either exception type; the exception detail comes from getStdErr.
	 */
	public String getErrorMsg() {
		return "A45B";
	}

	public String getStdErr(){
		return m_strErr;
	}
	
}
