package com.ibm.hmc.idp.frame;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpFrameClient;
import com.ibm.hsc.client.PIFrameReturnBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**     
 * Wrapper class for all Frame FRU-related methods.
 * This is the primary supporting FrameFru class for all HSC Frame objects.
 */
public class IdpFrameFru
{

public static final byte FRU_REDUNDANCY_VALID       = (byte)0;
public static final byte FRU_REDUNDANCY_INVALID       = (byte)1;

private CvMethodRouter cv;
private CvMethodRouter2 cv2;
private IdpFrameClient m_frameClient;
 
/** 
 * Instance of the <code>IdpFrameFru</code> object.
 */
public IdpFrameFru(IdpFrameClient frame)
{
	m_frameClient = frame;
	cv2 = CvMethodRouter2.getMethodRouter();
}

/**
 * Returns bpa side effect data for the BPA resource specified by the DomainLocCode.
 * The result holds the "ReturnCode" and "ErrorData" values as Integers.
 * @param domainLocCode
 */
public Hashtable bpaDisplayServiceEffect( String domainLocCode ) throws PIHscClientException
{

	HashMap inArgs = new HashMap();
	HashMap outArgs = new HashMap();
	
	inArgs.put("DomainLocCode", domainLocCode);
	
	cv2.callAdapterMethod(m_frameClient.getObjectId(), "BpaDisplayServiceEffect",inArgs,outArgs);
	
	// ReturnCode and ErrorData must both be in outArgs, or a NullPointerException follows. They
	// are returned as Integers so callers do not need the CIM types.
	UnsignedInt16 returnCode = (UnsignedInt16) outArgs.get("ReturnCode");
	Integer returnCodeInt = new Integer(returnCode.intValue());
	
	UnsignedInt8 errorData = (UnsignedInt8) outArgs.get("ErrorData");
	Integer errorDataInt = new Integer(errorData.intValue());
	
	Hashtable returnHash = new Hashtable();
	returnHash.put("ReturnCode", returnCodeInt);
	returnHash.put("ErrorData", errorDataInt);
	
	return returnHash;
	
}

/**
 * Returns bpa side effect data for the BPA resource specified by the DomainLocCode.
 * @param domainLocCode
 * @return PIFrameReturnBean - return code and encoded frame return bean
 * @throws PIHscClientException
 */
public PIFrameReturnBean bpaDisplayServiceEffectV2( String domainLocCode ) throws PIHscClientException
{

	HashMap inArgs = new HashMap();
	HashMap outArgs = new HashMap();
	PIFrameReturnBean returnBean = null;
	
	inArgs.put("DomainLocCode", domainLocCode);
	
	cv2.callAdapterMethod(m_frameClient.getObjectId(), "BpaDisplayServiceEffectV2", inArgs, outArgs);
	// Null if the adapter did not put "encodedFrameReturnBean" in outArgs.
	returnBean = (PIFrameReturnBean) outArgs.get("encodedFrameReturnBean");
	return returnBean;
}

/**
 * Activates the FRU level address for the Bulk Power controller specified by DomainLocCode.
 * The result holds the "ReturnCode" and "ErrorData" values as Integers.
 * @param domainLocCode
 */
public Hashtable bpaFruLevelActivate( String domainLocCode ) throws PIHscClientException
{
	HashMap inArgs = new HashMap();
	HashMap outArgs = new HashMap();
	
	inArgs.put("DomainLocCode", domainLocCode);
	
	cv2.callAdapterMethod(m_frameClient.getObjectId(), "BpaFruLevelActivate" ,inArgs,outArgs);
	
	// A missing ReturnCode or ErrorData throws NullPointerException.
	UnsignedInt16 returnCode = (UnsignedInt16) outArgs.get("ReturnCode");
	Integer returnCodeInt = new Integer(returnCode.intValue());
	
	UnsignedInt8 errorData = (UnsignedInt8) outArgs.get("ErrorData");
	Integer errorDataInt = new Integer(errorData.intValue());
	
	Hashtable returnHash = new Hashtable();
	returnHash.put("ReturnCode", returnCodeInt);
	returnHash.put("ErrorData", errorDataInt);
	
	return returnHash;
}

/**
 * Activates the FRU level address for the Bulk Power controller specified by DomainLocCode,
 * using the "BpaFruLevelActivateV0" adapter method.
 * The result holds the "ReturnCode" and "ErrorData" values as Integers.
 * 
 * @param domainLocCode
 */
public Hashtable bpaFruLevelActivateV0( String domainLocCode ) throws PIHscClientException
{
	HashMap inArgs = new HashMap();
	HashMap outArgs = new HashMap();
	
	inArgs.put("DomainLocCode", domainLocCode);
	
	// Same arguments and result shape as bpaFruLevelActivate; only the adapter method name
	// differs.
	cv2.callAdapterMethod(m_frameClient.getObjectId(), "BpaFruLevelActivateV0", inArgs, outArgs);
	
	UnsignedInt16 returnCode = (UnsignedInt16) outArgs.get("ReturnCode");
	Integer returnCodeInt = new Integer(returnCode.intValue());
	
	UnsignedInt8 errorData = (UnsignedInt8) outArgs.get("ErrorData");
	Integer errorDataInt = new Integer(errorData.intValue());
	
	Hashtable returnHash = new Hashtable();
	returnHash.put("ReturnCode", returnCodeInt);
	returnHash.put("ErrorData", errorDataInt);
	
	return returnHash;
}

/**
 * De-activates the FRU level address for the Bulk Power controller specified by DomainLocCode.
 * The result holds the "ReturnCode" and "ErrorData" values as Integers.
 * 
 * @param domainLocCode
 * @param sideValid indicates if side is valid parameter
 * @param side
 */
public Hashtable bpaFruLevelDeactivate( String domainLocCode, boolean sideValid, String side ) throws PIHscClientException
{
	
	HashMap inArgs = new HashMap();
	HashMap outArgs = new HashMap();
	// Created before the call so the error path can return it.
	Hashtable returnHash = new Hashtable();
	
	inArgs.put("DomainLocCode", domainLocCode);
	try {
		// Side is sent only to the BySide method. With sideValid false, the side argument is
		// ignored.
		if (sideValid) {
			inArgs.put("side", side);
			cv2.callAdapterMethod(m_frameClient.getObjectId(),"BpaFruLevelDeactivateBySide", inArgs,outArgs);
		} else {
			cv2.callAdapterMethod(m_frameClient.getObjectId(),"BpaFruLevelDeactivate", inArgs, outArgs);
		}
	} catch (PIHscClientException exc) {
	
		String id = exc.getHscExId();
		
		// These three ids are reported as ReturnCode 0xFFFF (65535) with no ErrorData key, so
		// callers must not assume ErrorData is present. Every other exception is rethrown.
		if (id.equals("0273") || id.equals("1400")
				|| id.equals("0255")) {
			// These errors are reported as ReturnCode 0xFFFF instead of being thrown
			
			returnHash.put("ReturnCode", new Integer(0xFFFF));
			return returnHash;
		} else {
			throw exc;
		}
	}
	
	UnsignedInt16 returnCode = (UnsignedInt16) outArgs.get("ReturnCode");
	Integer returnCodeInt = new Integer(returnCode.intValue());
	
	UnsignedInt8 errorData = (UnsignedInt8) outArgs.get("ErrorData");
	Integer errorDataInt = new Integer(errorData.intValue());
	
	returnHash.put("ReturnCode", returnCodeInt);
	returnHash.put("ErrorData", errorDataInt);
	
	return returnHash;
}

}
