/*
 * Wraps remote restart and reserved storage device requests for one managed system as adapter
 * calls. Each method fills a fresh input map, sends it through the CvMethodRouter2 singleton to
 * the object id of the stored CEC client, and reads its result from an output map the adapter
 * fills. Failures are expected to come back as PIHscClientException from the router rather than
 * through return codes. The validate, do, abort, recover and clean methods all read the same
 * output key and raise message 1585 when it holds no bean. refreshPagingDeviceInfo and
 * getRequiredRSDevSize return whatever their output key holds, which may be null.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class IdpRRTasks
{

    /**
     * the CEC Client object; its object id is where the adapter calls are sent
     */
    private IdpCecClient m_cecClient;

    /**
     * Stores the client whose object id addresses every adapter call; a null client is not
     * rejected here and only fails with NullPointerException at the first call, when getObjectId
     * is invoked.
     */
    public IdpRRTasks(IdpCecClient cecclient)
    {
        super();
        m_cecClient = cecclient;
        
    }

    /**
     * Asks the adapter for a partition's device description. operation is narrowed to short and
     * wrapped in UnsignedInt8, so callers must keep it in the range that type accepts. The
     * returned map holds deviceDescription, which is null if the adapter set none, and rc, the
     * adapter's return code as an Integer.
     */
    public HashMap queryRSDeviceDesc(String dstLPAR, int operation)
        throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();

        inArgs.put("partitionNameLabel", dstLPAR);
        inArgs.put("operation",new UnsignedInt8((short) operation));
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // the high level call for now will just not check the return code, but instead depend on exceptions
        UnsignedInt8 rcObj = (UnsignedInt8) cv.callAdapterMethod(m_cecClient.getObjectId(),
            "queryRSDeviceDesc", inArgs, outArgs);
        
        String devDesc = (String)outArgs.get("deviceDescription");
        HashMap rtnData = new HashMap();
        rtnData.put("deviceDescription",devDesc);
        // rcObj is the router's return value cast to UnsignedInt8, so a null return would fail
        // here with NullPointerException instead of producing an rc entry.
        rtnData.put("rc",new Integer(rcObj.intValue()));
        return rtnData;
    }
    
    /**
     * Sends the target system, the partition and the caller's property bean to
     * validateRemoteRestart. It returns the bean the adapter stores under
     * rrPropBeanStringToClient.
     */
    public PIMigPropBean validateRemoteRestart (String targetCEC, String partitionName, PIMigPropBean rrPropBean)
    	throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        PIMigPropBean rrValidationBean = null;

        inArgs.put("destCECLabel", targetCEC);
        inArgs.put("partitionNameLabel", partitionName);
        inArgs.put("propBean", rrPropBean);
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // the high level call for now will just not check the return code, but instead depend on exceptions
        cv.callAdapterMethod(m_cecClient.getObjectId(), "validateRemoteRestart", inArgs, outArgs);
        
        rrValidationBean = (PIMigPropBean)outArgs.get("rrPropBeanStringToClient");
                    
        // A missing bean counts as a failure: it is logged and raised as message 1585, so this
        // method never returns null.
        if (null == rrValidationBean){
                debug("IdpRRTasks:validateRemoteRestart-> bean is empty"); 
                throw new PIHscClientException("1585","CIMExceptionBundle", "1585");
            }else{
                debug("IdpRRTasks:validateRemoteRestart-> got back the bean"+rrValidationBean.toString() );
            }
          
        return rrValidationBean;
    }
    
    /**
     * Sends the managed system, partition and status string to the adapter method setRRStatus and
     * returns nothing; the output map is passed but never read.
     */
    public void serRRStatus(String sysName, String partName, String bsrStatus) 
    	throws PIHscClientException
    {
    	HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        
        inArgs.put("managedSystem", sysName);
        inArgs.put("partitionName", partName);
        inArgs.put("rrstatus", bsrStatus);      
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		// the high level call for now will just not check the return code, but instead depend on exceptions
		cv.callAdapterMethod(m_cecClient.getObjectId(),
    			"setRRStatus", inArgs, outArgs);
    }
    
    
    /**
     * Same request shape and null-bean rule as validateRemoteRestart, sent to doRemoteRestart.
     */
    public PIMigPropBean doRemoteRestart (String targetCEC, String partitionName, PIMigPropBean rrPropBean)
    	throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        PIMigPropBean rrBean = null;

        inArgs.put("destCECLabel", targetCEC);
        inArgs.put("partitionNameLabel", partitionName);
        inArgs.put("propBean", rrPropBean);
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // the high level call for now will just not check the return code, but instead depend on exceptions
        cv.callAdapterMethod(m_cecClient.getObjectId(), "doRemoteRestart", inArgs, outArgs);
        
        rrBean = (PIMigPropBean)outArgs.get("rrPropBeanStringToClient");
                    
        if (null == rrBean){
                debug("IdpRRTasks:doRemoteRestart-> bean is empty"); 
                throw new PIHscClientException("1585","CIMExceptionBundle", "1585");
            }else{
                debug("IdpRRTasks:doRemoteRestart-> got back the bean"+rrBean.toString() );
            }
          
        return rrBean;
    }
    
    /**
     * Same request shape and null-bean rule as validateRemoteRestart, sent to abortRemoteRestart.
     */
    public PIMigPropBean abortRemoteRestart (String targetCEC, String partitionName, PIMigPropBean rrPropBean)
    	throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        PIMigPropBean rrBean = null;

        inArgs.put("destCECLabel", targetCEC);
        inArgs.put("partitionNameLabel", partitionName);
        inArgs.put("propBean", rrPropBean);
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // the high level call for now will just not check the return code, but instead depend on exceptions
        cv.callAdapterMethod(m_cecClient.getObjectId(), "abortRemoteRestart", inArgs, outArgs);
        
        rrBean = (PIMigPropBean)outArgs.get("rrPropBeanStringToClient");
                    
        if (null == rrBean){
                debug("IdpRRTasks:abortRemoteRestart-> bean is empty"); 
                throw new PIHscClientException("1585","CIMExceptionBundle", "1585");
            }else{
                debug("IdpRRTasks:abortRemoteRestart-> got back the bean"+rrBean.toString() );
            }
          
        return rrBean;
    }
    
    
    /**
     * Sends a recovery request to recoverLparRemoteRestart. Java keeps variable and method names
     * apart, so the parameter named debug does not hide the static debug method used for logging
     * below.
     */
    public PIMigPropBean recoverRemoteRestart (String destCECLabel, String partitionName, int recoverSide,
    			boolean forceFlag, UnsignedInt16 debug, UnsignedInt16 waitVal) 
    	throws PIHscClientException
    {
    	debug("recoverRemoteRestart-> destCECLabel passed is"+destCECLabel);
		debug("recoverRemoteRestart-> partitionName is"+partitionName);
		debug("recoverRemoteRestart-> recoverSide is"+recoverSide);
		debug("recoverRemoteRestart-> force is"+forceFlag);
		debug("recoverRemoteRestart-> wait value is"+waitVal);
		debug("recoverRemoteRestart-> debug value is"+debug); 
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        PIMigPropBean rrRecoverBean = null;
        
        debug("IdpRRTasks:recoverRemoteRestart-> created the hashmaps for in and out args"+inArgs+outArgs);
        inArgs.put("destCECLabel", destCECLabel);
        inArgs.put("partitionNameLabel", partitionName);
        // recoverSide is narrowed to short and sent as an UnsignedInt8 under recoverMode;
        // forceFlag is autoboxed to Boolean, and debug and waitVal go in unchanged.
        inArgs.put("recoverMode",  new UnsignedInt8((short)recoverSide));
        inArgs.put("forceFlag", forceFlag);
        inArgs.put("debugLevel", debug);
        inArgs.put("waitVal", waitVal);
        
        debug("IdpRRTasks:recoverRemoteRestart-> created and filled the hashmaps for in args"+inArgs );
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // the high level call for now will just not check the return code, but instead depend on exceptions
        debug("IdpRRTasks:recoverRemoteRestart-> calling the callAdapterMethod");
        // Fetches the router again, replacing the one obtained above before it was used.
        cv = CvMethodRouter2.getMethodRouter();
        cv.callAdapterMethod(m_cecClient.getObjectId(), "recoverLparRemoteRestart", inArgs, outArgs);
        
        rrRecoverBean = (PIMigPropBean)outArgs.get("rrPropBeanStringToClient");
                    
        // As in the other remote restart calls, a missing bean is logged and raised as message
        // 1585 rather than returned as null.
        if (null == rrRecoverBean){
                debug("IdpRRTasks:recoverRemoteRestart-> migration bean is empty"); 
                throw new PIHscClientException("1585","CIMExceptionBundle", "1585");
            }else{
                debug("IdpRRTasks:recoverRemoteRestart-> got back the migrationBean"+rrRecoverBean.toString() );
            }
          
        return rrRecoverBean;
    }
    
    
    /**
	 * This method will clean up LPAR that was just Remote Restarted.
	 */
    public PIMigPropBean cleanRemoteRestartedLparAtSource (String targetCEC, String partitionName, PIMigPropBean rrPropBean)
    	throws PIHscClientException
    {
        HashMap inArgs = new HashMap();
        HashMap outArgs = new HashMap();
        PIMigPropBean rrBean = null;

        // targetCEC is sent under sourceCECLabel, not the destCECLabel key that validate, do and
        // abort use.
        inArgs.put("sourceCECLabel", targetCEC);
        inArgs.put("partitionNameLabel", partitionName);
        inArgs.put("propBean", rrPropBean);
        
        CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
        // the high level call for now will just not check the return code, but instead depend on exceptions
        cv.callAdapterMethod(m_cecClient.getObjectId(), "cleanRemoteRestartedLparAtSource", inArgs, outArgs);
        
        rrBean = (PIMigPropBean)outArgs.get("rrPropBeanStringToClient");
                    
        // A missing bean is logged and raised as message 1585, so callers get either a bean or an
        // exception.
        if (null == rrBean){
                debug("IdpRRTasks:cleanRemoteRestartedLparAtSource-> bean is empty"); 
                throw new PIHscClientException("1585","CIMExceptionBundle", "1585");
            }else{
                debug("IdpRRTasks:cleanRemoteRestartedLparAtSource-> got back the bean"+rrBean.toString() );
            }
          
        return rrBean;
    }
    
    
   
    /**
     * Prefixes each message with IBMHSC_Partition: and passes it to HMCLogger. String
     * concatenation turns a null argument into the text null, so it does not throw.
     */
    private static void debug(Object s)
    {
        HMCLogger.log("IBMHSC_Partition: " + s);
        return;
    }

	/**
	 * Sends the system, partition and bean to refreshESLparInfo. Unlike the remote restart calls
	 * there is no null check, so callers must handle a null result when the adapter sets no bean.
	 */
	public PIMigPropBean refreshPagingDeviceInfo(String cecName,
			String lparName, PIMigPropBean rrPropBean) throws PIHscClientException 
	{
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		inArgs.put("sourceCECLabel", cecName);
		inArgs.put("partitionNameLabel", lparName);
		inArgs.put("propBean", rrPropBean);
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(),"refreshESLparInfo", inArgs, outArgs);
		// The parameter is overwritten with the adapter's bean, so what is returned is the
		// adapter's object and not necessarily the one passed in.
		rrPropBean = (PIMigPropBean)outArgs.get("rrPropBeanStringToClient");
		return rrPropBean;
	}

	/**
	 * Sends the partition id and sizing limits, each already in its CIM unsigned wrapper, to
	 * getRequiredRSDeviceSize and returns the adapter's deviceSize, or null if it set none.
	 */
	public UnsignedInt64 getRequiredRSDevSize(String cecName,UnsignedInt16 lparId,
											  UnsignedInt64 maxMemory,UnsignedInt64 maxProcs,
											  UnsignedInt64 maxVioSlots,
											  UnsignedInt8 hptRatio,UnsignedInt8 lparType)
											  throws PIHscClientException 
	{
		UnsignedInt64 deviceSize = null;
		HashMap inArgs = new HashMap();
		HashMap outArgs = new HashMap();
		inArgs.put("sourceCECLabel", cecName);
		inArgs.put("partitionId", lparId);
		inArgs.put("maxMem",maxMemory);
		inArgs.put("maxProcs",maxProcs);
		inArgs.put("maxVioSlots",maxVioSlots);
		inArgs.put("hptRatio",hptRatio);
		inArgs.put("lparType",lparType);
		
		CvMethodRouter2 cv = CvMethodRouter2.getMethodRouter();
		cv.callAdapterMethod(m_cecClient.getObjectId(),
									   		  "getRequiredRSDeviceSize",inArgs,
									   		  outArgs);
		deviceSize = (UnsignedInt64)outArgs.get("deviceSize");
		return deviceSize;
		
	}
}
