/*
 * Command that applies the current pending memory, ent usage and VRM weight for one LPAR through
 * PIVRMUtils2.setPendingMem, and on rollback makes the same call with the previous memory and ent
 * usage. Caught PIHscCmdMgrException and PIHscServerException become a false return and their
 * message is stored for getStdErr; other exceptions are not caught here.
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

public class SetPendingVRMMem2 extends CommandDefaultImpl {

	/**
	 * Restored by rollback together with m_prevEntUsage; the caller must supply both, as nothing
	 * here reads the earlier values.
	 */
	private UnsignedInt32 m_prevMem;
	private UnsignedInt32 m_currMem;
	private UnsignedInt16 m_lparIDVal;
	private UnsignedInt8 m_prevEntUsage;
	private UnsignedInt8 m_CurrEntUsage;
	private PIVRMUtils2 m_memUtils;
	private UnsignedInt16 m_VRMWeight;
	private String m_strErr="";

	/**
	 * 
	 * @param prevMem
	 * @param currMem
	 * @param lparIDVal
	 * @param prevEntUsage
	 * @param CurrEntUsage
	 * @param memUtils
	 * @param VRMWeight
	 */
	public SetPendingVRMMem2(UnsignedInt32 prevMem, UnsignedInt32 currMem,
			UnsignedInt16 lparIDVal, UnsignedInt8 prevEntUsage,
			UnsignedInt8 CurrEntUsage, PIVRMUtils2 memUtils, UnsignedInt16 VRMWeight) {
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
			m_memUtils.setPendingMem(PIVRMUtils2.NO_CHANGE_PEND_MEM,
					m_currMem, m_lparIDVal,
					m_CurrEntUsage, m_VRMWeight);
			
			
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
			m_strErr=e.getMessage();
			return false;
		} catch (PIHscServerException e) {
			// This path logs a line instead of a stack trace but still saves the message, so
			// getStdErr reports it.
			HMCLogger.log("not able to add ent mem");
			m_strErr=e.getMessage();
			return false;
		}
		return true;
	}

	public boolean rollback() throws CommandException, RException {
		try {
			HMCLogger.log("set pend vrm mem roll back");
			m_memUtils.setPendingMem(PIVRMUtils2.NO_CHANGE_PEND_MEM,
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

	public String getErrorMsg() {
		return "A45B";
	}

	/**
	 * Reports the message of the last caught exception from execute or rollback, not only the
	 * first failure.
	 */
	public String getStdErr(){
		return m_strErr;
	}
	
}
