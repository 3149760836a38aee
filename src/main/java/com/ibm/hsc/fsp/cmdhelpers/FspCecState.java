package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Gets a CecState instance. This class represents instance of GET_CEC_STATE.
 * 
 * 
 */

  public class FspCecState {

	
	//Get CEC State return parameters
	//CEC_STATE_SUMMARY HW word 0 of System Reference Code for CEC State Change
	//CEC_POWER_STATE unsigned byte CEC Power state [IPLTable.PowerState]
	//CEC_NEXT_POWER_STATE 	unsigned byte	Next power state requested [IPLTable.PowerState]
	//CEC_RUN_STATE	        unsigned byte	Platform Run State [IPLTable.RunState]
	//CE_NEXT_RUN_STATE	unsigned byte	Next run state requested [IPLTable.RunState]
	
	private UnsignedInt16 mCecStateSummary;
	private UnsignedInt8 mCecPowerState;
	private UnsignedInt8 mCecNextPowerState;
	private UnsignedInt8 mCecRunState;
	private UnsignedInt8 mCecNextRunState;
	private UnsignedInt16 mMaxHypCommands;

	private final static String GET_CEC_STATE = "GET_CEC_STATE";
	private final static String GET_CEC_STATE_V3 = "GET_CEC_STATE_V3";

	private final static String CEC_STATE_SUMMARY = "CEC_STATE_SUMMARY";
	private final static String CEC_POWER_STATE = "CEC_POWER_STATE";
	private final static String CEC_NEXT_POWER_STATE = "CEC_NEXT_POWER_STATE";
	private final static String CEC_RUN_STATE = "CEC_RUN_STATE";
	/**
	 * The response key is CE_NEXT_RUN_STATE, matching the field list above, not the constant's
	 * name.
	 */
	private final static String CEC_NEXT_RUN_STATE = "CE_NEXT_RUN_STATE";
	private final static String MAX_HYP_COMMANDS = "MAX_HYP_COMMANDS";
	private final static String STATE= "STATE";

	/**
	 * Instances are filled by the get commands below.
	 */
	FspCecState() {
	}
	
	/**
	 * @param cmdMgr the FSP command manager
	 * @return the CecState instance containing the appropriate data.
	 * @throws PIHscServerException
	 * @throws PIHscCmdMgrException 
	 */

	FspCecState getCecStateCmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {
		Hashtable resp;
		// A null reply returns null rather than this, so callers must check.
		resp = cmdMgr.doFSPCommand(GET_CEC_STATE, null);
		if (resp == null) return null;
				
		// The older command fills only the power state, from the STATE key, and MAX_HYP_COMMANDS.
		// Other fields keep their earlier values, null on a fresh instance.
		this.mCecPowerState = (UnsignedInt8)resp.get(STATE);
		this.mMaxHypCommands = (UnsignedInt16)resp.get(MAX_HYP_COMMANDS);

		return this;
	}
 
	FspCecState getCecStateV3Cmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException{
		Hashtable resp;
		resp = cmdMgr.doFSPCommand(GET_CEC_STATE_V3, null);
		if (resp == null) return null;
				
		// The V3 reply fills all six fields, with null for any missing key.
		this.mCecStateSummary = (UnsignedInt16)resp.get(CEC_STATE_SUMMARY);
		this.mCecPowerState = (UnsignedInt8)resp.get(CEC_POWER_STATE);
		this.mCecNextPowerState = (UnsignedInt8)resp.get(CEC_NEXT_POWER_STATE);
		this.mCecRunState = (UnsignedInt8)resp.get(CEC_RUN_STATE);
		this.mCecNextRunState = (UnsignedInt8)resp.get(CEC_NEXT_RUN_STATE);
		this.mMaxHypCommands = (UnsignedInt16)resp.get(MAX_HYP_COMMANDS);
		
		HMCLogger.log("In getCecStateV3Cmd: " + this.toString());
		// Set on every V3 call, so it can also be cleared. True only for power state 1 and run
		// state 0xf (15). A missing key throws NullPointerException here, after the log line.
		// getCecStateCmd never updates this flag.
		cmdMgr.setPhypReady(this.mCecPowerState.intValue() == 1 && this.mCecRunState.intValue() == 0xf);
				
		return this;
	}


	public UnsignedInt16	getCecStateSummary()
	{
		return this.mCecStateSummary;
	}	
	public UnsignedInt8	getCecPowerState()
	{
		return this.mCecPowerState;
	}
	public UnsignedInt8	getCecNextPowerState()
	{
		return this.mCecNextPowerState;
	}
	public UnsignedInt8	getCecNextRunState()
	{
		return this.mCecNextRunState;
	}
	public UnsignedInt8	getCecRunState()
	{
		return this.mCecRunState;
	}	
	public UnsignedInt16 getMaxHypCommands() {
		return this.mMaxHypCommands;
	}
	
	/**
	 * Fields not yet filled print as null.
	 */
	public String toString(){
		String rtn 	= "mCecPowerState: " + this.mCecPowerState;
		rtn 		+= ", mCecRunState: " + this.mCecRunState;
		rtn 		+= ", mCecNextPowerState: " + this.mCecNextPowerState;
		rtn 		+= ", mCecNextRunState: " + this.mCecNextRunState;
		rtn 		+= ", mCecStateSummary: " + this.mCecStateSummary;
		rtn 		+= ", mMaxHypCommands: " + this.mMaxHypCommands;
		return rtn;
	}
	
}
