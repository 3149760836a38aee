/*
 * Reads processor pool utilization counters for one shared pool from the hypervisor and keeps them
 * for later reads. getProcessorPoolUtilizationCmd sends the pool id in its string form and copies
 * six values from the reply table into fields. It returns this, so the call can be chained with a
 * getter. The getters return null until that call has run.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class FspProcPoolUtilization {
	

	private static final String GET_PROC_POOL_UTILIZATION = "GET_PROC_POOL_UTILIZATION";


	private static final String CYCLE_PER_SND = "CYCLE_PER_SND";
	private static final String TOT_SIZE_IN_PROC_UNIT = "TOT_SIZE_IN_PROC_UNIT";
	private static final String CFG_SIZE_IN_PROC_UNIT = "CFG_SIZE_IN_PROC_UNIT";

	/**
	 * Cycle counts are read as 64-bit unsigned values, while the rate and sizes above are 32-bit.
	 */
	private static final String TOT_CYCLES = "TOT_CYCLES";
	private static final String UTILIZED_CYCLES = "UTILIZED_CYCLES";
	private static final String CUR_CYCLES = "CUR_CYCLES";


	private UnsignedInt32 mCyclesPerSecond;
	private UnsignedInt32 mTotalSizeInProcUnit;
	private UnsignedInt32 mCfgSizeInProcUnit;
	private UnsignedInt64 mTotalCycles;
	private UnsignedInt64 mUtilizedCycles;
	private UnsignedInt64 mCurrentCycles;

    FspProcPoolUtilization() {
		// constructor
    }
	
    FspProcPoolUtilization getProcessorPoolUtilizationCmd(FSPCmdMgr cmdMgr, UnsignedInt8 sharedPoolId) 
		throws PIHscServerException, PIHscCmdMgrException {

		Hashtable<String, Object> resp;

		// Unlike the power fault request, this call passes no explicit timeout.
		resp = cmdMgr.doPhypCommand(GET_PROC_POOL_UTILIZATION, new String[] { sharedPoolId.toString() });

	    // Each value is cast directly: a key missing from the reply leaves its field null, and a
	    // value of another type throws ClassCastException.
	    mCyclesPerSecond = (UnsignedInt32) resp.get(CYCLE_PER_SND);
	    mTotalSizeInProcUnit = (UnsignedInt32) resp.get(TOT_SIZE_IN_PROC_UNIT);
	    mCfgSizeInProcUnit = (UnsignedInt32) resp.get(CFG_SIZE_IN_PROC_UNIT);
	    mTotalCycles = (UnsignedInt64) resp.get(TOT_CYCLES);
	    mUtilizedCycles = (UnsignedInt64) resp.get(UTILIZED_CYCLES);
	    mCurrentCycles = (UnsignedInt64) resp.get(CUR_CYCLES);
	    
		return this;
	}
	

    public UnsignedInt32 getCyclesPerSecond() {
    	return mCyclesPerSecond;
    }
    public UnsignedInt32 getTotalSizeInProcUnit() {
    	return mTotalSizeInProcUnit;
    }
    public UnsignedInt32 getConfigedSizeInProcUnit() {
    	return mCfgSizeInProcUnit;
    }
    public UnsignedInt64 getTotalCycles() {
    	return mTotalCycles;
    }
    public UnsignedInt64 getUtilizedCycles() {
    	return mUtilizedCycles;
    }
    public UnsignedInt64 getCurrentCycles() {
    	return mCurrentCycles;
    }
}
