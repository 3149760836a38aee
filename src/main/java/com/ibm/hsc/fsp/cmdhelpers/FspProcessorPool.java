/*
 * Reads the current and pending processor counts and processing units of one shared processor pool
 * from the hypervisor. getSharedProcessingResourcesCmd sends the pool id, stores it along with the
 * four reply values, and returns this. The getters and toString read those fields, which stay null
 * until the command has run.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspProcessorPool {

    private UnsignedInt8 mPoolId;
    private UnsignedInt16 mCurProcs;
    private UnsignedInt16 mPendProcs;
    private UnsignedInt32 mCurProcUnits;
    private UnsignedInt32 mPendProcUnits;

	private static final String GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES = "GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES";
	private static final String CURRENT_PROCS = "CURRENT_PROCS";
	private static final String CURRENT_PROC_UNITS = "CURRENT_PROC_UNITS";
	private static final String PENDING_PROCS = "PENDING_PROCS";
	private static final String PENDING_PROC_UNITS = "PENDING_PROC_UNITS";

    FspProcessorPool() {
		// constructor
    }

    FspProcessorPool getSharedProcessingResourcesCmd(FSPCmdMgr cmdMgr, UnsignedInt8 poolId) throws PIHscServerException, PIHscCmdMgrException {

		Hashtable<String, Object> response;

        response = cmdMgr.doPhypCommand(GET_CURRENT_AND_PENDING_SHARED_PROCESSING_RESOURCES, new String[] { poolId.toString() });
        
        // The pool id is kept from the argument, not read from the reply, so getPoolId reports the
        // pool that was asked for.
        mPoolId = poolId;
        mCurProcs = (UnsignedInt16) response.get(CURRENT_PROCS);
        mCurProcUnits = (UnsignedInt32) response.get(CURRENT_PROC_UNITS);
        mPendProcs = (UnsignedInt16) response.get(PENDING_PROCS);
        mPendProcUnits = (UnsignedInt32) response.get(PENDING_PROC_UNITS);

		return this;
	}

    /**
     * Returns the CURRENT_PROC_UNITS value from the reply; the pending counterpart below returns
     * PENDING_PROC_UNITS.
     */
    public UnsignedInt32 getCurAvailableProcUnits() {
        return mCurProcUnits;
    }

    public UnsignedInt16 getCurProcs() {
        return mCurProcs;
    }

    public UnsignedInt32 getPendAvailableProcUnits() {
        return mPendProcUnits;
    }

    public UnsignedInt16 getPendProcs() {
        return mPendProcs;
    }

	public UnsignedInt8 getPoolId() {
		return mPoolId;
	}

    @Override
    public String toString() {
        // Joins the fields by string concatenation, so unset fields print as null; the labels
        // after the pool id use the field names.
        return 
            "PoolId=" + mPoolId
            + "; mCurProcs=" + mCurProcs
            + "; mPendProcs=" + mPendProcs
            + "; mCurProcUnits=" + mCurProcUnits 
            + "; mPendProcUnits=" + mPendProcUnits;
    }
	
}
