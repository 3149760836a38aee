package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

///////////////////////////////////////////////////////////////////////////////
//
// Class:         PIActivateSystemProfileMethProv2
// Package:       com.ibm.hsc.cim.provider.pi
//
// Class Overview:
// Method Provider for IBMHSC_ComputerSystem.ActivateSystemProfile() method.
//
///////////////////////////////////////////////////////////////////////////////

public class PIActivateSystemProfileMethProv2 extends PIHscMProviderBase2
{

	private static final String CLASS_NAME = " PIActivateSystemProfileMethProv2";

	/////////////////////////////////////////////////////////////////////////////
	//
	// method:     invokeMethodImpl
	//
	// Overview: Invokes the method specified by "methodName"
	//
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public UnsignedInt8 invokeMethodImpl( RClientObjectId rid,
							   String methodName,
							   Vector inParms,
							   Vector outParms ) 
		throws PIHscServerException, CIMException
	{

		HMCLogger.log("->  PIActivateSystemProfileMethProv2 methodName: "+methodName+"  rid: " + rid);

		Trace.trace ( "apsphscT", " PIActivateSystemProfileMethProv2.invokeMethod ->");

		OmCecMgr cecMgr = OmCecMgr.getCecMgr( rid );
		String cecName = cecMgr.getCecName();
		
		if (Trace.LEVEL >= 2)
			Trace.trace("apsphscF","CEC name : " + cecName);

		// This check sits outside the try, so the finally below does not trace the exit. The trace
		// inside the branch covers it. The class name matches regardless of case.
		if( !( "IBMHSC_ComputerSystem".equalsIgnoreCase(rid.getClassName()) ) ) {
			// we are confused, the CIM Request passed the XML ParseHandler, yet was directed to the wrong provider.
			// this is error MISSING_WRONG_PROVIDER
			if( Trace.LEVEL >= 1 ) {
				Trace.trace("apsphscF","Wrong method provider was called!");
				Trace.trace ( "apsphscT", "<-  PIActivateSystemProfileMethProv2.invokeMethod");
			}
			throw new PIHscServerException("1583",null);
		}

		try {
			// ActivateSystemProfile and CreateSysProfile match regardless of case, while
			// GetSystemProfileNames must match exactly.
			if( "ActivateSystemProfile".equalsIgnoreCase(methodName) ) {
				// The helper collects the CEC, CoD code and memdefrag locks, and lock() below
				// takes them together.
				int fspLockHelperKinds = 64;
					
				// Manage the locks for /FSP and /SYSMGR we need
				FspLockHelper fspLockHelper =  new FspLockHelper(cecMgr.getFspLockMgr(), fspLockHelperKinds);
				// Get a CEC lock for the cec and add it to the fspLockHelper list
				fspLockHelper.addCecLock( cecMgr.getObjectId() );
				fspLockHelper.addCecCoDCodeLock( cecMgr.getObjectId() );
				// Try to get the memdefrag locks.  If successful add to fspLockHelper list and don't retry
				fspLockHelper.addMemDefragCecLock(cecMgr.getObjectId(), 0, false);
				
				// lock() is inside this try, so unlock() runs whether locking or activation
				// succeeds or throws. The locks are released before the value reaches the caller.
				try {
					fspLockHelper.lock();

					// this path returns a return value, we need to release the lock before we return.
					UnsignedInt8 retVal = PISysProfileUtils2.activateSysProf(rid, inParms, outParms, cecName, fspLockHelper, false);
					return retVal;
				} finally {
					fspLockHelper.unlock();
				}
			} else if( "CreateSysProfile".equalsIgnoreCase(methodName) ) {
				return PISysProfileUtils2.createSystemProfile(cecMgr,inParms, rid);	  
			} else if ( "GetSystemProfileNames".equals(methodName) ) {
				PISysProfileUtils2.getSystemProfileNames( rid, outParms, cecMgr );
				return goodResponse();
			} else {
				// we are confused, the CIM request passed the XML ParseHandler, the correct provider was presumably called, but the method requested is unknown.
			    // this is error MISSING_WRONG_METHOD
				if( Trace.LEVEL >= 1 ) {
					Trace.trace("apsphscF","An unknown method name was called!");
					Trace.trace ( "apsphscT", "<-  PIActivateSystemProfileMethProv2.invokeMethod");
				}
				throw new PIHscServerException("1581", new String[] { methodName }, null);
			}
		} catch( RException re ) {
			// Repository errors from any branch are logged and rewrapped as 1585. A
			// PIHscServerException from a branch passes through unchanged.
			HSCLogUtils.serverLog(re,HSCLogUtils._SysProfileClassLogInfo);
			throw new PIHscServerException("1585",re);
		} finally {
		    // Runs on every exit from the try, including the unknown-method exception.
		    Trace.trace ( "apsphscT", "<-  PIActivateSystemProfileMethProv2.invokeMethod");
		    HMCLogger.log("<-  PIActivateSystemProfileMethProv2 methodName: "+methodName);
		}
	} // end of invokeMethod

}
