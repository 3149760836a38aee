/*
 * Wraps LED and indicator commands sent through FSPCmdMgr. The FRU identify, service attention,
 * lamp test and location list commands go to the FSP. The partition attention LED commands go to
 * the hypervisor. getLocationCodeInfo first gets a list id, then hands it to FspLocationCodeList,
 * which reads and parses the list file.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspLedFunctions
{
    FSPCmdMgr m_cmdMgr;
    public static final String FRU_LED="FRU_LED";
    public static final String LED="LED";
    public static final String LIST_ID="LIST_ID";
    public static final String LAMP_TEST="LAMP_TEST";
    public static final String SET_FRU_IDENTIFY="SET_FRU_IDENTIFY_LED";
    public static final String GET_FRU_IDENTIFY_LED="GET_FRU_IDENTIFY_LED";
    
    public static final String SET_SYSATTN_LED = "SET_SYSATTN_LED";
    public static final String GET_SYSATTN_LED = "GET_SYSATTN_LED";
    
    public static final String  GET_LOCATION_CODE_LIST = "GET_LOCATION_CODE_LIST";
    
    /**
     * This timeout is passed with every FSP command here except the location list request.
     */
    private static final int TIME_OUT = 300000;
    
    /**
     * The location list request gets twelve times the normal timeout (3600000 / 300000).
     */
    private static final int TIME_OUT_GET_LOCATION = 3600000;
    
    public FspLedFunctions(FSPCmdMgr cmdMgr)
    {
        m_cmdMgr = cmdMgr;
    }
    
    public void startLampTest() throws PIHscCmdMgrException
    {
        Hashtable resp = null;
        
        // The response is not examined, so failure shows only as an exception.
        resp = m_cmdMgr.doFSPCommand(LAMP_TEST);
        
    }
    
    public void setIdentifyIndicator(String[] args) 
                throws PIHscCmdMgrException
    {
        m_cmdMgr.doFSPCommand(SET_FRU_IDENTIFY, args, TIME_OUT);
    }
    
    public UnsignedInt8 getIdentifyIndicatorState(String[] args) 
                throws PIHscCmdMgrException
    {
        // If there is no response, or the response has no FRU_LED field, the same state built from
        // -1 is returned instead of null.
        Hashtable resp = m_cmdMgr.doFSPCommand(GET_FRU_IDENTIFY_LED, args, TIME_OUT);
        
        if(resp==null) 
        {
            //no response, so report the state as -1.
            return new UnsignedInt8((short)-1);
        }
        
        UnsignedInt8 state = (UnsignedInt8) resp.get(FRU_LED);
        
        if(state==null)
        {
            return new UnsignedInt8((short)-1);
        }
        
        return state;
    }
    
    public UnsignedInt8 getServiceAttentionLedState(UnsignedInt8 saLed) 
                    throws PIHscCmdMgrException
    {
        // The LED id is sent as its decimal string.
        String[] args={saLed.toString()};
        Hashtable resp = m_cmdMgr.doFSPCommand(GET_SYSATTN_LED, args, TIME_OUT);
        UnsignedInt8 state=(UnsignedInt8) resp.get(LED);
        if(state==null)
            return new UnsignedInt8((short)-1);
        return state;
    }
    
    public void setServiceAttentionLedState(UnsignedInt8 saId, UnsignedInt8 state) 
                    throws PIHscCmdMgrException
    {
        String[] args={saId.toString(), state.toString()};
        m_cmdMgr.doFSPCommand(SET_SYSATTN_LED, args, TIME_OUT);
    }
    
    /** The virtual attention LED of partition lparId (GET_LPAR_SYSATTN_LED, field LED). */
    public UnsignedInt8 getLparAttentionLedState(int lparId) throws PIHscCmdMgrException
    {
        // The LED field is cast directly, so a reply without it gives null here instead of the -1
        // state that the FSP getters return.
        return (UnsignedInt8) m_cmdMgr.doPhypCommand("GET_LPAR_SYSATTN_LED", new String[] { "" + lparId }).get(LED);
    }

    public void setLparAttentionLedState(int lparId, int state) throws PIHscCmdMgrException
    {
        // Both values are sent as decimal strings, with no range check.
        m_cmdMgr.doPhypCommand("SET_LPAR_SYSATTN_LED", new String[] { "" + lparId, "" + state });
    }

    public Iterator getLocationCodeInfo(String[] args) throws PIHscCmdMgrException
    {
        UnsignedInt32 subId = null;
        Hashtable resp = null;
        FspLocationCodeList locList = null;
        // The FSP creates the list and returns only an id under LIST_ID; the contents are read
        // from a file in a second step.
        resp = m_cmdMgr.doFSPCommand(GET_LOCATION_CODE_LIST, args, TIME_OUT_GET_LOCATION);
        subId = (UnsignedInt32)resp.get(FspLedFunctions.LIST_ID);
        if(subId == null)
        {
            // Without a list id the file cannot be opened, so the stack is dumped and an exception
            // is thrown.
            Thread.currentThread().dumpStack();
            throw new PIHscCmdMgrException("Something meaning full should be here");
        }
        //Now when we have subId get the List.
        locList = new FspLocationCodeList(subId, m_cmdMgr);
        // This returns null when the file cannot be read or holds no records, so callers must
        // check for null.
        return locList.getLocCodeList();
    }
}
