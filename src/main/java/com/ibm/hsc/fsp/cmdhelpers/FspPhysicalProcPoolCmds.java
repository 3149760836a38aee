/*
 * Sends the get and set pool attribute commands to PHYP through the given FSPCmdMgr: the get wraps
 * the response table in a FspPhysicalProcPool, and the set sends the pool's power management mode
 * as its only argument.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

public class FspPhysicalProcPoolCmds {
    public static final String GET_PHYSICAL_PROC_POOL_ATTRIBS = "GET_PHYSICAL_PROC_POOL_ATTRIBS";
    public static final String SET_PHYSICAL_PROC_POOL_ATTRIBS = "SET_PHYSICAL_PROC_POOL_ATTRIBS";
    
    private static FspPhysicalProcPoolCmds mInstance;
    
    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static FspPhysicalProcPoolCmds getInstance() {
        if (mInstance == null) {
            mInstance = new FspPhysicalProcPoolCmds();
        }
        return mInstance;	
    }
    
    private FspPhysicalProcPoolCmds() {    
    }
    
    public FspPhysicalProcPool getPhysicalProcPoolAttribs(FSPCmdMgr cmdMgr) 
            throws PIHscServerException, PIHscCmdMgrException {
        Hashtable response = null;
        
        response = cmdMgr.doPhypCommand(GET_PHYSICAL_PROC_POOL_ATTRIBS, null);
        
        return (new FspPhysicalProcPool(response));
    }

    public void setPhysicalProcPoolAttribs(FSPCmdMgr cmdMgr, FspPhysicalProcPool pool) 
            throws PIHscServerException, PIHscCmdMgrException {
        // A pool whose mode is null throws NullPointerException here, before the command is sent;
        // initZero sets the mode to 0.
        cmdMgr.doPhypCommand(SET_PHYSICAL_PROC_POOL_ATTRIBS, 
                             new String[] {pool.getPowerMgmtMode().toString()});
    }
}
