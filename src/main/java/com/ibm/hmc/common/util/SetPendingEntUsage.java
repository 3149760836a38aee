/*
 * Command that sets one LPAR's pending ent usage through PIVRMUtils2.setPendingMem and, on
 * rollback, writes back the earlier value; both calls pass the NO_CHANGE_* constants for the other
 * amounts. It is meant to run under CommandHandler, which rolls a command back only after its
 * execute succeeded.
 */
package com.ibm.hmc.common.util;

import com.ibm.hsc.cim.provider.pi.PIVRMUtils2;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class SetPendingEntUsage extends CommandDefaultImpl {

	/**
	 * Value restored by rollback; nothing here reads it from the system, so the caller must pass
	 * the setting as it was before execute.
	 */
	private UnsignedInt8 m_prevEntUsage;
	private UnsignedInt8 m_currEntUsage;
	private PIVRMUtils2 m_vrmUtils;
	private UnsignedInt16 m_lparId;
	
	/**
	 * sets pending partition ent usage. 
	 * rollback is set to previous ent usage
	 * @param prevEntUsage
	 * @param currEntUsage
	 */
	public SetPendingEntUsage(UnsignedInt8 prevEntUsage, UnsignedInt8 currEntUsage, PIVRMUtils2 utils,
			UnsignedInt16 lparIDVal) {
		m_prevEntUsage = prevEntUsage;
		m_currEntUsage = currEntUsage;
		m_vrmUtils= utils;
		m_lparId=lparIDVal;
	}

	public boolean execute() throws CommandException, RException {
		try {
			m_vrmUtils.setPendingMem(PIVRMUtils2.NO_CHANGE_PEND_MEM, m_vrmUtils.NO_CHANGE_ENT_MEM, m_lparId, m_currEntUsage, m_vrmUtils.NO_CHANGE_VRM_WEIGHT);
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
			return false;
		} catch (PIHscServerException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean rollback() throws CommandException, RException {
		try {
			m_vrmUtils.setPendingMem(PIVRMUtils2.NO_CHANGE_PEND_MEM, m_vrmUtils.NO_CHANGE_ENT_MEM, m_lparId, m_prevEntUsage, m_vrmUtils.NO_CHANGE_VRM_WEIGHT);
		} catch (PIHscCmdMgrException e) {
			e.printStackTrace();
			return false;
		} catch (PIHscServerException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public String getErrorMsg() {
		return "A451";
	}
	
}
