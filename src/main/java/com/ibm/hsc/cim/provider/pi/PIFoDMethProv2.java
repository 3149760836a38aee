/*
 * Runs a managed system's FoD CIM method calls by handing each one to a PIFoDUtils2 helper. The
 * system manager is resolved from the object id. Before any method name is looked at, the system
 * must report FoD capability and be in an allowed state. The method name is then matched without
 * regard to case. Helper failures that are already PIHscServerException pass through unchanged,
 * and any other throwable is wrapped with an error code specific to that method.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.cec.PhypNodeCapabilities;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

/**
  * Method provider controller for FoD commands
  */
public class PIFoDMethProv2 extends PIHscMProviderBase2
{
    @Override
	public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams)
	throws PIHscServerException, CIMException
	{
		HMCLogger.log("PIFoDMethProv.invokeMethod ->"); 
		Trace.trace("apcshscT", "PIFoDMethProv.invokeMethod ->");
		
		// Every successful branch below replaces this value and an unknown name throws, so this
		// initial 1 is never returned.
		UnsignedInt8 response = new UnsignedInt8((short)1);
		
		String cecName      = PIHscProviderUtils2.getObjName(rid);
		
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);		
		
		// Initialize command helper
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper();
		
		RObject cecInst  = cecMgr.getObject();
		PhypNodeCapabilities phypRuntimeCap = cecMgr.getPhypNodeCapabilities();
		
		// This check sits outside the try, so A000 reaches the caller directly instead of being
		// rewrapped as 2521.
		if(!phypRuntimeCap.isFodCapable() )
		{
			throw new PIHscServerException("A000");  
		}
		
		// cec states that allow FoD operations
		
		try
		{
    		// The state comes from the stored object's property; a null or non-UnsignedInt8 value
    		// throws here and ends up wrapped as 2521.
    		int cecState  = ((UnsignedInt8)cecInst.getProperty("State")).intValue();
    		HMCLogger.log("In PIFoDMethProv ... cecState = " + cecState); 
    		
    		// For stored state 251 the manager is asked for the live state, and that value is
    		// checked instead.
    		if(251 == cecState)
    		{ 
    			HMCLogger.log("Cec in Recovery state - get *real* state");
    			cecState = cecMgr.getCecState();
    		}
    		
    		// Only states 1, 16 and 17 let the call continue; any other value, including a live
    		// state read after 251, raises 9010.
    		if ((1 == cecState) || (17 == cecState) || (16 == cecState))
    		{
    			// valid states for FoD operations
    		}
    		else
    		{
    			throw new PIHscServerException("9010");     
    		}
    	}
		catch(java.lang.Throwable y)
		{
		    y.printStackTrace();
		    // Lets the 9010 raised above keep its code instead of being turned into 2521.
		    if(y instanceof PIHscServerException)
		    {
		        throw (PIHscServerException)y;  
		    }
		    else
		    {
		        throw new PIHscServerException("2521", null, y);
		    }
		}
		
		if ("GetFoDOrderInfo".equalsIgnoreCase(methodName))
		{
		    try
		    {
		    	// Order info receives both parameter vectors, and the helper fills outParams.
		    	response = PIFoDUtils2.getFoDOrderInfo(cecMgr, inParams, outParams);
	    	}
		    catch (java.lang.Throwable y)
		    {
		        HSCLogUtils.serverLog(y, HSCLogUtils._CECClassLogInfo);
		    	y.printStackTrace();
		        if(y instanceof PIHscServerException)
		        { 
		            throw (PIHscServerException)y; 
		        } 
		        else 
		        { 
		            throw new PIHscServerException("A001", y); 
		        } 
		    } 
		}
		
		else if ("SetFoDKey".equalsIgnoreCase(methodName))
		{
			try
			{
				response = PIFoDUtils2.setFoDKey(cecMgr, inParams, outParams);
			}
			catch (java.lang.Throwable y)
			{
			    HSCLogUtils.serverLog(y, HSCLogUtils._CECClassLogInfo);
			    y.printStackTrace();
                if(y instanceof PIHscServerException)
                { 
                    HMCLogger.log("PIHscServerException thrown: " + y); 
                    throw (PIHscServerException)y; 
                } 
                else 
                { 
                    throw new PIHscServerException("A002", y); 
                }
			}		
		}
		
		else if ("GetFoDHistoryLog".equalsIgnoreCase(methodName))
		{
			try
			{
				// The history log takes only the command helper and outParams; inParams is not
				// used.
				response = PIFoDUtils2.getFoDHistoryLog(cmdHelper, outParams);
			}
			catch (java.lang.Throwable y)
			{
			    HSCLogUtils.serverLog(y, HSCLogUtils._CECClassLogInfo);
                y.printStackTrace();
                if(y instanceof PIHscServerException)
                { 
                    HMCLogger.log("PIHscServerException thrown: " + y); 
                    throw (PIHscServerException)y; 
                } 
                else 
                { 
                    throw new PIHscServerException("9001", y); 
                }
			}
		}
		else
		{
			
			// Names that match no branch are reported with the requested name as the message
			// argument.
			throw new PIHscServerException("1581", new String[] { methodName }, null);
		}
	
		// Only reached when the call succeeds, so failures leave no exit trace.
		Trace.trace("apcshscT", "<-- PIFoDMethProv.invokeMethod");
		return response;
	}

}
