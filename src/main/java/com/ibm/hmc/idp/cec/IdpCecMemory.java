/*
 * Sets a CEC's huge page memory pool by sending the hugePages and placementFlags values to the
 * adapter operation SetHugePageMemoryPool through CvMethodRouter2, addressed by the held client's
 * object id.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;

public class
IdpCecMemory
{
	private IdpCecClient m_cecClient;

	public 
	IdpCecMemory(IdpCecClient cecClient)
	{
		m_cecClient = cecClient;
	}
	
	public void
	setHugePageMemoryPool(UnsignedInt16 hugePages, UnsignedInt16 placementFlags)
	throws PIHscClientException
	{
		// Unlike the extended-function calls, this method does no logging and never reads
		// outParams after the call.
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();

		// HashMap accepts null values, so null arguments are passed on unchecked.
		inParams.put("HugePages", hugePages);
		inParams.put("PlacementFlags", placementFlags);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(),
		                     "SetHugePageMemoryPool",
		                     inParams, outParams);
	}
}
