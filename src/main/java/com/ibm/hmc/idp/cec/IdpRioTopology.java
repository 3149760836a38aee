package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.idp.client.RioTopology;
import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.client.RioNodeDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * One instance per CEC, cached by the client's internal name and shared by every later caller for
 * that CEC.
 */
public class IdpRioTopology implements RioTopology
{
    private static final int HUB_TYPE_UNKNOWN      = 0xff;
    private static final int BUS_TYPE_NOT_SAN       = 0x00;
    private static final int BUS_TYPE_RIO_SAN       = 0x01;
    
    /**
     * Static and shared across threads; in this class it is touched only inside the synchronized
     * getInstance.
     */
    private static HashMap s_cecList = new HashMap();  // IdpRioTopology objects keyed by CEC name (used when multiple CECs per HMC)
    
    private IdpCecClient m_cecClient;    // Reference to the local CecClient who "owns" this object
    
    private IdpRioTopology(IdpCecClient client) 
    {
        m_cecClient = client;
    }
    
    
    /**
     * Synchronized on the class so two callers for the same CEC cannot both create and store an
     * instance. A null cecClient fails at getIntName().
     */
    public synchronized static IdpRioTopology getInstance(IdpCecClient cecClient)
    {
    	String cecName = cecClient.getIntName();
		IdpRioTopology rioObj = (IdpRioTopology)s_cecList.get(cecName);
    	if(null == rioObj) {
    		rioObj = new IdpRioTopology(cecClient);
    		s_cecList.put(cecName, rioObj);
    	}
    	else  {
    		// A cached instance is rebound to the newest client, so earlier holders of the object
    		// also start using its object id.
    		rioObj.m_cecClient = cecClient;
    	}
    	return(rioObj);
    }
    
    
	/**
	 * Get the service processor control network loop status.
	 * 
	 * @return the loop status
	 */
	public int getSPCNLoopStatus() throws PIHscClientException    {
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_cecClient.getObjectId(),"GetSPCNLoopStatus",inArgs,outArgs);

        UnsignedInt32 status = (UnsignedInt32)outArgs.get("spcnLoopStatus");
        
        // The adapter must supply "spcnLoopStatus"; otherwise this dereference throws
        // NullPointerException.
        return status.intValue();
	}
	

	public PIPowerFaultStatusRequestBean getPowerFaultStatus(String locCode) throws PIHscClientException   
	{
		HashMap inArgs =  new HashMap();
		HashMap outArgs = new HashMap();
		inArgs.put("DomainLocCode",locCode);

    	CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
    	cv.callAdapterMethod(m_cecClient.getObjectId(),"GetPowerFaultStatusRequest",inArgs,outArgs);

    	// Returns null if the adapter set no "PowerFaultStatusBean".
    	return (PIPowerFaultStatusRequestBean) outArgs.get("PowerFaultStatusBean");
	}
	
	
	/**
	 * Returns the DRC indexes of the RIO hubs of the given type present in
	 * the system.
	 * 
	 * @return The Collection of DRC indexes.
	 * @exception PIHscClientException
	 */

    public Collection getIOHubs(byte hubType) 
        throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        UnsignedInt8 ht = new UnsignedInt8(hubType);        
        inArgs.put("HubType", ht);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_cecClient.getObjectId(), "GetIOHubs",inArgs, outArgs);
    	
        // The adapter's Vector is returned as-is, not copied; null if "DRCIndex" is absent.
        return (Vector) outArgs.get("DRCIndex");
    }	
	
	/**
	 * Returns the numbers of the RIO buses connected to a given RIO hub.
	 * 
	 * @return The Collection of bus numbers.
	 * @exception PIHscClientException
	 */
	public Collection getRioBuses(UnsignedInt32 hubIndex ) 
	    throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        inArgs.put("HubDRCIndex", hubIndex);
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        
        cv.callAdapterMethod(m_cecClient.getObjectId(), "GetRioBuses",inArgs, outArgs);
        // The adapter's Vector is returned as-is; null if "BusNumber" is absent.
        return (Vector) outArgs.get("BusNumber");
    }



	/**
	 * Returns a Collection of RioNodeDataBean objects that represent the list of RIO
	 * nodes connected to this bus.
	 * 
	 * @return The Collection of RioNodeDataBean objects.
	 * @exception PIHscClientException
	 */
	public Collection getRioNodes(UnsignedInt32 rioBus) 
	    throws PIHscClientException    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        inArgs.put("BusNumber", rioBus);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        
        cv.callAdapterMethod(m_cecClient.getObjectId(),"GetRioTopology",inArgs,outArgs);
        
        // The adapter method is "GetRioTopology". A missing "RioNodeBeans" makes the loop below
        // throw NullPointerException.
        Vector rioNodeBeans = (Vector)outArgs.get("RioNodeBeans");
        
        LinkedList nodeList = new LinkedList();		
        for (int b = 0; b < rioNodeBeans.size(); b++) {
        	// Each cast checks the element type here, so a non-RioNodeDataBean entry fails inside
        	// this method rather than in the caller. Order is kept.
        	RioNodeDataBean rioBean = (RioNodeDataBean) rioNodeBeans.get(b);
        	nodeList.add(rioBean);
        }

        return nodeList;
    }

	/**
	 * Queries the multi hub mode of the given RIO hub.
	 * 
	 * @return the mode reported by the adapter
	 */

	public int getMultiHubMode(UnsignedInt32 rioHub)
        throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        inArgs.put("DRCIndex", rioHub);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_cecClient.getObjectId(), "GetMultiHubMode",inArgs, outArgs);
        
    	UnsignedInt8 mode = (UnsignedInt8)outArgs.get("MultiHubMode");
    	
        // The adapter must supply "MultiHubMode"; otherwise this dereference throws
        // NullPointerException.
        return mode.intValue();
    }
    	

    public void setMultiHubMode(UnsignedInt32 rioHub, int mode)
        throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        
        inArgs.put("DRCIndex", rioHub);
        // mode is narrowed through short to an unsigned 8-bit value.
        inArgs.put("modeSet", new UnsignedInt8((short)mode));
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // outArgs is null because nothing is read back from this call.
        cv.callAdapterMethod(m_cecClient.getObjectId(), "SetMultiHubMode",inArgs, null);
    }

}
