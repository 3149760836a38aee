/*
 * Runs the hypervisor command that extracts inactive migration state for one partition and
 * packages the reply as an FspInactMigState.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspInactMigStateCmd {

	private static final String EXTRACT_INACT_MIG_STATE = "EXTRACT_INACT_MIG_STATE";
	
	private static final String COMPLETE = "COMPLETE";
	private static final String TOTAL_REIGON_NUM = "TOTAL_REIGON_NUM";
	private static final String REIGON_NUM_IN_PACKET = "REIGON_NUM_IN_PACKET";
	private static final String STATE_DATA = "STATE_DATA";

	FspInactMigStateCmd()
	{
		
	}
	
	FspInactMigState extractInactMigStateCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) 
			throws PIHscCmdMgrException
	{
		
		Hashtable resp = null;

		// The partition id is passed as the command's only string argument; a command-manager
		// failure propagates as PIHscCmdMgrException.
		resp = cmdMgr.doPhypCommand(EXTRACT_INACT_MIG_STATE, new String[] {lparId.toString()});

		// Each reply field is cast to its expected type; a missing key yields null in the result,
		// while a value of another type throws ClassCastException.
		UnsignedInt8 mComplete = (UnsignedInt8) resp.get(COMPLETE);
		UnsignedInt16 mTotalNumReigon = (UnsignedInt16) resp.get(TOTAL_REIGON_NUM);
		UnsignedInt16 mRegionNumInPacket = (UnsignedInt16) resp.get(REIGON_NUM_IN_PACKET);
		byte[] mStateData = (byte[]) resp.get(STATE_DATA);
		
		return new FspInactMigState(mComplete, mTotalNumReigon, mRegionNumInPacket, mStateData);

	}
}
