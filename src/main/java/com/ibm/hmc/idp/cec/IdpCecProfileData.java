/*
 * Sends profile data operations for one CEC to the adapter through the method router. The
 * constructor stores the client, and profileDataOps packs an operation type and a vector of file
 * names into the input map. It then issues ProfileDataOps on that client's object id.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class IdpCecProfileData
{

	private IdpCecClient  m_cecClient;
	
	public IdpCecProfileData(IdpCecClient cecClient)
	{
			m_cecClient = cecClient;
	}

	
	/**
	 * Performs the profile data operation of the given type
	 * on the listed files.
	 */
	public void profileDataOps(short opType, Vector fileNames)  
		throws PIHscClientException
	{
		HashMap inParams = new HashMap();
		HashMap outParams = new HashMap();
	
		// The operation type is wrapped as a CIM unsigned 8-bit value.
		inParams.put("OpType", new UnsignedInt8(opType));
		inParams.put("FileNames", fileNames);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "ProfileDataOps", inParams, outParams);
	}
}
