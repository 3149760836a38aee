package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * Holds current, pending and runtime huge page values for one partition. A query overwrites all
 * seven fields, including with null.
 */
public class FspHugePageMemory 
{
	/******************************
	 * Constant definitions
	 ******************************/
	private static final String GET_CURRENT_PENDING_RUNTIME_HUGE_PAGE_MEMORY = "GET_CURRENT_PENDING_RUNTIME_HUGE_PAGE_MEMORY";
	/**
	 * The key names do not all match the field names: CURRENT_HUGE_PAGE fills mCurAllocHPR,
	 * PENDING_HUGE_PAGE fills mPendAllocHPR, and RUNTIME_HUGE_PAGE fills mRuntimeHPR.
	 */
	private static final String RUNTIME_HUGE_PAGE = "RUNTIME_HUGE_PAGE";
	private static final String CURRENT_MIN_HUGE_PAGE = "CURRENT_MIN_HUGE_PAGE";
	private static final String CURRENT_HUGE_PAGE = "CURRENT_HUGE_PAGE";
	private static final String CURRENT_MAX_HUGE_PAGE = "CURRENT_MAX_HUGE_PAGE";
	private static final String PENDING_MIN_HUGE_PAGE = "PENDING_MIN_HUGE_PAGE";
	private static final String PENDING_MAX_HUGE_PAGE = "PENDING_MAX_HUGE_PAGE";
	private static final String PENDING_HUGE_PAGE = "PENDING_HUGE_PAGE";
	
	/******************************
	 * Variable declarations
	 ******************************/
	private UnsignedInt16 mCurMinHPR;
	private UnsignedInt16 mCurAllocHPR;
	private UnsignedInt16 mCurMaxHPR;
	private UnsignedInt16 mPendMinHPR;
	private UnsignedInt16 mPendAllocHPR;
	private UnsignedInt16 mPendMaxHPR;
	private UnsignedInt16 mRuntimeHPR;
	
	/**
	 * Display values of attributes.  
	 * Attributes may not be set yet, so each one is checked for null.
	 */
	@Override
    public String toString()
    {
        String curMinHPRStr = "curMinHugePage=";
        String curAllocHPRStr = "curAllocHugePage=";
        String curMaxHPRStr = "curMaxHugePage=";
        String pendMinHPRStr = "pendMinHugePage=";
        String pendAllocHPRStr = "pendAllocHugePage=";
        String pendMaxHPRStr = "pendMaxHugePage=";
        String runtimeHPRStr = "runtimeHugePage=";
	    
	    if(this.mCurMinHPR != null)
	    {
            curMinHPRStr += this.mCurMinHPR.toString();
	    }
        if(this.mCurAllocHPR != null)
        {
            curAllocHPRStr += this.mCurAllocHPR.toString();
        }
        if(this.mCurMaxHPR != null)
        {
            curMaxHPRStr += this.mCurMaxHPR.toString();
        }
        if(this.mPendMinHPR != null)
        {
            pendMinHPRStr += this.mPendMinHPR.toString();
        }
        if(this.mPendAllocHPR != null)
        {
            pendAllocHPRStr += this.mPendAllocHPR.toString();
        }
        if(this.mPendMaxHPR != null)
        {
            pendMaxHPRStr += this.mPendMaxHPR.toString();
        }
        if(this.mRuntimeHPR != null)
        {
            runtimeHPRStr += this.mRuntimeHPR.toString();
        }
	    
	    return curMinHPRStr + "; " + curAllocHPRStr + "; " + curMaxHPRStr + "; " + pendMinHPRStr + "; "
	    + pendAllocHPRStr + "; " + pendMaxHPRStr + "; " + runtimeHPRStr;
	}
	
	/**
	 *  No-arg constructor
	 */
	
	public FspHugePageMemory()
	{
	}
	
	/**
	 * Constructor
	 * @param currMin 
	 * @param currAlloc 
	 * @param currMax 
	 * @param pendMin 
	 * @param pendAlloc 
	 * @param pendMax 
	 * @param runAlloc 
	 */
	FspHugePageMemory(UnsignedInt16 currMin, UnsignedInt16 currAlloc, UnsignedInt16 currMax, 
			UnsignedInt16 pendMin, UnsignedInt16 pendAlloc, UnsignedInt16 pendMax, UnsignedInt16 runAlloc)
	{
		this.mCurMinHPR = currMin;
		this.mCurAllocHPR = currAlloc;
		this.mCurMaxHPR = currMax;
		this.mPendMinHPR = pendMin;
		this.mPendAllocHPR = pendAlloc;
		this.mPendMaxHPR = pendMax;
		this.mRuntimeHPR = runAlloc;
	}
	
	/**
	 * Query the FSP to obtain the GET_CURRENT_PENDING_RUNTIME_HUGE_PAGE_MEMORY data
	 * @param cmdMgr
	 * @param lparId
	 * @return this object filled in with values reported by the FSP
	 */
	public FspHugePageMemory getCurrPendRuntimeHugePageMemCmd(FSPCmdMgr cmdMgr, UnsignedInt16 lparId) throws PIHscServerException, PIHscCmdMgrException 
	{
		// A null lparId throws NullPointerException before the command is sent.
		Hashtable response = cmdMgr.doPhypCommand(GET_CURRENT_PENDING_RUNTIME_HUGE_PAGE_MEMORY, new String[]{lparId.toString()});
		//TODO need to build exception checking for each of these
		this.mCurMinHPR = (UnsignedInt16) response.get(CURRENT_MIN_HUGE_PAGE);
		this.mCurAllocHPR = (UnsignedInt16) response.get(CURRENT_HUGE_PAGE);
		this.mCurMaxHPR = (UnsignedInt16) response.get(CURRENT_MAX_HUGE_PAGE);
		this.mPendMinHPR = (UnsignedInt16) response.get(PENDING_MIN_HUGE_PAGE);
		this.mPendAllocHPR = (UnsignedInt16) response.get(PENDING_HUGE_PAGE);
		this.mPendMaxHPR = (UnsignedInt16) response.get(PENDING_MAX_HUGE_PAGE);
		this.mRuntimeHPR = (UnsignedInt16) response.get(RUNTIME_HUGE_PAGE);
		
		return this;
	}
	
	/**
	 * 
	 * @return minimum # of current huge pages
	 */
	public UnsignedInt16 getCurMinHugePage()
	{
		return mCurMinHPR;
	}
	
	/**
	 * 
	 * @return current # of allocated huge pages
	 */
	public UnsignedInt16 getCurAllocHugePage()
	{
		return mCurAllocHPR;
	}
	
	/**
	 * 
	 * @return current # maximum huge pages possible
	 */
	public UnsignedInt16 getCurMaxHugePage()
	{
		return mCurMaxHPR;
	}
	
	/**
	 * 
	 * @return minimum # of pending huge pages
	 */
	public UnsignedInt16 getPendMinHugePage()
	{
		return mPendMinHPR;
	}
	
	/**
	 * 
	 * @return pending # of allocated huge pages
	 */
	public UnsignedInt16 getPendAllocHugePage()
	{
		return mPendAllocHPR;
	}
	
	/**
	 * 
	 * @return # of maximum huge pages possible for pending configuration
	 */
	public UnsignedInt16 getPendMaxHugePage()
	{
		return mPendMaxHPR;
	}
	
	/**
	 * 
	 * @return runtime # of huge pages
	 */
	public UnsignedInt16 getRuntimeHugePage()
	{
		return mRuntimeHPR;
	}

}
