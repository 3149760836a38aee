/*
 * Wraps extended-function operations for one CEC client as named adapter calls. Each public method
 * packs its arguments into a fresh map, sends that map through the shared CvMethodRouter2 with the
 * client's object id and an operation name, and reads any result back from a second map. The
 * activate, deactivate and warning setters return nothing, while the query methods unpack a
 * Boolean or a list from fixed output keys. The only state is the client given to the constructor,
 * and the methods need no calling order among themselves.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.PIEFConsoleDataBean;
import com.ibm.hsc.client.PIExtendedFunctionDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hsc.common.util.ExtendedFunction;

import java.util.HashMap;
import java.util.List;

import org.snia.wbem.cim.UnsignedInt8;

public class
IdpCecExtendedFunction
{
	/**
	 * The client whose object id addresses every adapter call; the constructor only stores it, so
	 * a null client fails with NullPointerException at the first call rather than at construction.
	 */
	private IdpCecClient m_cecClient;

	public 
	IdpCecExtendedFunction(IdpCecClient cecClient)
	{
		m_cecClient = cecClient;
	}

	public void
	activateExtendedFunction(ExtendedFunction ef, boolean force)
	throws PIHscClientException
	{
		// Logging ef.name() here means a null ef throws NullPointerException before anything is
		// sent.
		HMCLogger.log("IdpCecExtendedFunction.activateExtendedFunction <--, ef=" + ef.name() + ", force=" + force);

		HashMap<String,Object> inArgs = new HashMap<String,Object>();
		HashMap<String,Object> outArgs = new HashMap<String,Object>();

		inArgs.put("ExtendedFunction", ef);
		// The flag is boxed because the map holds objects; the adapter receives it under the key
		// forceActivation.
		inArgs.put("forceActivation", new Boolean(force));

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// outArgs is passed but never read afterwards, so any output the adapter writes is
		// dropped.
		cv.callAdapterMethod(m_cecClient.getObjectId(), "activateExtendedFunction",
		                     inArgs, outArgs);

		HMCLogger.log("IdpCecExtendedFunction.activateExtendedFunction -->");
	}

	public void
	deactivateExtendedFunction(ExtendedFunction ef)
	throws PIHscClientException
	{
		HMCLogger.log("IdpCecExtendedFunction.deactivateExtendedFunction <--, ef=" + ef.name());

		HashMap<String,Object> inArgs = new HashMap<String,Object>();
		HashMap<String,Object> outArgs = new HashMap<String,Object>();

		inArgs.put("ExtendedFunction", ef);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "deactivateExtendedFunction",
		                     inArgs, outArgs);

		HMCLogger.log("IdpCecExtendedFunction.deactivateExtendedFunction -->");
	}

	public void
	setIncompWarnForEF(ExtendedFunction ef, UnsignedInt8 incompWarn)
	throws PIHscClientException
	{
		// incompWarn must also be non-null, since its intValue() is logged before the call.
		HMCLogger.log("IdpCecExtendedFunction.setIncompWarnForEF <--, ef=" + ef.name() + ", incompWarn=" + incompWarn.intValue());

		HashMap<String,Object> inArgs = new HashMap<String,Object>();
		HashMap<String,Object> outArgs = new HashMap<String,Object>();

		inArgs.put("ExtendedFunction", ef);
		// The UnsignedInt8 is passed as is under incompWarnInd, with no conversion to a Java int.
		inArgs.put("incompWarnInd", incompWarn);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "setIncompWarnForEF",
		                     inArgs, outArgs);

		HMCLogger.log("IdpCecExtendedFunction.setIncompWarnForEF -->");
	}

	public void
	setIncompWarnForEFs(PIExtendedFunctionDataBean beans[])
	throws PIHscClientException
	{
		HMCLogger.log("IdpCecExtendedFunction.setIncompWarnForEF <--");

		HashMap<String,Object> inArgs = new HashMap<String,Object>();
		HashMap<String,Object> outArgs = new HashMap<String,Object>();

		// The whole array goes under the single key EFBeans in one adapter call rather than one
		// call per bean; an empty or null array is passed on unchanged.
		inArgs.put("EFBeans", beans);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "setIncompWarnForEFs",
		                     inArgs, outArgs);

		HMCLogger.log("IdpCecExtendedFunction.setIncompWarnForEF -->");
	}

	public boolean
	isExtendedFunctionActive(ExtendedFunction ef)
	throws PIHscClientException
	{
		HMCLogger.log("IdpCecExtendedFunction.isExtendedFunctionActive <--, ef=" + ef.name());

		HashMap<String,Object> inArgs = new HashMap<String,Object>();
		HashMap<String,Object> outArgs = new HashMap<String,Object>();

		inArgs.put("ExtendedFunction", ef);

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "isExtendedFunctionActive",
		                     inArgs, outArgs);

		HMCLogger.log("IdpCecExtendedFunction.isExtendedFunctionActive -->");

		// The adapter must leave a Boolean under isActive: a missing key makes the unboxing throw
		// NullPointerException, and any other type throws ClassCastException.
		return ((Boolean)outArgs.get("isActive")).booleanValue();
	}

	/**
	 * Get All Extended Function Details
	 * @throws PIHscClientException 
	 *	
	 */
	@SuppressWarnings("unchecked")
	public List<PIExtendedFunctionDataBean>
	getExtendedFunctions()
	throws PIHscClientException
	{
		HMCLogger.log("IdpCecExtendedFunction.getExtendedFunctions <--");

		HashMap<String,Object> inArgs = new HashMap<String,Object>();
		HashMap<String,Object> outArgs = new HashMap<String,Object>();

		// No input arguments are needed, so inArgs is sent empty.
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(), "getExtendedFunctions",
		                     inArgs, outArgs);

		// The cast is unchecked, so wrong element types surface only when callers read the
		// elements; if the key is absent, the method returns null.
		List<PIExtendedFunctionDataBean> retData = (List<PIExtendedFunctionDataBean>)outArgs.get("ListOfEFData");

		HMCLogger.log("IdpCecExtendedFunction.getExtendedFunctions -->");
		
		return retData;
	}

	/**
	 * Get All Extended Function Console Details
	 * @throws PIHscClientException 
	 *	
	 */
	@SuppressWarnings("unchecked")
	public List<PIEFConsoleDataBean>
	getEFsConsoleData()
	throws PIHscClientException
	{
		HMCLogger.log("IdpCecExtendedFunction.getEFsConsoleData <--");

		HashMap<String,Object> inArgs = new HashMap<String,Object>();
		HashMap<String,Object> outArgs = new HashMap<String,Object>();

		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// The adapter operation is named getEFConsolesData, and its result is read under
		// ListOfEFConsoleData.
		cv.callAdapterMethod(m_cecClient.getObjectId(), "getEFConsolesData",
		                     inArgs, outArgs);
		// As in getExtendedFunctions, a missing key yields null, and element types are not checked
		// here.
		List<PIEFConsoleDataBean> retData = (List<PIEFConsoleDataBean>)outArgs.get("ListOfEFConsoleData");

		HMCLogger.log("IdpCecExtendedFunction.getEFsConsoleData -->");

		return retData;
	}
}
