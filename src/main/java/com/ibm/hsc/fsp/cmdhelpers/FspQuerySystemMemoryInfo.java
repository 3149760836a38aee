package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Container class for results from QUERY_SYSTEM_MEMORY_INFORMATION and QUERY_SYSTEM_MEMORY_INFORMATION_V2 commands.
 * 
 */
public class FspQuerySystemMemoryInfo {
    private static final String QUERY_SYSTEM_MEMORY_INFORMATION = "QUERY_SYSTEM_MEMORY_INFORMATION";
    private static final String QUERY_SYSTEM_MEMORY_INFORMATION_V2 = "QUERY_SYSTEM_MEMORY_INFORMATION_V2";
    
    private static final String HUGE_PAGE_SUPPORT_FLAG = "HUGE_PAGE_SUPPORT_FLAG";
    private static final String HUGE_PAGE_SIZE = "HUGE_PAGE_SIZE";
    private static final String MAX_NUMBER_HUGE_PAGES = "MAX_NUMBER_HUGE_PAGES";
    private static final String NUMBER_HUGE_PAGE_REQUESTED = "NUMBER_HUGE_PAGE_REQUESTED";

    private UnsignedInt8 mHugePageSupportFlag;
    private UnsignedInt8 mHugePageSize;
    private UnsignedInt16 mMaxNumberHugePages;
    private UnsignedInt16 mNumberHugePageRequested;
    
    @Override
    public String toString() {
        String hugePageSupportFlagStr = "hugePageSupportFlag=";
        String hugePageSizeStr = "hugePageSize=";
        String maxNumHugePagesStr = "maxNumHugePages=";
        String numberHugePageRequestedStr = "numberHugePageRequested=";

        // A null field prints nothing after "=", e.g. "hugePageSize=; " when that key was absent,
        // so empty and zero values stay distinguishable.
        if (mHugePageSupportFlag != null)
            hugePageSupportFlagStr += mHugePageSupportFlag.toString();
        if (mHugePageSize != null)
            hugePageSizeStr += mHugePageSize.toString();
        if (mMaxNumberHugePages != null)
            maxNumHugePagesStr += mMaxNumberHugePages.toString();
        if (mNumberHugePageRequested != null)
            numberHugePageRequestedStr += mNumberHugePageRequested.toString();
        
        // Fields always appear in this order, separated by "; ".
        return(hugePageSupportFlagStr + "; " + hugePageSizeStr + "; " + maxNumHugePagesStr +
                "; " + numberHugePageRequestedStr);
    }
    
    /**
     * Invokes the QUERY_SYSTEM_MEMORY_INFORMATION command on the FSP, and processes the results.
     * 
     * @return this object, filled with the command results
     * @throws PIHscServerException
     * @throws PIHscCmdMgrException
     */
    public FspQuerySystemMemoryInfo querySystemMemoryInformationCmd(FSPCmdMgr fspMgr)
        throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = fspMgr.doFSPCommand(QUERY_SYSTEM_MEMORY_INFORMATION, null);
        
        // Every field is overwritten, so keys missing from the response reset earlier results to
        // null. A value of another type throws ClassCastException.
        mHugePageSupportFlag = (UnsignedInt8)response.get(HUGE_PAGE_SUPPORT_FLAG);
        mHugePageSize = (UnsignedInt8)response.get(HUGE_PAGE_SIZE);
        mMaxNumberHugePages = (UnsignedInt16)response.get(MAX_NUMBER_HUGE_PAGES);
        mNumberHugePageRequested = (UnsignedInt16)response.get(NUMBER_HUGE_PAGE_REQUESTED);

        // Returning this lets a caller chain a getter onto the query. Querying again on the same
        // instance replaces all four values.
        return(this);
    }

    /**
     * Invokes the QUERY_SYSTEM_MEMORY_INFORMATION_V2 command on the FSP, and processes the results.
     * 
     * @return this object, filled with the command results
     * @throws PIHscServerException
     * @throws PIHscCmdMgrException
     */
    public FspQuerySystemMemoryInfo querySystemMemoryInformationV2Cmd(FSPCmdMgr fspMgr)
        throws PIHscServerException, PIHscCmdMgrException
    {
        // Unlike the first command, this call uses the four-argument doFSPCommand overload with
        // 300000 as its third argument.
        Hashtable response = fspMgr.doFSPCommand(QUERY_SYSTEM_MEMORY_INFORMATION_V2, null, 300000, null);
        
        // V2 reads the same four keys as the first command, so the getters and toString work the
        // same whichever command filled this object.
        mHugePageSupportFlag = (UnsignedInt8)response.get(HUGE_PAGE_SUPPORT_FLAG);
        mHugePageSize = (UnsignedInt8)response.get(HUGE_PAGE_SIZE);
        mMaxNumberHugePages = (UnsignedInt16)response.get(MAX_NUMBER_HUGE_PAGES);
        mNumberHugePageRequested = (UnsignedInt16)response.get(NUMBER_HUGE_PAGE_REQUESTED);

        return(this);
    }

    /**
     * Returns the value of HUGE_PAGE_SUPPORT_FLAG.
     * 
     * @return HUGE_PAGE_SUPPORT_FLAG value
     */
    public UnsignedInt8 getHugePageSupportFlag() {
        return mHugePageSupportFlag;
    }

    /**
     * Returns the value of HUGE_PAGE_SIZE.
     * 
     * @return HUGE_PAGE_SIZE value
     */
    public UnsignedInt8 getHugePageSize() {
        return mHugePageSize;
    }

    /**
     * Returns the value of MAX_NUMBER_HUGE_PAGES.
     * 
     * @return MAX_NUMBER_HUGE_PAGES value
     */
    public UnsignedInt16 getMaxNumberHugePages() {
        return mMaxNumberHugePages;
    }

    /**
     * Returns the value of NUMBER_HUGE_PAGE_REQUESTED.
     * 
     * @return NUMBER_HUGE_PAGE_REQUESTED value
     */
    public UnsignedInt16 getNumberHugePageRequested() {
        return mNumberHugePageRequested;
    }
    
};
