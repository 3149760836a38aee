package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

/**
 * Get the LPAR current, pending and min/max reserve memory attributes
 * for the two reserve memory areas, using the MM_GET_CURR_PEND_LPAR_MEM command.
 */


public class FspLparMMReserveMemory {
    
    
    /**
     * There is a single command, and one call to it fills all twelve fields below.
     */
    private static final String MM_GET_CURR_PEND_LPAR_MEM = "MM_GET_CURR_PEND_LPAR_MEM";
    
    /**
     * The key names must match the ones the command manager puts in its response. The RESER1 and
     * RESER2 sets feed the r1 and r2 fields.
     */
    private static final String RESER1_CUR_MIN_MEM = "RESER1_CUR_MIN_MEM";
    private static final String RESER1_CUR_MEM = "RESER1_CUR_MEM";
    private static final String RESER1_CUR_MAX_MEM = "RESER1_CUR_MAX_MEM";
    private static final String RESER1_PEND_MIN_MEM = "RESER1_PEND_MIN_MEM";
    private static final String RESER1_PEND_MEM = "RESER1_PEND_MEM";
    private static final String RESER1_PEND_MAX_MEM = "RESER1_PEND_MAX_MEM";
    private static final String RESER2_CUR_MIN_MEM = "RESER2_CUR_MIN_MEM";
    private static final String RESER2_CUR_MEM = "RESER2_CUR_MEM";
    private static final String RESER2_CUR_MAX_MEM = "RESER2_CUR_MAX_MEM";
    private static final String RESER2_PEND_MIN_MEM = "RESER2_PEND_MIN_MEM";
    private static final String RESER2_PEND_MEM = "RESER2_PEND_MEM";
    private static final String RESER2_PEND_MAX_MEM = "RESER2_PEND_MAX_MEM";
	
    /**
     * Each memory field is null until getLparMMReserveMemoryCmd runs, and it stays null if its key
     * is missing from the response.
     */
    private FSPCmdMgr mCmdMgr;
    private UnsignedInt16 mLparId;
    private UnsignedInt32 r1CurMinMem;
    private UnsignedInt32 r1CurMaxMem;
    private UnsignedInt32 r1CurMem;
    private UnsignedInt32 r1PendMinMem;
    private UnsignedInt32 r1PendMaxMem;
    private UnsignedInt32 r1PendMem;
    private UnsignedInt32 r2CurMinMem;
    private UnsignedInt32 r2CurMaxMem;
    private UnsignedInt32 r2CurMem;
    private UnsignedInt32 r2PendMinMem;
    private UnsignedInt32 r2PendMaxMem;
    private UnsignedInt32 r2PendMem;


    /**
     * Constructor FspLparMMReserveMemory initialize an empty HMC output object.
     * @param  theCmdMgr 		FSPCmdMgr object to enable the call of the HMC command protocol
     * @param  lparId			UnsignedInt16 of the LPAR the information is requested for.
     * @see com.ibm.hsc.fsp.FSPCmdMgr
     */

    
    public FspLparMMReserveMemory(FSPCmdMgr theCmdMgr, UnsignedInt16 lparId) {
        
        // Nothing is sent here. A null command manager or LPAR id fails only when
        // getLparMMReserveMemoryCmd runs.
        mCmdMgr = theCmdMgr;
        mLparId = lparId;
        
    }
    
    
    
    /**
     * Executes the MM_GET_CURR_PEND_LPAR_MEM command on the FSPCMdMgr to aquire the current
     * and pending lpar reserve memory amounts.
     * 
     * @exception   PIHscServerException, PIHscCmdMgrException
     */
    
    
    
    
    public void getLparMMReserveMemoryCmd() throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        // The LPAR id is the only argument and is sent as its string form.
        response = mCmdMgr.doPhypCommand(MM_GET_CURR_PEND_LPAR_MEM, new String[] {mLparId.toString()});
        
        // Each value is cast to UnsignedInt32, so a value of another type throws
        // ClassCastException. Every field is overwritten on each call, including with null for
        // missing keys.
        r1CurMinMem = (UnsignedInt32)response.get(RESER1_CUR_MIN_MEM);
        r1CurMem = (UnsignedInt32)response.get(RESER1_CUR_MEM);
        r1CurMaxMem = (UnsignedInt32)response.get(RESER1_CUR_MAX_MEM);
        r1PendMinMem = (UnsignedInt32)response.get(RESER1_PEND_MIN_MEM);
        r1PendMem = (UnsignedInt32)response.get(RESER1_PEND_MEM);
        r1PendMaxMem = (UnsignedInt32)response.get(RESER1_PEND_MAX_MEM);
        r2CurMinMem = (UnsignedInt32)response.get(RESER2_CUR_MIN_MEM);
        r2CurMem = (UnsignedInt32)response.get(RESER2_CUR_MEM);
        r2CurMaxMem = (UnsignedInt32)response.get(RESER2_CUR_MAX_MEM);
        r2PendMinMem = (UnsignedInt32)response.get(RESER2_PEND_MIN_MEM);
        r2PendMem = (UnsignedInt32)response.get(RESER2_PEND_MEM);
        r2PendMaxMem = (UnsignedInt32)response.get(RESER2_PEND_MAX_MEM);
    }

	/**
	* @return the r1CurMinMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR1CurMinMem() {
		return r1CurMinMem;
	}

	/**
	* @param r1CurMinMem to set as UnsignedInt32
	*/
	public void setR1CurMinMem(UnsignedInt32 r1CurMinMem) {
		// A value set through any setter is replaced by the next call to
		// getLparMMReserveMemoryCmd.
		this.r1CurMinMem = r1CurMinMem;
	}

	/**
	* @return the r1CurMaxMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR1CurMaxMem() {
		return r1CurMaxMem;
	}

	/**
	* @param r1CurMaxMem to set as UnsignedInt32
	*/
	public void setR1CurMaxMem(UnsignedInt32 r1CurMaxMem) {
		this.r1CurMaxMem = r1CurMaxMem;
	}

	/**
	* @return the r1CurMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR1CurMem() {
		return r1CurMem;
	}

	/**
	* @param r1CurMem to set as UnsignedInt32
	*/
	public void setR1CurMem(UnsignedInt32 r1CurMem) {
		this.r1CurMem = r1CurMem;
	}

	/**
	* @return the r1PendMinMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR1PendMinMem() {
		return r1PendMinMem;
	}

	/**
	* @param r1PendMinMem to set as UnsignedInt32
	*/
	public void setR1PendMinMem(UnsignedInt32 r1PendMinMem) {
		this.r1PendMinMem = r1PendMinMem;
	}

	/**
	* @return the r1PendMaxMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR1PendMaxMem() {
		return r1PendMaxMem;
	}

	/**
	* @param r1PendMaxMem to set as UnsignedInt32
	*/
	public void setR1PendMaxMem(UnsignedInt32 r1PendMaxMem) {
		this.r1PendMaxMem = r1PendMaxMem;
	}

	/**
	* @return the r1PendMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR1PendMem() {
		return r1PendMem;
	}

	/**
	* @param r1PendMem to set as UnsignedInt32
	*/
	public void setR1PendMem(UnsignedInt32 r1PendMem) {
		this.r1PendMem = r1PendMem;
	}

	/**
	* @return the r2CurMinMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR2CurMinMem() {
		return r2CurMinMem;
	}

	/**
	* @param r2CurMinMem to set as UnsignedInt32
	*/
	public void setR2CurMinMem(UnsignedInt32 r2CurMinMem) {
		this.r2CurMinMem = r2CurMinMem;
	}

	/**
	* @return the r2CurMaxMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR2CurMaxMem() {
		return r2CurMaxMem;
	}

	/**
	* @param r2CurMaxMem to set as UnsignedInt32
	*/
	public void setR2CurMaxMem(UnsignedInt32 r2CurMaxMem) {
		this.r2CurMaxMem = r2CurMaxMem;
	}

	/**
	* @return the r2CurMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR2CurMem() {
		return r2CurMem;
	}

	/**
	* @param r2CurMem to set as UnsignedInt32
	*/
	public void setR2CurMem(UnsignedInt32 r2CurMem) {
		this.r2CurMem = r2CurMem;
	}

	/**
	* @return the r2PendMinMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR2PendMinMem() {
		return r2PendMinMem;
	}

	/**
	* @param r2PendMinMem to set as UnsignedInt32
	*/
	public void setR2PendMinMem(UnsignedInt32 r2PendMinMem) {
		this.r2PendMinMem = r2PendMinMem;
	}

	/**
	* @return the r2PendMaxMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR2PendMaxMem() {
		return r2PendMaxMem;
	}

	/**
	* @param r2PendMaxMem to set as UnsignedInt32
	*/
	public void setR2PendMaxMem(UnsignedInt32 r2PendMaxMem) {
		this.r2PendMaxMem = r2PendMaxMem;
	}

	/**
	* @return the r2PendMem
	* @see UnsignedInt32
	*/
	public UnsignedInt32 getR2PendMem() {
		return r2PendMem;
	}

	/**
	* @param r2PendMem to set as UnsignedInt32
	*/
	public void setR2PendMem(UnsignedInt32 r2PendMem) {
		this.r2PendMem = r2PendMem;
	}


    
    
}
