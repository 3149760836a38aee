package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspPipeCmds
{
    private static FspPipeCmds mInstance = null;

    private final static String LPAR_HYP_PIPE_EXCHANGE_CAPABILITIES = "LPAR_HYP_PIPE_EXCHANGE_CAPABILITIES";
    private final static String PIPE_PHYP_CAPABILITIES = "PIPE_PHYP_CAPABILITIES";

    private final static String LPAR_HYP_PIPE_OPEN_SESSION ="LPAR_HYP_PIPE_OPEN_SESSION";
    private final static String LPAR_HYP_PIPE_CLOSE_SESSION ="LPAR_HYP_PIPE_CLOSE_SESSION";

    /**
     * Constructor
     */
    private FspPipeCmds()
    {
    }

    /**
     * The static accessor function that creates, if one does not already exist,
     * the singleton of type FspPipeCmds.
     * 
     * @return the one and only FspPipeCmds class.
     */
    static FspPipeCmds getInstance()
    {
        // Created on the first call and reused after that.
        if (mInstance == null)
        {
            mInstance = new FspPipeCmds();
        }
        return mInstance;
    }

    /**
     * Request the number of messages that can be supported bi-directionally
     * between HMC and PHYP, and the message features that can be supported. 
     * Returns null when the response holds no capabilities
     * @throws PIHscCmdMgrException 
     */
    public UnsignedInt8[] openPhypPipeSession(FSPCmdMgr cmdMgr, UnsignedInt16 inboundMsgs, UnsignedInt16 outboundMsgs, UnsignedInt8[] hmcPhypPipeCaps) 
            throws PIHscServerException, PIHscCmdMgrException
    {
        DBG("-> openPhypPipeSession");
        Hashtable response = null;
        
        // hmcPhypPipeCaps must not be null. Its length is sent cast to short, so a length above
        // 32767 wraps: 40000 is sent as -25536.
        int len = hmcPhypPipeCaps.length;
        StringBuffer capsBuff = new StringBuffer(ByteUtilities.toHexString(hmcPhypPipeCaps));
        
        // The order is inbound count, outbound count, capability count, then the capabilities as
        // one hex string.
        response = cmdMgr.doPhypCommand(LPAR_HYP_PIPE_OPEN_SESSION, new String[] {
                ""+inboundMsgs, ""+outboundMsgs,""+(short)len, capsBuff.toString()});

        // A response without CAPABILITIES returns null rather than an empty array, so callers must
        // check for null.
        byte[] byteArray = (byte[])response.get("CAPABILITIES");
        if(byteArray == null) return null;
        
        len = byteArray.length;
        UnsignedInt8 ret[] = new UnsignedInt8[len];
        for(int i = 0; i < len; i++) {
            // Masking with 0xFF turns the signed byte into 0..255, so byte -1 becomes 255.
            ret[i] = new UnsignedInt8((short)(byteArray[i] & 0xFF));
            DBG("ret["+i+"]="+ret[i]);
        }
        DBG("<- openPhypPipeSession");
        return ret;
    }
    
    /**
     * Request to close session
     * @throws PIHscCmdMgrException 
     */
    public void closePhypPipeSession(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException 
    {
        DBG("-> closePhypPipeSession");
        Hashtable response = null;
        
        // Success is taken from the command returning without an exception. Nothing from the
        // response is read.
        response = cmdMgr.doPhypCommand(LPAR_HYP_PIPE_CLOSE_SESSION, null);
    }
    
    /**
     * Request to get FW's pipe exchange capabilities. 
     * Returns null when the response holds no capabilities
     * @throws PIHscCmdMgrException 
     */
    public UnsignedInt8[] getPhypPipeExchangeCapabilities(FSPCmdMgr cmdMgr, UnsignedInt8[] hmcPhypPipeCaps)
            throws PIHscServerException, PIHscCmdMgrException
    {
        DBG("-> getPhypPipeExchangeCapabilities");
        Hashtable response = null;
        
        int len = hmcPhypPipeCaps.length;
        StringBuffer capsBuff = new StringBuffer(ByteUtilities.toHexString(hmcPhypPipeCaps));
        
        response = cmdMgr.doPhypCommand(LPAR_HYP_PIPE_EXCHANGE_CAPABILITIES, new String[] {
                                        ""+(short)len, capsBuff.toString()});

        // This reply uses the key PIPE_PHYP_CAPABILITIES, not the CAPABILITIES key read when
        // opening a session.
        byte[] byteArray = (byte[])response.get(PIPE_PHYP_CAPABILITIES);
        if(byteArray == null) return null;
        
        len = byteArray.length;
        UnsignedInt8 ret[] = new UnsignedInt8[len];
        for(int i = 0; i < len; i++) {
            ret[i] = new UnsignedInt8((short)(byteArray[i] & 0xFF));
            DBG("ret["+i+"]="+ret[i]);
        }
        DBG("<- getPhypPipeExchangeCapabilities");
        return ret;
    }

    /**
     * Print debug message 
     * @param str message string to print
     */
    private void DBG(String str) 
    {
        // Writes to standard output, not to HMCLogger.
        System.out.println("LPAR_PHYP_PIPE: " + str);
    }
}
