/*
 * Handles the Capacity on Demand CIM methods for one managed system. It first checks that the
 * hypervisor reports the system capable of them and that the system's state is one of the allowed
 * values. It then sends GetFoDOrderInfo, SetFoDKey or GetFoDHistoryLog, matched without regard to
 * case, to PIFoDUtils.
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

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;

public class PIFoDMethProv extends PIHscMProviderBase
{
	
	@Override
	public CIMValue invokeMethodImpl(
			CIMObjectPath op,
			String methodName,
			Vector inParams,
			Vector outParams)
	throws PIHscServerException, CIMException 
	{
	
		HMCLogger.log("PIFoDMethProv.invokeMethod ->");
		Trace.trace("apcshscT", "PIFoDMethProv.invokeMethod ->");
		
		CIMValue response = new CIMValue(new UnsignedInt8((short) 1));
		
		// The managed system is found by the object name in the CIM object path.
		String cecName = PIHscProviderUtils.getObjName(op);
		OmCecMgr cecMgr = OmCecMgr.getCecMgr(cecName);
		FspCmdHelper cmdHelper = cecMgr.getCmdHelper ();
		RObject cecInst = cecMgr.getObject();
		PhypNodeCapabilities phypRuntimeCap = cecMgr.getPhypNodeCapabilities();
		
		if ( !phypRuntimeCap.isFodCapable() ) 
			throw new PIHscServerException("A000");
		
		//Make sure the CEC is in a state that allows FoD operations
		try {  
			int cecState = ((UnsignedInt8)cecInst.getProperty("State")).intValue();
			
        HMCLogger.log("In PIFoDMethProv ... cecState = " + cecState);
			
        /*
        * If the CEC is in recovery state, ask cecMgr.getCecState() for the *real* state.
        */
        if (251 == cecState) {
            HMCLogger.log("Cec in Recovery state - get *real* state");
            cecState = cecMgr.getCecState();
        }
			// If the state is not one of the three accepted values, error 9010 is thrown. The
			// catch below passes that exception on unchanged, and wraps any other failure as 2521
			// with the original as cause.
			if(!(1 == cecState || 
					17 == cecState ||
					16 == cecState ))
			{
				throw new PIHscServerException("9010");
			}
			

		} catch (Throwable t) {
			t.printStackTrace();
			if ( t instanceof PIHscServerException ) 
				throw (PIHscServerException)t;
			throw new PIHscServerException(
					"2521", null, t);
		}
		
		if ("GetFoDOrderInfo".equalsIgnoreCase(methodName)){
			try{
				// Each branch logs a failure and rethrows a PIHscServerException as is. Any other
				// Throwable is wrapped with its own code: A001 here, A002 for SetFoDKey and 9001
				// for GetFoDHistoryLog.
				response = PIFoDUtils.getFoDOrderInfo(cecMgr, inParams, outParams);
			} catch ( Throwable e ) {
				HSCLogUtils.serverLog ( e, HSCLogUtils._CECClassLogInfo );
				e.printStackTrace();
				if ( e instanceof PIHscServerException ) 
					throw (PIHscServerException)e;
				throw new PIHscServerException(
					"A001",e);
			}
			
		} else if ("SetFoDKey".equalsIgnoreCase(methodName)){
			try{
				response = PIFoDUtils.setFoDKey(cecMgr, inParams, outParams);
			} catch ( Throwable e ) {
				HSCLogUtils.serverLog ( e, HSCLogUtils._CECClassLogInfo );
				e.printStackTrace();
				if ( e instanceof PIHscServerException ) {
					HMCLogger.log("PIHscServerException thrown: " + e);
					throw (PIHscServerException)e;
				}
				throw new PIHscServerException(
				"A002",e);
			}
		} else if ("GetFoDHistoryLog".equalsIgnoreCase(methodName)){
			try{
				response = PIFoDUtils.getFoDHistoryLog(cmdHelper, outParams);
			} catch ( Throwable e ) {
				HSCLogUtils.serverLog ( e, HSCLogUtils._CECClassLogInfo );
				e.printStackTrace();
				if ( e instanceof PIHscServerException ) {
					HMCLogger.log("PIHscServerException thrown: " + e);
					throw (PIHscServerException)e;
				}
				throw new PIHscServerException(
				"9001",e);
			}
		} else {
			// An unknown method name is reported with error 1581, passing the name as the message
			// argument.
			throw new PIHscServerException(
				"1581", new String[] {methodName}, null);
		}
		Trace.trace("apcshscT", "<-- PIFoDMethProv.invokeMethod");
		return response;
	}
	
}
