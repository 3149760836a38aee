/*
 * Reads and updates the TurboCore configuration of the primary FSP. queryTurboCoreConfigurationCmd
 * fills the support flag and the current and next states from the reply. Callers can then change
 * the next state with setNextTurboCoreState and send it with updateTurboCoreConfigurationCmd,
 * which sends only mNextTurboCoreState. Both commands turn a command-manager status into a
 * PIHscServerException carrying a message code, with 0831 for any status not matched.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PIHscConstants;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCecPlatformTurboCoreParms {
	
	
	private FSPCmdMgr mCmdMgr;
	
	private static final String QUERY_TURBOCORE_CONFIGURATION = "QUERY_TURBOCORE_CONFIGURATION";
	private static final String UPDATE_TURBOCORE_CONFIGURATION = "UPDATE_TURBOCORE_CONFIGURATION";
	
	private static final String CURR_TURBOCORE_STATE = "CURR_TURBOCORE_STATE";
	private static final String NEXT_TURBOCORE_STATE = "NEXT_TURBOCORE_STATE";
	private static final String TURBOCORE_SUPPORT_FLAG = "TURBOCORE_SUPPORT_FLAG";
	

	public static short TURBOCORE_DISABLED = 0;     
	public static short TURBOCORE_ENABLED = 1;     
	
	public static UnsignedInt8 UINT8_TURBOCORE_DISABLED = new UnsignedInt8(TURBOCORE_DISABLED);
	public static UnsignedInt8 UINT8_TURBOCORE_ENABLED = new UnsignedInt8(TURBOCORE_ENABLED);
	
	public static short TURBOCORE_SUPPORT_FLAG_RESERVED =  PIHscConstants.TURBOCORE_SUPPORT_FLAG_RESERVED;
	public static final short TURBOCORE_SUPPORT_FLAG_CAPABLE =  1;     
	public static final short TURBOCORE_SUPPORT_FLAG_NOT_ENOUGH_NODES_CONFIGURED =  2;     
	public static final short TURBOCORE_SUPPORT_FLAG_NOT_ALL_PROCS_TURBOCORE_CAPABLE =  3;     
	public static UnsignedInt16 UINT16_TURBOCORE_SUPPORT_FLAG_RESERVED = new UnsignedInt16(TURBOCORE_SUPPORT_FLAG_RESERVED);
	
	
	/* Return data from QUERY_TURBOCORE_CONFIGURATION */
	/* => 1 unsigned halfword (TURBOCORE_SUPPORT_FLAG) */
	/* => 1 unsigned byte (CURR_TURBOCORE_STATE) */
	/* => 1 unsigned byte (NEXT_TURBOCORE_STATE) */
	/* ========================================= */

	private UnsignedInt8 mCurrTurboCoreState = new UnsignedInt8((short) 0);
	/**
	 * Both states and the support flag start at zero and are replaced by query results; a key
	 * missing from the reply leaves that field null.
	 */
	private UnsignedInt8 mNextTurboCoreState = new UnsignedInt8((short) 0);
	private UnsignedInt16 mTurboCoreSupportFlagUint16 = new UnsignedInt16(0);

	/**
	 * Update turbo core configuration.
	 * Invoked as the primary.
	 * @param mCmdMgr the FSP command manager
	 */
	
	public void updateTurboCoreConfigurationCmd(FSPCmdMgr mCmdMgr) throws PIHscServerException {

		Hashtable response = null;
		final int SEND_TO_SINGLE_BY_LOC_CODE = 1;
		
		String [] ecoArgs = new String [1];
		// The update carries a single argument, the next state as text. With the field at its
		// initial 0, the command requests TurboCore disabled.
		ecoArgs[0] = this.mNextTurboCoreState.toString();

		try {
			response = mCmdMgr.doFSPCommand(UPDATE_TURBOCORE_CONFIGURATION, ecoArgs, 0, null, SEND_TO_SINGLE_BY_LOC_CODE,
			        "PRIMARY");
		} catch (PIHscCmdMgrException e) {
			// Each known status maps to its own message code; for example, status 25 becomes 022C.
			// Any other status becomes 0831.
			int st = e.getStatus();
			if (st == 3) {
				throw new PIHscServerException("0815", e);// HSC0815
			} else if (st == 5) {
				throw new PIHscServerException("081A", e);// HSC081A
			} else if (st == 25) {
				throw new PIHscServerException("022C", e);// HSC022C
			} else if(st == 777) {
				throw new PIHscServerException("03E5", e);// HSC03E5
			} else if(st == 1064) {
				throw new PIHscServerException("03E6", e);// HSC03E6
			} else if(st == 1063) {
				throw new PIHscServerException("03E7", e);// HSC03E7
			}

			else {
				throw new PIHscServerException("0831", e);
			}
		}

	}

	public void queryTurboCoreConfigurationCmd(FSPCmdMgr mCmdMgr) throws PIHscServerException {

		Hashtable response = null;
		final int SEND_TO_SINGLE_BY_LOC_CODE = 1;

		try {
			response = mCmdMgr.doFSPCommand(QUERY_TURBOCORE_CONFIGURATION, null, 0, null, SEND_TO_SINGLE_BY_LOC_CODE,
			        "PRIMARY");

		} catch (PIHscCmdMgrException e) {
			// Only statuses 5 and 777 get specific codes here. For example, status 3, which the
			// update maps to 0815, becomes 0831 on a query.
			int st = e.getStatus();
			if (st == 5) {
				throw new PIHscServerException("081A", e);// HSC081A
			} else if(st == 777) {
				throw new PIHscServerException("03E5", e);// HSC03E5
			} else {
				throw new PIHscServerException("0831", e);
			}
		}

		// Reached only when the command returns without an exception; a key missing from the reply
		// makes the matching field null.
		this.mTurboCoreSupportFlagUint16 = (UnsignedInt16) response.get(TURBOCORE_SUPPORT_FLAG);
		this.mCurrTurboCoreState = (UnsignedInt8) response.get(CURR_TURBOCORE_STATE);
		this.mNextTurboCoreState = (UnsignedInt8) response.get(NEXT_TURBOCORE_STATE);

	}
	
	public void setNextTurboCoreState(UnsignedInt8 NextTurboCoreState) {
		this.mNextTurboCoreState = NextTurboCoreState;
	}

	public UnsignedInt8 getNextTurboCoreState() {
		return this.mNextTurboCoreState;
	}
	
	public UnsignedInt8 getCurrTurboCoreState() {
		return this.mCurrTurboCoreState;
	}
	
	public boolean isCurrSystemConfigTurboCoreCapable(){

		// Only flag value 1 counts as capable; values 2 and 3 name reasons it is not. A null flag,
		// left by a reply without TURBOCORE_SUPPORT_FLAG, throws NullPointerException here.
		if (this.TURBOCORE_SUPPORT_FLAG_CAPABLE ==  this.mTurboCoreSupportFlagUint16.shortValue()) 
			return true;
		else
			return false;
	}
	
	
	public UnsignedInt16 getTurboCoreSupportFlagStatus() {
		return this.mTurboCoreSupportFlagUint16;
	}
	
	
}
