/*
 * Sends power and activation requests for one CEC through the method router, each addressed to the
 * object id of the client given at construction. Every operation builds an input map of named
 * parameters and calls callAdapterMethod with an operation name. The no-argument power-off
 * variants delegate with requiresDumpLock set to false. Only fastActivate and fastActivateCheck
 * read an output map, and they return the PIFastActivateBean stored under fastActivateBean.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PIFastActivateBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * CEC scope operations that are implemented in the client.
 * 
 */
public class IdpCecPower 
{
	/**
	 * Mode values for the action argument of powerOnWithOptions.
	 */
	public static final int POWER_ON_STANDBY_MODE = 1;
	public static final int POWER_ON_AUTOSTART_MODE =2;
	public static final int POWER_ON_SYSTEM_PROFILE_MODE = 3;

    /**
     * The CEC whose object id addresses every request; the id is read again on each call.
     */
    private IdpCecClient  m_cecClient;

    public IdpCecPower( IdpCecClient cecClient )
    {
        m_cecClient = cecClient;
    }

    /**
     * Same as fastPowerOff(false), so no dump lock is required.
     */
    public void fastPowerOff() throws PIHscClientException  
	{
		fastPowerOff(false);
    }
	

    public void fastPowerOff(boolean requiresDumpLock) throws PIHscClientException  
	{
	    HashMap inParams = new HashMap();
	    // The flag is autoboxed, so it is stored as a Boolean.
	    inParams.put("requiresDumpLock",requiresDumpLock);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		// A null output map is passed because this request's results are not read.
		cv.callAdapterMethod(m_cecClient.getObjectId(),"FastPowerOff",inParams,null);
    }

    public void powerOff()  throws PIHscClientException  
	{
		powerOff(false);
    }

    public void powerOff(boolean requiresDumpLock)  throws PIHscClientException  
	{
	    HashMap inParams = new HashMap();
	    inParams.put("requiresDumpLock",requiresDumpLock);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_cecClient.getObjectId(),"PowerOff",inParams,null);
    }

    public void powerOffInRecovery()  throws PIHscClientException  
	{
		powerOffInRecovery(false);
    }

    public void powerOffInRecovery(boolean requiresDumpLock)  throws PIHscClientException
	{
	    HashMap inParams = new HashMap();
	    inParams.put("requiresDumpLock",requiresDumpLock);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

		cv.callAdapterMethod(m_cecClient.getObjectId(),"PowerOffInRecovery",inParams,null);
    }

    public void reIPL()  throws PIHscClientException	  
	{
		// ReIPL and PowerOn take no parameters, so both maps are null.
		issueRequest( "ReIPL", null, null );
    }

    public void powerOn()  throws PIHscClientException	  
	{
		issueRequest( "PowerOn", null, null );
    }

	
	/**
	 * The vector and the isId flag are passed as they are. The result is the bean the adapter
	 * stores under fastActivateBean, or null if it stores none.
	 */
	public PIFastActivateBean fastActivate(Vector lparVec, boolean isId) throws PIHscClientException
    {
	    HashMap inParams = new HashMap();
	    HashMap outParams = new HashMap();

	    inParams.put("lparVec", lparVec);
	    inParams.put("isId", isId);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        cv.callAdapterMethod(m_cecClient.getObjectId(),"FastActivate",inParams,outParams);
        return (PIFastActivateBean)outParams.get("fastActivateBean");
    }	

	/**
	 * Sends the same parameters as fastActivate under the FastActivateCheck operation and reads
	 * the result the same way.
	 */
	public PIFastActivateBean fastActivateCheck(Vector lparVec,boolean isId) throws PIHscClientException
	{
	    HashMap inParams = new HashMap();
	    HashMap outParams = new HashMap();
	
	    inParams.put("lparVec", lparVec);
	    inParams.put("isId",isId);

        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();

        cv.callAdapterMethod(m_cecClient.getObjectId(),"FastActivateCheck",inParams,outParams);
        return (PIFastActivateBean)outParams.get("fastActivateBean");
    }
	

	public void powerOnWithOptions(int mode, String sysProfName, Boolean stopOnError, Boolean validate) throws PIHscClientException
	{
		HashMap inParams = new HashMap();
		
		// The mode is cast to short and wrapped as a CIM unsigned 8-bit value; the POWER_ON
		// constants 1 to 3 fit that range. The Boolean arguments go in as given, so a null is
		// passed through.
		inParams.put("Action", new UnsignedInt8((short)mode));
		inParams.put("SysProfName",sysProfName); 
		inParams.put("StopOnError", stopOnError);
		inParams.put("ValidateSysProfile", validate);
		
		issueRequest("PowerOnWithOptions",inParams, null);
		return;
	}
	
	/**
	 * Issue the request to the CEC.
	 * 
	 * @param requestedOp
	 * @param input
	 * @param output
	 * @throws PIHscClientException 
	 */
    private void issueRequest(String requestedOp, HashMap input, 
									HashMap output) throws PIHscClientException  
	{
	    // Shared path for requests with no special argument handling; input and output may be
	    // null.
	    CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(),requestedOp,input,output);
    }
	
}
