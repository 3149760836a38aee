/*
 * Starts a fire-hose dump for one partition by passing its id to the adapter method
 * InitFireHoseDump on the bound client, logging to standard error before and after the call.
 */
package com.ibm.hmc.idp.common;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;

/**
 *
 * This class is common for all the IDP Implementations
 *
 * @see com.ibm.hmc.idp.client.IdpClient
 * 
 */
public class IdpStorage {

	private IdpCecClient m_client;
	private ObjectId clientId;
	private CvMethodRouter cv;
	private CvMethodRouter2 cv2;
	private static final String CLASS_NAME = "IdpStorage";
	private static boolean debug = true;

	/**
	 * Caches the client's object id and both method routers; only cv2 is used by the methods.
	 */
	public IdpStorage(IdpCecClient cecClient) {
		m_client = cecClient;
		clientId = m_client.getObjectId();
		cv = CvMethodRouter.getMethodRouter();
		cv2 = CvMethodRouter2.getMethodRouter();
	}
	
	public void initFireHoseDump(int lparId) 
		throws PIHscClientException 
	{
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		// Set Parameters in Hashmap
		inArgs.put( "PartitionID", new UnsignedInt16(lparId) );
		debug("Calling R50ComputerSystem.InitFireHoseDump, "+
				  "inArgs = >" + inArgs + "<...");

		cv2.callAdapterMethod( clientId, 
							   "InitFireHoseDump", 
							   inArgs, 
							   outArgs );

		// Reached only if the call did not throw; outArgs is filled but not read.
		debug("...back from InitFireHoseDump");
	}  

	private static void debug(Object s) 
	{
		// The flag is true, so every message is printed.
		if (debug)
		  System.err.println(CLASS_NAME + ": " + s);
	}
	
}
