/*
 * Removes processors or processing units from a partition and reads its current processor
 * allocation. Both jobs call named adapter methods through the shared method router, addressed by
 * the client's object id. removeCpu fixes the timeout, detail level and connection flag, and sends
 * the -1 sentinels for unset options through doRemoveCpuOperation. It then reads the removed count
 * from the output map, and any failure becomes a 294F exception prefixed with a localized message.
 * getProcessorData converts the adapter's unsigned values into a Hashtable of plain boxed numbers.
 */
package com.ibm.hmc.idp.lpar;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpLparClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class IdpLparProcessor 
{
    /**
     * Client whose object id addresses every adapter call made by this class.
     */
    IdpLparClient m_client;
    /**
     * Sentinel -1 values that removeCpu sends for the weight, sharing mode and interactive fields
     * it never sets itself.
     */
    int NO_UNCAPPED_WEIGHT = -1;
    short NO_SHARING_MODE = -1;
    int NO_INTERACTIVE = -1;

    public IdpLparProcessor(IdpLparClient lparClient)
    {
        m_client = lparClient; 
    }

    void debug(Object s)
    {
        HMCLogger.log("IdpLparTrace >: " + s);
    }

    /**
     * Wraps each numeric argument in the unsigned type the adapter's removeCpu method expects, and
     * returns the adapter's output map unchanged so the caller can pick out the result key it
     * needs.
     */
    HashMap doRemoveCpuOperation(int numProcs, long numProcUnits, short sharingMode, int uncappedWeight, int interactive, int timeout, short detailLevel, boolean noRMCConnection) throws PIHscClientException  
    {
        HashMap inParams = new HashMap(); 
        HashMap outParams = new HashMap(); 
        inParams.put("numProcs", new UnsignedInt16(numProcs)); 
        inParams.put("numProcUnits", new UnsignedInt32(numProcUnits));
        inParams.put("sharingMode", new UnsignedInt8(sharingMode)); 
        inParams.put("uncappedWeight", new UnsignedInt16(uncappedWeight)); 
        inParams.put("interactive", new UnsignedInt16(interactive)); 
        inParams.put("timeout", new UnsignedInt16(timeout)); 
        inParams.put("detailLevel", new UnsignedInt8(detailLevel)); 
        // The flag goes in as an autoboxed Boolean rather than an unsigned wrapper.
        inParams.put("noRMCConnection", noRMCConnection); 
        CvMethodRouter2.getMethodRouter().callAdapterMethod(m_client.getObjectId(), "removeCpu", inParams, outParams);
        return outParams;
    }

    public Hashtable getProcessorData() throws PIHscClientException 
    {
        HashMap inParams = new HashMap(); 
        HashMap outParams = new HashMap(); 
        // No input is sent, and every lookup below casts straight from outParams, so a key the
        // adapter leaves out throws a NullPointerException.
        CvMethodRouter2.getMethodRouter().callAdapterMethod(m_client.getObjectId(), "getProcessorData", inParams, outParams);

        // Adapter keys are renamed to Cur-prefixed keys and unwrapped to plain boxed numbers, e.g.
        // an UnsignedInt16 of 4 under currAllocProcs becomes Integer 4 under CurAllocProcs.
        Hashtable rtn = new Hashtable();
        rtn.put("CurProcMode", new Short(((UnsignedInt8)(outParams.get("procMode"))).shortValue()));
        rtn.put("CurAvailProcUnits", new Long(((UnsignedInt32)(outParams.get("availProcs"))).longValue()));
        rtn.put("CurAllocProcs", new Integer(((UnsignedInt16)(outParams.get("currAllocProcs"))).intValue()));
        rtn.put("CurMaxProcs", new Integer(((UnsignedInt16)(outParams.get("curMaxProcs"))).intValue()));
        rtn.put("CurMinProcs", new Integer(((UnsignedInt16)(outParams.get("curMinProcs"))).intValue()));
        rtn.put("CurAllocProcUnits", new Long(((UnsignedInt32)(outParams.get("currAllocProcUnits"))).longValue()));
        rtn.put("CurMaxProcUnits", new Long(((UnsignedInt32)(outParams.get("curMaxProcUnits"))).longValue()));
        rtn.put("CurMinProcUnits", new Long(((UnsignedInt32)(outParams.get("curMinProcUnits"))).longValue()));
        rtn.put("CurSharingMode", new Short(((UnsignedInt8)(outParams.get("sharingMode"))).shortValue()));
        rtn.put("CurUncappedWeight", new Integer(((UnsignedInt16)(outParams.get("uncappedWeight"))).intValue()));
        rtn.put("CurAllocInteractivePerf", new Integer(((UnsignedInt16)(outParams.get("curAllocInteractivePerf"))).intValue()));
        rtn.put("CurMaxInteractivePerf", new Integer(((UnsignedInt16)(outParams.get("curMaxInteractivePerf"))).intValue()));
        rtn.put("CurMinInteractivePerf", new Integer(((UnsignedInt16)(outParams.get("curMinInteractivePerf"))).intValue()));

        return rtn;
    }

    // Returns the HMC related error message prefix
    String getRemoveCpuErrorMessage() 
    {
        // The localized resource name is substituted for {0} in the prefix; the third argument of
        // each call is the text used when the bundle has no entry.
        String INFO_PROCESSING_RES = HSCResourceBundleUtil.getMessage("PIDLPARBundle","INFO_PROCESSING_RES","processing resources");
        StringBuffer msg = new StringBuffer(HSCResourceBundleUtil.getMessage("PIDLPARBundle","INFO_REMOVE_HMC","HMC removing {0} ......\n",new String[]{INFO_PROCESSING_RES}));
        return msg.toString();
    }

    /**
     * Returns the count the adapter reports as removed, and whole processors take precedence:
     * numProcs 2 returns ProcSuccess; numProcs 0 with numProcUnits 50 returns ProcUnitSuccess;
     * both 0 still calls the adapter but returns 0.
     */
    public int removeCpu(int numProcs, long numProcUnits) throws PIHscClientException 
    {
        boolean noRMCConnection = true;
        int timeout = 5;
        short detailLevel = 1;
        short sharingMode = NO_SHARING_MODE;
        int uncappedWeight = NO_UNCAPPED_WEIGHT;
        int interactive = NO_INTERACTIVE;

        try
        {
            HashMap results = doRemoveCpuOperation(numProcs, numProcUnits, sharingMode, uncappedWeight, interactive, timeout, detailLevel, noRMCConnection);            
            if(numProcs > 0)
            {
                UnsignedInt16 success = (UnsignedInt16)results.get("ProcSuccess");	
                return(success.intValue());
            }
            
            if(numProcUnits <= 0)
            {
                return 0;
            }
            
            UnsignedInt32 success = (UnsignedInt32)results.get("ProcUnitSuccess");
            return(success.intValue());
        }
        catch (PIHscClientException ce) 
        {
            // Every failure, checked or not, is rewrapped as a 294F exception whose text is the
            // localized prefix followed by the cause's message.
            String exceptionMsg = getRemoveCpuErrorMessage() + ce.getMessage(); 
            throwDlparRemoveCPUFailure(exceptionMsg);
            // Not reached, because the helper always throws, but the compiler requires a return
            // after the call.
            return 0;
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            String msg = getRemoveCpuErrorMessage() + t.getMessage();
            throwDlparRemoveCPUFailure(msg);
            return 0;
        }
    }
    
    /**
     * Always throws; it is declared void, so callers must still write their own return after
     * calling it.
     */
    void throwDlparRemoveCPUFailure(String msgArgs) throws PIHscClientException 
    {
        throw new PIHscClientException("294F","HSCCIMExceptionBundle", "294F", new String[]{msgArgs});
    }
}
