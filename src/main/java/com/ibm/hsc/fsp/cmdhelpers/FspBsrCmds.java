/*
 * Sends the BSR commands for a single partition through the given command manager: one sets the
 * assignment and one reads back the number of BSR arrays. The partition and count values are
 * passed as strings built with toString.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class FspBsrCmds {
	
	private static FspBsrCmds mInst;
	
	private final static String ERROR_TYPE = "ERROR_TYPE";
	private final static String ERROR_DATA = "ERROR_DATA";
	
	private final static String SET_LPAR_BSR_ASSIGNMENT = "SET_LPAR_BSR_ASSIGNMENT";
	
	private final static String GET_LPAR_BSR_ASSIGNMENT = "GET_LPAR_BSR_ASSIGNMENT";
	private final static String NUMBER_OF_BSR_ARRAYS = "NUMBER_OF_BSR_ARRAYS";
		
	/**
	 * The single instance is created on the first call and that same object is returned afterward.
	 */
	static FspBsrCmds getInstance() {
		if (mInst == null) {
			mInst = new FspBsrCmds();
		}
		
		return mInst;
	}
		
	/**
	 * The reply is discarded, so a failure shows up only as one of the declared exceptions.
	 */
	void setLparBsrAssignmentCmd (FSPCmdMgr cmdMgr, UnsignedInt16 lp, UnsignedInt32 bsr) throws PIHscServerException, PIHscCmdMgrException {
		// Now we send the command in.
		cmdMgr.doPhypCommand(SET_LPAR_BSR_ASSIGNMENT, new String[] {lp.toString(), bsr.toString()});
	}
	
	/**
	 * Yields null when the reply has no NUMBER_OF_BSR_ARRAYS entry.
	 */
	UnsignedInt32 getLparBsrAssignmentCmd (FSPCmdMgr cmdMgr, UnsignedInt16 lp) throws PIHscServerException, PIHscCmdMgrException {
		// Fire off the command...
		Hashtable response = cmdMgr.doPhypCommand(GET_LPAR_BSR_ASSIGNMENT, new String[] {lp.toString()});
		
		// Now pull out the data we're expecting.
		return ((UnsignedInt32)response.get(NUMBER_OF_BSR_ARRAYS));
	}
}
