/*
 * Reads and writes the shared processor pool configuration of one managed system by packing
 * arguments into maps and handing them to the CvMethodRouter2 adapter under the client's object
 * ID. getInstance keeps one instance per client in a static table, creating it on first request
 * under the class lock, and the object ID is fixed when the instance is built.
 */
package com.ibm.hmc.idp.pool;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.SharedProcPool;
import com.ibm.hsc.client.PISharedProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Hashtable;

public class IdpSharedProcPool implements SharedProcPool{

    /**
     * Keyed by client object; only read or written inside the synchronized getInstance, so two
     * threads asking for the same client get the same instance.
     */
    private static Hashtable m_instances = new Hashtable();
	private PIHSCCECClient m_cecClient;
	private ObjectId m_objectId;

    public IdpSharedProcPool(final PIHSCCECClient cecClient)
    {
    	this.m_cecClient = cecClient;
    	m_objectId = m_cecClient.getObjectId();
    }

	public static synchronized SharedProcPool getInstance(final PIHSCCECClient cecClient)
	{
	    IdpSharedProcPool poolClient = (IdpSharedProcPool)m_instances.get(cecClient);
	    if(null == poolClient)
	    {
	    	poolClient = new IdpSharedProcPool(cecClient);
	    	m_instances.put(cecClient, poolClient);
	    }
	    return poolClient;
	}

    public PISharedProcessorPoolDataBean getSharedProcPoolConfig(String[] sharedProcPoolIds,
            final String[] poolNames, final boolean unconfiguredPoolsAlso)
            throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        // Null filters become empty arrays so both keys always carry an array; for example null
        // IDs with names {"pool1"} sends an empty ID array and a one-element name array.
        if (sharedProcPoolIds == null)
        {
        	inArgs.put("sharedProcPoolIDs", new String[0]);
        }
        else
        {
        	inArgs.put("sharedProcPoolIDs", sharedProcPoolIds);
        }
        if (poolNames == null)
        {
        	inArgs.put("sharedProcPoolNames", new String[0]);
        }
        else
        {
        	inArgs.put("sharedProcPoolNames",poolNames);
        }
        // Autoboxed to Boolean when stored in the map.
        inArgs.put("unconfiguredPoolsAlso", unconfiguredPoolsAlso);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        HashMap outArgs = new HashMap();
        cv.callAdapterMethod(m_objectId, "GetSharedProcPoolData", inArgs, outArgs);

        // A missing sharedProcPoolBean key in the reply gives null rather than an exception.
        return (PISharedProcessorPoolDataBean)outArgs.get("sharedProcPoolBean");
    }

    public void setSharedProcPoolConfig(PISharedProcessorPoolDataBean bean) throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        inArgs.put("sharedProcPoolBean", bean);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // No output map is passed, so nothing from the adapter's reply is read.
        cv.callAdapterMethod(m_objectId, "SetSharedProcPoolData", inArgs, null);
    }
}
