/*
 * Wraps one hypervisor query for the valid interactive performance range at a given number of
 * processing units. Callers construct it, run getLparValidPerformanceRangesCmd, then read the
 * minimum and maximum through the getters or toString; until then both are null.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class FspISeriesPerfRanges {

	private UnsignedInt16 mMinIntPerf;
	private UnsignedInt16 mMaxIntPerf;

	private static final String GET_VALID_INTERACTIVE_RANGE = "GET_VALID_INTERACTIVE_RANGE";
	private static final String MIN_INTERACTIVE = "MIN_INTERACTIVE";
	private static final String MAX_INTERACTIVE = "MAX_INTERACTIVE";

	FspISeriesPerfRanges() {

	}

	// Queries the valid interactive performance range for the given processing units
	FspISeriesPerfRanges getLparValidPerformanceRangesCmd(FSPCmdMgr cmdMgr, 
			UnsignedInt32 procUnits) throws PIHscServerException, PIHscCmdMgrException
	{
		// The processing units go as the command's single string argument, and the reply is a
		// table keyed by the constants above.
		Hashtable response = cmdMgr.doPhypCommand(GET_VALID_INTERACTIVE_RANGE, new String[] {procUnits.toString()});

		mMinIntPerf = (UnsignedInt16) response.get(MIN_INTERACTIVE);
		mMaxIntPerf = (UnsignedInt16) response.get(MAX_INTERACTIVE);

		return this;
	}
	
	public UnsignedInt16 getMinIntPerf() {
		return mMinIntPerf;
	}
	
	public UnsignedInt16 getMaxIntPerf() {
		return mMaxIntPerf;
	}

	public String toString()
	{
		String minIntPerfStr = "minIntPerf=";
		String maxIntPerfStr = "maxIntPerf=";

		// A null value prints as the bare label, so before the query runs the result is
		// "minIntPerf=; maxIntPerf=".
		if (mMinIntPerf != null)
			minIntPerfStr += mMinIntPerf.toString();

		if (mMaxIntPerf != null)
			maxIntPerfStr += mMaxIntPerf.toString();

		
		return minIntPerfStr + "; " + maxIntPerfStr;
	}

}
