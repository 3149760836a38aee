/*
 * Sends I/O concurrent-maintenance requests for one CEC through the CvMethodRouter2 router. Each
 * request method fills an input map with named arguments, calls callAdapterMethod with the CEC's
 * object id and an adapter method name, and reads a typed result from the output map under a fixed
 * key. getInstance keeps one object per CEC internal name in a static map and refreshes that
 * object's client and id on every call. The power-state, service-lock and FRU-level requests share
 * issueCmRequest, which unwraps a CmIOResponseBean into a Hashtable.
 */
package com.ibm.hmc.idp.cec;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IOConcurrentMaintenance;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PIIOConcMaintDataBean;
import com.ibm.hsc.client.PIIOOS400RetCodes;
import com.ibm.hsc.client.PIPowerFaultStatusRequestBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt32;

public class IdpIOConcMaint implements IOConcurrentMaintenance
{
   private IdpCecClient             m_cecClient;
   /**
    * Cached object id used by the methods that pass m_clientId; other methods call
    * m_cecClient.getObjectId() at call time instead, and both are refreshed together by
    * getInstance.
    */
   private ObjectId                   m_clientId;

   /**
    * Router references shared by all instances; they stay null until the first constructor runs.
    */
   private static CvMethodRouter    s_cv                   = null;
   private static CvMethodRouter2   s_cv2                   = null;
   /**
    * Maps CEC internal name to its instance; the raw HashMap is only touched inside the
    * synchronized getInstance.
    */
   private static HashMap           s_cecHash              = new HashMap();
   private static String            s_myClassName;

   /**
    * Left true, so debug prints to stderr on every issueCmRequest call.
    */
   private static boolean           s_debug = true;


   /**
    * Private; callers go through getInstance so each CEC gets a single instance. m_clientId is
    * captured here and refreshed by getInstance when the client is replaced.
    */
   private IdpIOConcMaint(IdpCecClient cecClient)
   {
      m_cecClient = cecClient;
      m_clientId = m_cecClient.getObjectId();
      // The null checks mean only the first construction fetches the routers and class name.
      if( null == s_cv )
         s_cv = CvMethodRouter.getMethodRouter();
      if( null == s_cv2 )
         s_cv2 = CvMethodRouter2.getMethodRouter();

      if( null == s_myClassName )
         s_myClassName = this.getClass().getName();
   }

/**
 * Synchronized on the class so two threads asking for the same CEC name cannot both create and
 * store an instance.
 */
public static synchronized IdpIOConcMaint getInstance(IdpCecClient cecClient)
{
   String intName = cecClient.getIntName();
   IdpIOConcMaint obj = (IdpIOConcMaint)s_cecHash.get(intName);
   if( null == obj )
   {
      obj = new IdpIOConcMaint(cecClient);
      s_cecHash.put(intName, obj);
   }
   else
   {
	  // For an existing entry, the client and id are overwritten in place, so every holder of this
	  // shared object sees the newest client from then on.
	  obj.m_cecClient = cecClient;
	  obj.m_clientId = cecClient.getObjectId();
   }
   return obj;
}
@Override
public PIIOOS400RetCodes[] startConcMaintSession( ) throws PIHscClientException
{
   // Delegates with a fixed domain marker string and I/O type 0, so the adapter gets the same two
   // arguments as the explicit overload.
   return startConcMaintSession("~NULL+^VALUE~",(short)0);
}

@Override
public PIIOOS400RetCodes[] startConcMaintSession(String domainLocCode, short ioType)throws PIHscClientException {
    HashMap inArgs  = new HashMap();
    HashMap outArgs = new HashMap();

    inArgs.put("DomainLocCode",domainLocCode);
    // IOType is wrapped as UnsignedInt16 here but as UnsignedInt8 in the system-level methods;
    // each wrapper must match what the adapter method expects.
    inArgs.put("IOType", new org.snia.wbem.cim.UnsignedInt16(ioType));

    s_cv2.callAdapterMethod(m_clientId, "StartConcMaintSession",inArgs,outArgs);
    // If the adapter leaves no Os400Beans entry, sBeans is null and the size call throws
    // NullPointerException.
    Vector sBeans = (Vector)outArgs.get("Os400Beans");

    PIIOOS400RetCodes[] os400Data = new PIIOOS400RetCodes[sBeans.size()];

    // Copies the Vector into a typed array; an element of another type raises ClassCastException
    // at the cast.
    for(int b=0; b < sBeans.size(); b++){
       os400Data[b] = (PIIOOS400RetCodes)sBeans.get(b);
    }

    return os400Data;
}

@Override
public Hashtable getPowerDomainPowerState(String domainLocCode) throws PIHscClientException 
{
   return issueCmRequest(domainLocCode, "getPowerDomainPowerState", "GetPowerDomainPowerState");
}

/**
 * Get the PowerFaultStatusRequestBean for a particular domain
 */
@Override
public PIPowerFaultStatusRequestBean getPowerFaultStatusRequest(String locCode) throws PIHscClientException 
{
   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   inArgs.put("DomainLocCode", locCode);

   // Takes the object id from the client at call time rather than from m_clientId.
   s_cv2.callAdapterMethod(m_cecClient.getObjectId(),"GetPowerFaultStatusRequest",inArgs,outArgs);

   return (PIPowerFaultStatusRequestBean) outArgs.get("PowerFaultStatusBean");
}

/**
 * Reset the service lock
 */
@Override
public Hashtable resetServiceLock(String domainLocCode) throws PIHscClientException 
{
   return issueCmRequest(domainLocCode, "resetServiceLock", "ResetServiceLock");
}
/**
 * Set the service lock
 */
@Override
public Hashtable setServiceLock(String domainLocCode) throws PIHscClientException 
{
   return issueCmRequest(domainLocCode, "setServiceLock", "SetServiceLock");
}
@Override
public PIIOConcMaintDataBean displayServiceEffect(String domainLocCode, short ioType)throws PIHscClientException 
{
   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   // This request uses the keys LocationCode and IoType, unlike the DomainLocCode and IOType keys
   // of the other domain requests; the keys must match the adapter's argument names.
   inArgs.put("LocationCode", domainLocCode);
   inArgs.put("IoType", new org.snia.wbem.cim.UnsignedInt8(ioType));

   s_cv2.callAdapterMethod(m_cecClient.getObjectId(),"DisplayServiceEffect",inArgs,outArgs);
   
   return (PIIOConcMaintDataBean)outArgs.get("ConcMaintBean");
}
/**
 * Asks the adapter whether the location code belongs to an SR-IOV managed adapter.
 */
public boolean isSRIOVManaged(String domainLocCode, short ioType)throws PIHscClientException 
{
   Boolean isSRIOV = false;
   HashMap inArgs = new HashMap();
   HashMap outArgs = new HashMap();
   
   inArgs.put("LocationCode", domainLocCode);
   inArgs.put("IoType", new org.snia.wbem.cim.UnsignedInt8(ioType));

   s_cv2.callAdapterMethod(m_cecClient.getObjectId(),"IsSRIOVManaged",inArgs,outArgs);
   // The return unboxes this Boolean, so a missing isSRIOVManaged entry throws
   // NullPointerException.
   isSRIOV =(Boolean)outArgs.get("isSRIOVManaged");
   return isSRIOV;

}

/**
 * Hot FRU support
 */
   public PIIOConcMaintDataBean displayHOTFRUServiceEffect(String locCode, int fruType) throws PIHscClientException 
   {
      HashMap inArgs = new HashMap();
      HashMap outArgs = new HashMap();
      
      inArgs.put("LocationCode", locCode);
      // The int FRU type is sent as an UnsignedInt32, the same wrapper deactivateHotFRU uses.
      inArgs.put("FruType", new org.snia.wbem.cim.UnsignedInt32(fruType));
      
      s_cv2.callAdapterMethod(m_cecClient.getObjectId(),"DisplayHOTFRUServiceEffect",inArgs,outArgs);
      
      return (PIIOConcMaintDataBean)outArgs.get("ConcMaintBean");
   }
   

@Override
public Hashtable fruLevelDeactivate(String domainLocCode) throws PIHscClientException 
{
   return issueCmRequest(domainLocCode, "fruLevelDeactivate", "FruLevelDeactivate");
}
@Override
public Hashtable fruLevelActivate(String domainLocCode) throws PIHscClientException 
{
   return issueCmRequest(domainLocCode, "fruLevelActivate", "FruLevelActivate");
}
@Override
public PIIOConcMaintDataBean systemLevelActivate(String domainLocCode, short ioType) throws PIHscClientException
{
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "IdpIOConcMaint.systemLevelActivate ->");
   // Only this entry point also writes to HMCLogger besides the trace.
   com.ibm.hmc.logger.HMCLogger.log("-> IdpIOConcMaint.systemLevelActivate");
   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   inArgs.put("DomainLocCode",domainLocCode);
   inArgs.put("IOType", new org.snia.wbem.cim.UnsignedInt8(ioType));

   s_cv2.callAdapterMethod(m_clientId, "SystemLevelActivate", inArgs, outArgs);
   // The system-level and hot FRU methods all read their bean from this same output key.
   PIIOConcMaintDataBean db = (PIIOConcMaintDataBean) outArgs.get("encodedPIIOConcMaintDataBean");
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "<- IdpIOConcMaint.systemLevelActivate");
   return db;
}
@Override
public PIIOConcMaintDataBean systemLevelDeactivate(String domainLocCode, short ioType)throws PIHscClientException
{
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "IdpIOConcMaint.systemLevelDeactivate ->");
   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   inArgs.put("DomainLocCode",domainLocCode);
   inArgs.put("IOType", new org.snia.wbem.cim.UnsignedInt8(ioType));

   s_cv2.callAdapterMethod(m_clientId, "SystemLevelDeactivate", inArgs, outArgs);
   PIIOConcMaintDataBean db = (PIIOConcMaintDataBean) outArgs.get("encodedPIIOConcMaintDataBean");
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "<- IdpIOConcMaint.systemLevelDeactivate");
   return db;
}


public PIIOConcMaintDataBean systemLevelDeactivateV2(String domainLocCode, short ioType, UnsignedInt32 options)throws PIHscClientException
{
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "IdpIOConcMaint.systemLevelDeactivateV2 ->");
   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   inArgs.put("DomainLocCode",domainLocCode);
   inArgs.put("IOType", new org.snia.wbem.cim.UnsignedInt8(ioType));
   // The options value is passed through unchanged; it is the only argument this V2 request adds
   // to systemLevelDeactivate.
   inArgs.put("options", options);
   
   s_cv2.callAdapterMethod(m_clientId, "SystemLevelDeactivateV2", inArgs, outArgs);
   PIIOConcMaintDataBean db = (PIIOConcMaintDataBean) outArgs.get("encodedPIIOConcMaintDataBean");
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "<- IdpIOConcMaint.systemLevelDeactivateV2");
   return db;
}

/**
 * Hot FRU support
 */
public PIIOConcMaintDataBean deactivateHotFRU(String locationCode, int fruType) throws PIHscClientException
{
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "IdpIOConcMaint.deactivateHotFRU ->");
   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   inArgs.put("LocationCode",locationCode);
   inArgs.put("FruType", new UnsignedInt32(fruType));

   s_cv2.callAdapterMethod(m_clientId, "DeactivateHotFRU", inArgs, outArgs);
   PIIOConcMaintDataBean db = (PIIOConcMaintDataBean) outArgs.get("encodedPIIOConcMaintDataBean");
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "<- IdpIOConcMaint.deactivateHotFRU");
   return db;
}

public PIIOConcMaintDataBean deactivateHotFRUV2(String locationCode, int fruType, UnsignedInt32 options) throws PIHscClientException
{
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "IdpIOConcMaint.deactivateHotFRU ->");
   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   inArgs.put("LocationCode",locationCode);
   inArgs.put("FruType", new UnsignedInt32(fruType));
   // As in systemLevelDeactivateV2, options is the only argument added to the base request.
   inArgs.put("options", options);
   
   s_cv2.callAdapterMethod(m_clientId, "DeactivateHotFRUV2", inArgs, outArgs);
   PIIOConcMaintDataBean db = (PIIOConcMaintDataBean) outArgs.get("encodedPIIOConcMaintDataBean");
   com.ibm.hsc.common.util.Trace.trace("accmhscT", "<- IdpIOConcMaint.deactivateHotFRU");
   return db;
}




   
   
   

/**
 * Shared path for requests whose only input is a domain location code: traceName labels the trace
 * lines, methodName selects the adapter method. For example, resetServiceLock traces
 * "resetServiceLock" and invokes "ResetServiceLock", and the caller gets the bean's data table.
 */
private Hashtable issueCmRequest(String domainLocCode, String traceName, String methodName) throws PIHscClientException
{
   com.ibm.hsc.common.util.Trace.trace("accmhscT","-> " + s_myClassName + "." + traceName);

   HashMap inArgs  = new HashMap();
   HashMap outArgs = new HashMap();

   inArgs.put("DomainLocCode", domainLocCode);

   traceDEBUG("accmhscD","Executing provider method.. ");
   debug("Executing provider method \"" + methodName + "\"...");

   // Any PIHscClientException from the router propagates before the exit trace, so a failed call
   // leaves only the entry trace line.
   s_cv2.callAdapterMethod(m_clientId,methodName,inArgs,outArgs);

   // The response must arrive under CmRespBean; a missing entry makes the getData call throw
   // NullPointerException.
   com.ibm.hmc.propertybean.cec.CmIOResponseBean bean = (com.ibm.hmc.propertybean.cec.CmIOResponseBean) outArgs.get("CmRespBean");

   com.ibm.hsc.common.util.Trace.trace("accmhscT","<- " + s_myClassName + "." + traceName);
   return bean.getData();}

private void debug(Object s)
{
   // Uses println on stderr, so each message ends its own line.
   if( true == s_debug )
      System.err.println(s_myClassName + ": " + s);
   return;
}
private void info(Object s)
{
   // Uses print on stdout without a newline, so consecutive messages run together.
   if( true == s_debug )
      System.out.print(s_myClassName + ": " + s);
   return;
}
private void traceDEBUG(String traceMask,Object traceThis)
{
   // Writes only when the trace level is 3 or higher, so routine runs skip the detail line.
   if( com.ibm.hsc.common.util.Trace.LEVEL >= 3 )
      com.ibm.hsc.common.util.Trace.trace(traceMask,traceThis);
   return;
}


}
