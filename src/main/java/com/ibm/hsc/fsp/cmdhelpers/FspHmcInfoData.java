/*
 * Sends HMC-information commands through an FSPCmdMgr and turns each Hashtable reply into typed
 * values. getNumOfHMCInfoSlots returns its two values directly, and setHmcInfoCmd only sends.
 * getHmcInfoCmd and getAllHmcsInformationCmd write the reply into this object's fields and return
 * this, so the getters are read after the call. The all-consoles reply is a list of Hashtables
 * that becomes an FspHmcInformation array, and a "PSM:" prefix on an ID is stripped and recorded
 * as the SDMC flag.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspHmcInfoData 
{
    /**
     * Both fields are set only by getHmcInfoCmd, and the slot is taken from the reply rather than
     * from the argument.
     */
    private UnsignedInt16 mCurSlotNum;
    private String mHmcInfo;
    private static final String GET_HMC_INFO = "GET_HMC_INFO"; 
    private static final String SET_HMC_INFO = "SET_HMC_INFO"; 
    private static final String GET_NUMBER_OF_HMC_INFO_SLOTS="GET_NUMBER_OF_HMC_INFO_SLOTS";
    private static final String SLOT="SLOT";
    private static final String INFO="INFO";
    
    public UnsignedInt16 getCurSlotNum() { return mCurSlotNum;}
    public String getHmcInfo() { return mHmcInfo;}
    
    /**
     * These four fields are filled only by getAllHmcsInformationCmd, and the list length follows
     * the HMC_INFO_LIST array, not the REPEATS count kept in mHmcInfoCount.
     */
    private UnsignedInt32 mTotalResponseLen;
    private UnsignedInt16 mHeaderSize;
    private UnsignedInt8 mHmcInfoCount;
    private com.ibm.hsc.fsp.cmdhelpers.FspHmcInformation[] mHmcInfoList;
    
    public UnsignedInt32 getTotalResponseLength() { return mTotalResponseLen;}
    public UnsignedInt16 getHeaderSize() { return mHeaderSize;}
    public UnsignedInt8 getHmcInfoCount() {return mHmcInfoCount;}
    public FspHmcInformation[] getFspHmcInfoList() {return mHmcInfoList;}
    
    
    private static final String GET_HMC_INFORMATION = "GET_HMC_INFORMATION";
    private static final String RESPONSE_LENGTH = "RESPONSE_LENGTH";
    private static final String HEADER_SIZE = "HEADER_SIZE";
    private static final String REPEATS ="REPEATS";
    private static final String HMC_INFO_LIST = "HMC_INFO_LIST";
    private static final String STRUCT_LENGTH = "STRUCT_LENGTH";
    private static final String CONNECTION_STATUS = "CONNECTION_STATUS";
    private static final String TOOL_TYPE = "TOOL_TYPE";
    private static final String HMC_ID_LENGTH = "HMC_ID_LENGTH";
    private static final String HMC_ID = "HMC_ID";
    
    private static FspHmcInfoData mInst = null;
    
    /**
     * Element 0 holds the reply's NUMBER value and element 1 its SLOT value; either is null if the
     * reply lacks that key.
     */
    public static UnsignedInt16[] getNumOfHMCInfoSlots(FSPCmdMgr cmdMgr) throws PIHscServerException
    {
        Hashtable response = cmdMgr.doPhypCommand(GET_NUMBER_OF_HMC_INFO_SLOTS,null);
        UnsignedInt16[] rtn = new UnsignedInt16[2];
        rtn[0] =(UnsignedInt16)response.get("NUMBER");
        rtn[1] =(UnsignedInt16)response.get(SLOT);
        return rtn;
    }
        
    FspHmcInfoData getHmcInfoCmd(FSPCmdMgr cmdMgr,UnsignedInt16 slotNum) throws PIHscServerException 
    {    
        // A null slot is sent as the value 0xffff (65535).
        if(slotNum == null)
        {
            slotNum = new UnsignedInt16(0xffff);    
        }
        Hashtable response = cmdMgr.doPhypCommand(GET_HMC_INFO,new String[]{ slotNum.toString() } );      
        mCurSlotNum  = (UnsignedInt16) response.get("SLOT");
        byte bytes[] = (byte[]) response.get(INFO);
        if(bytes != null)
        {
            // we have to remove the padding on the end
            mHmcInfo  = new String(bytes).trim();
        }
        else
        {
            // With no INFO bytes the text becomes a single space rather than null.
            mHmcInfo=" ";
        }
        HMCLogger.log("\n\nFspHmcInfo->getHmcInfo():\nslot=" + slotNum.toString() + "\nmHmcInfo="+mHmcInfo);
        return this;
    }
    
    static void setHmcInfoCmd (FSPCmdMgr cmdMgr, UnsignedInt16 slotNum, String hmcInfo) throws PIHscServerException
    {
        int length=0;
        if(slotNum == null) {slotNum = new UnsignedInt16(0xffff);}
        // A null slot defaults to 0xffff as in getHmcInfoCmd, and null text is sent as an empty
        // string with length 0. Otherwise the length is half the character count, rounded down, so
        // a 12-character hmcInfo sends 6.
        if(hmcInfo == null) { hmcInfo="";}else {length=hmcInfo.length()/2;}
        cmdMgr.doPhypCommand(SET_HMC_INFO,new String[]{ slotNum.toString(), String.valueOf(length),hmcInfo } );
    }
    
    public com.ibm.hsc.fsp.cmdhelpers.FspHmcInfoData getAllHmcsInformationCmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException
    {
        // Uses doFSPCommand, unlike the two queries above, which use doPhypCommand.
        Hashtable response = cmdMgr.doFSPCommand(GET_HMC_INFORMATION, null);
        mTotalResponseLen = (UnsignedInt32) response.get(RESPONSE_LENGTH);
        mHeaderSize = (UnsignedInt16) response.get(HEADER_SIZE);
        mHmcInfoCount = (UnsignedInt8) response.get(REPEATS);
        Object[] infoList = (Object[]) response.get(HMC_INFO_LIST); //this is an array of hashtables
        // The reply must contain HMC_INFO_LIST because its length is read without a null check; an
        // empty list gives an empty array.
        mHmcInfoList = new com.ibm.hsc.fsp.cmdhelpers.FspHmcInformation[infoList.length];
        
        for(int hmcInfoIndex=0; hmcInfoIndex < infoList.length ; hmcInfoIndex++)
        {
            FspHmcInformation obj = new FspHmcInformation();
            Hashtable ht = (Hashtable) infoList[hmcInfoIndex];
            obj.setHmcInformationSize((UnsignedInt16) ht.get(STRUCT_LENGTH));
            obj.setHmcConnectionStatus( (UnsignedInt8) ht.get(CONNECTION_STATUS ) );
            obj.setToolType((UnsignedInt32) ht.get(TOOL_TYPE) );                                
            obj.setHmcIdLength((UnsignedInt16) ht.get(HMC_ID_LENGTH ) );
            byte[] tempArray = (byte[]) ht.get(HMC_ID);
            // The ID bytes are decoded with the platform charset and trimmed at both ends before
            // the prefix test.
            String temphmcid  = new  String(tempArray).trim();
            // we have the raw hmc id string.   check to see if it is an SDMC
            // does it start with PSM:
            if(temphmcid.startsWith("PSM:"))
            {
                // For example, "PSM:abc" is stored as "abc" with the SDMC flag true, while an ID
                // without the prefix is stored unchanged with the flag false.
                temphmcid = temphmcid.substring(4); // strip off PSM: identifier
                HMCLogger.log("console " + temphmcid + " is an SDMC console");
                obj.setIsSDMCConsole(true);
            }                                
            else
            {   // it is not an sdmc console, so assume it is an hmc.
                HMCLogger.log("console "+ temphmcid + " is not an SDMC console");
                obj.setIsSDMCConsole(false);
            }
            obj.setHmcId(temphmcid);
            mHmcInfoList[hmcInfoIndex] = obj;   
        }       
                     
        return this;
    }
}
