/*
 * Sends identify-LED, capability and location-code-list commands through the command manager held
 * since construction, each with the same timeout, and turns the keyed responses into Java values.
 * The LED getter substitutes a marker value for a missing state. The capability getter unpacks a
 * 64-bit value into single bytes. The location-code getter builds one FspLocationCodeInfo per list
 * entry through createLocationCodeInfo.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class BpaLedFunctions
{
    FSPCmdMgr m_cmdMgr;
    public static final String CCIN             = "CCIN";
    public static final String FLAGS            = "FLAGS";
    public static final String FRU_LED          = "FRU_LED";
    public static final String HEADER_SIZE      = "HEADER_SIZE";
    public static final String LED              = "LED";
    public static final String LOC_CODE         = "LOC_CODE";
    public static final String LOC_CODE_LIST    = "LOC_CODE_LIST";
    public static final String RESOURCE_STATUS  = "RESOURCE_STATUS";
    public static final String STATE            = "STATE";
    public static final String STATUS_CODE      = "STATUS_CODE";
    public static final String STATUS_ORIGIN    = "STATUS_ORIGIN";
    public static final String BPC_CAPABILITIES = "BPC_CAPABILITIES";
    public static final String SET_BPA_FRU_IDENTIFY_LED = "SET_BPA_FRU_IDENTIFY_LED";
    public static final String GET_BPA_FRU_IDENTIFY_LED = "GET_BPA_FRU_IDENTIFY_LED";
    public static final String GET_LOCATION_CODE_LIST = "GET_BPA_LOCATION_CODE_LIST";
    public static final String GET_BPC_CAPABILITIES   = "GET_BPC_CAPABILITIES";
    /**
     * Passed as the timeout argument of every doFSPCommand call in this class.
     */
    private static final int TIME_OUT           = 300000;

    public BpaLedFunctions(FSPCmdMgr cmdMgr)
    {
        super();
        this.m_cmdMgr = cmdMgr;
    }

    
    /**
     * The caller's argument array is forwarded unchanged and any response is discarded; failures
     * surface only as PIHscCmdMgrException.
     */
    public void setIdentifyIndicator(String[] args) throws PIHscCmdMgrException {

        
        m_cmdMgr.doFSPCommand(SET_BPA_FRU_IDENTIFY_LED, args,TIME_OUT);

    }
    
    public UnsignedInt8 getIdentifyIndicatorState(String[] args) throws PIHscCmdMgrException {
           Hashtable resp = null;
           resp = m_cmdMgr.doFSPCommand(GET_BPA_FRU_IDENTIFY_LED, args,TIME_OUT);
           
           // A null response and a response without the FRU_LED key both return a value built from
           // -1 instead of a reported state, so callers compare against that marker rather than
           // testing for null.
           if (resp == null) {
               return new UnsignedInt8((short)-1);
           }
           
           UnsignedInt8 state = (UnsignedInt8)resp.get(FRU_LED);
           
           if (state == null) {
               return new UnsignedInt8((short)-1);
           }
           else {
               return state;
           }
       }
    
    public UnsignedInt8[] getBpcCapabilities(String[] args ) throws PIHscCmdMgrException
    {  
        Hashtable resp = null;
        resp = m_cmdMgr.doFSPCommand(GET_BPC_CAPABILITIES, args,TIME_OUT);
        
        // The BPC_CAPABILITIES value is read straight from the response and converted to long only
        // for the trace line.
        UnsignedInt64 bpcCaps = (UnsignedInt64)resp.get(BPC_CAPABILITIES);
        
        long temp = bpcCaps.longValue();
        HMCLogger.log("TRACE : bpcCaps = " + temp);
        
        byte[] bpcCapsArr = bpcCaps.toByteArray();
        
        if(bpcCapsArr == null)
        {
            return null;
        }
        
        int len = bpcCapsArr.length;
        
        // the first byte of the array is skipped
        UnsignedInt8[] bpcCapabilities = new  UnsignedInt8[len-1];        
        
        // With a nine-byte array the loop copies bytes 1 to 8 into capabilities 0 to 7.
        for(int i=1;i<len;i++)
        {
            HMCLogger.log("TRACE : bpcCapsArr[" + i + "]  = " + bpcCapsArr[i]);
            // Masking to the low eight bits keeps a byte of 0xF0 as 240, not -16.
            bpcCapabilities[i-1] = new  UnsignedInt8((short)(bpcCapsArr[i] & 0xFF));
            HMCLogger.log("TRACE : bpcCapabilities[" + (i-1) + "]  = " + bpcCapabilities[i-1]);                    
        }
        HMCLogger.log("TRACE : returning from getBpcCapabilities");

        return bpcCapabilities;
    }
 
    
    
    /**
     * Entries are added in list order and null entries in the list are skipped. A response without
     * a LOC_CODE_LIST yields an empty Vector rather than null.
     */
    public Vector getLocationCodeInfo(String[] args) throws PIHscCmdMgrException
    {
        FspLocationCodeInfo locCodeInfo = null;
        UnsignedInt32 subId             = null;
        Hashtable          resp         = null;
        Hashtable          tmpTable       = null;
        
        Vector returnVec = new Vector();
        
        resp = m_cmdMgr.doFSPCommand(GET_LOCATION_CODE_LIST, args,TIME_OUT);
        Hashtable locCodeList[] = (Hashtable[])resp.get(LOC_CODE_LIST);
        
        HMCLogger.log("***************BpaLedFunctions.getLocationCodeInfo called");
        
        if (locCodeList != null)
        {

            HMCLogger.log("locCodeList.length: " + locCodeList.length);

            
            for (int i = 0; i<locCodeList.length; i++)
            {
                tmpTable = locCodeList[i];
                
                locCodeInfo = createLocationCodeInfo(tmpTable);
                if (null != locCodeInfo)
                {
                    returnVec.add(locCodeInfo);
                }                
            }
        }
        
        return returnVec;
    }
    
    
    private FspLocationCodeInfo createLocationCodeInfo(Hashtable data)
    {
        FspLocationCodeInfo locCodeInfo = null;

        String        ccin    = null;
        String        locCode = null;
        UnsignedInt8  status  = null;
        UnsignedInt8  state   = null;
        
        // Only a null table gives null; a table missing some keys still produces an object, with
        // null in the matching fields.
        if (data != null)
        {
            ccin    = (String)data.get(CCIN);
            locCode = (String)data.get(LOC_CODE);
            status  = (UnsignedInt8)data.get(RESOURCE_STATUS);
            state   = (UnsignedInt8)data.get(STATE);

            // The constructor takes the location code first and the CCIN second, the reverse of
            // the order they were read.
            locCodeInfo  = new FspLocationCodeInfo(locCode, ccin, status, state);
        }

        return locCodeInfo;
    }    
    
    
}
