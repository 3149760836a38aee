/*
 * Gives access to the physical processor pool attributes of one managed system by sending get and
 * set requests through the shared CvMethodRouter2 adapter, addressed by the CEC client's object
 * ID. getInstance keeps one wrapper per client in a static table, so repeated lookups reuse the
 * same object, and the object ID is captured once at construction.
 */
package com.ibm.hmc.idp.pool;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.PIHSCCECClient;
import com.ibm.hmc.idp.client.PhysicalProcPool;
import com.ibm.hsc.client.PIProcessorPoolDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Hashtable;

public class IdpPhysicalProcPool implements PhysicalProcPool
{
	/**
	 * Shared by all callers and only touched inside the synchronized getInstance; lookup follows
	 * the client objects' equals and hashCode.
	 */
	private static Hashtable m_instances = new Hashtable();
	private PIHSCCECClient m_cecClient;
    private ObjectId m_objectId;

    public IdpPhysicalProcPool(final PIHSCCECClient cecClient)
    {
    	m_cecClient = cecClient;
    	m_objectId = m_cecClient.getObjectId();
    }

	public static synchronized PhysicalProcPool getInstance(final PIHSCCECClient cecClient)
	{
	    // Hashtable rejects null keys, so a null client fails here with NullPointerException.
	    IdpPhysicalProcPool poolClient = (IdpPhysicalProcPool)m_instances.get(cecClient);
	    if(null == poolClient)
	    {
	    	poolClient = new IdpPhysicalProcPool(cecClient);
	    	m_instances.put(cecClient, poolClient);
	    }
	    return poolClient;
	}

    public PIProcessorPoolDataBean getPhysicalProcPoolAttributes() throws PIHscClientException
    {
        HashMap map = new HashMap();
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        HashMap outArgs = new HashMap();
        // No input arguments are sent; the adapter fills outArgs and the bean is read back under
        // procPoolDataBean, so null is returned if that key is not set.
        cv.callAdapterMethod(m_objectId, "getPhysicalProcPoolAttributes", null, outArgs);

        return (PIProcessorPoolDataBean)outArgs.get("procPoolDataBean");
    }

    public void setPhysicalProcPoolAttributes(final PIProcessorPoolDataBean poolBean)
            throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        inArgs.put("procPoolDataBean", poolBean);
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_objectId, "setPhysicalProcPoolAttributes", inArgs, null);
    }
}
