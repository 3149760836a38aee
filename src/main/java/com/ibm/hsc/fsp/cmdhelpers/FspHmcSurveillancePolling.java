/*
 * Reads and sets the HMC polling frequency through an FSPCmdMgr, using one lazily created shared
 * instance from getInstance. The set command sends frequency, flags and connection status as
 * strings and only checks the reply status. The get command sends a location code and, on success,
 * stores the returned frequency and connection status in fields for the getters. Any nonzero
 * ERROR_TYPE in either reply becomes a PISystemException.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.exceptions.PISystemException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class FspHmcSurveillancePolling 
{
    // singleton class
    private static FspHmcSurveillancePolling mInst = null;
    private static final String GET_HMC_POLLING_FREQUENCY = "GET_HMC_POLLING_FREQUENCY";
    private static final String SET_HMC_POLLING_FREQUENCY = "SET_HMC_POLLING_FREQUENCY";    
    private static final String ERROR_TYPE = "ERROR_TYPE";
    private static final String POLLING_FREQUENCY = "POLLING_FREQUENCY";
    private static final String CONNECTION_STATUS = "CONNECTION_STATUS";
    
    // constructors
    FspHmcSurveillancePolling ( ) {;}
    /**
     * Every caller shares this one object, so values stored by a get stay visible to all callers
     * until the next get or setter overwrites them.
     */
    static FspHmcSurveillancePolling getInstance()
    {
        if (mInst == null)
        {
            mInst = new FspHmcSurveillancePolling ();
        }
        return mInst;
    }
    
    // methods
    public void setHmcPollingFrequencyCmd(FSPCmdMgr cmdMgr, UnsignedInt16 pollingFrequency, UnsignedInt8 flags, UnsignedInt8 connectionStatus ) 
                                                        throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        
        // All three arguments must be non-null, since each is converted with toString.
        response = cmdMgr.doFSPCommand(SET_HMC_POLLING_FREQUENCY, new String[]{ pollingFrequency.toString(),flags.toString(),connectionStatus.toString()});
        // ERROR_TYPE must be present as an Integer in the reply, and any value other than 0 is
        // thrown together with the command name.
        int status = ((Integer)response.get(ERROR_TYPE)).intValue();
        // TODO: Interpret the rest of the return code
        if (status != 0)
        {
            throw new PISystemException(SET_HMC_POLLING_FREQUENCY, status);
        }
    }
    
    public FspHmcSurveillancePolling getHmcPollingFrequencyCmd(FSPCmdMgr cmdMgr, String locCode ) 
                                                        throws PIHscServerException, PIHscCmdMgrException
    {
        Hashtable response = null;
        
        response = cmdMgr.doFSPCommand(GET_HMC_POLLING_FREQUENCY, null,locCode);
        int status = ((Integer)response.get(ERROR_TYPE)).intValue();
        // TODO: Interpret the rest of the return code
        if (status != 0)
        {
            throw new PISystemException(GET_HMC_POLLING_FREQUENCY, status);
        }
        // The fields change only after a zero status, so a failed get leaves the previous values
        // in place.
        setPollingFrequency((UnsignedInt16)response.get(POLLING_FREQUENCY));
        setConnectionStatus((UnsignedInt8)response.get(CONNECTION_STATUS));
        return this;
    }
    
    // Fields
    private UnsignedInt16 mHmcPollingFrequency;
    private UnsignedInt8 mHmcConnectionStatus;
    
    public void setPollingFrequency(UnsignedInt16 pollingFreqVal)
    {
        mHmcPollingFrequency = pollingFreqVal;
    }
    
    public UnsignedInt16 getPollingFrequency()
    {
        return mHmcPollingFrequency;
    }
    public void setConnectionStatus(UnsignedInt8 connectionStatVal)
    {
        mHmcConnectionStatus = connectionStatVal;
    }
    
    public UnsignedInt8 getConnectionStatus()
    {
        return mHmcConnectionStatus;
    }
    
}
