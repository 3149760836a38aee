package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50ComputerSystem;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIHugePageMemoryFunctions2 {

    /**
     * Validates the request against the CEC's huge page properties, checks its state, then sends
     * the request under an FSP lock. Only PIHscServerException reaches the caller: any other
     * throwable is printed while the properties are read, and reported as 1585 from the request.
     */
    public static UnsignedInt8 setHugePages(OmCecMgr omCec,	 Vector inParams, Vector outParams)
    				throws PIHscServerException {
        UnsignedInt16 numHugePages = (UnsignedInt16)inParams.elementAt(0);
        //validation of huge page capabilities and max number of huge pages
        try {
    		RObject cecObj = omCec.getObject();
    		UnsignedInt8 hugePageSupportFlag = (UnsignedInt8)
    				cecObj.getProperty(R50ComputerSystem.Index_HugePageSupportFlag);
    		// A missing support flag skips this check. Only the value 1 is rejected here.
    		if(hugePageSupportFlag != null){
    			int val = hugePageSupportFlag.shortValue();
			HMCLogger.log("setHugePages.HugePageCapability="+val);
    			// capable, but the system has not been IPLed yet
    			if(val == 1) {
    			HMCLogger.log("HP capable but system must IPL atleast once");
        			throw new PIHscServerException("023B", null);
    			}
    		}
    		UnsignedInt16 maxNumHugePages = (UnsignedInt16)cecObj.getProperty(R50ComputerSystem.Index_MaxNumberHugePages);
    		// The limit is checked only when both values are present. Asking for exactly the
    		// maximum is allowed.
    		if(maxNumHugePages != null && numHugePages != null) {
    			//if input properties not null
    			//validate
    			int iMaxNumHugePages = maxNumHugePages.intValue();
    			int iInputHugePages = numHugePages.intValue();
    			if(iInputHugePages > iMaxNumHugePages){
    				throw new PIHscServerException("040B",
					new String[]{maxNumHugePages.toString()}, null);
    			}
    		}
    	} catch(Throwable t) {
    		t.printStackTrace();
    		if(t instanceof PIHscServerException) {
    			throw (PIHscServerException)t;
    		}
    	}
    	//Make CEC state check
    	checkCecState(omCec);
	FspLockHelper flh = null;
	// lock type for the FSP lock
	int lock = 64;
	//now make command call to fsp
    	try {
		flh = new FspLockHelper(omCec.getFspLockMgr(), lock);
		// The lock must be held before the command is sent and is released in the finally block
		// below.
		flh.addHugePageLock(omCec.getObjectId());
		flh.lock();

		HMCLogger.log("HP.Calling requestHugPages");
		omCec.getCmdHelper().requestHugePages(numHugePages);
			
		HMCLogger.log("HP.request Huge Pages over");
	} catch (Throwable t) {
		t.printStackTrace();
		if(t instanceof PIHscServerException) {
    			throw (PIHscServerException)t;
    		}
		HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
		throw new PIHscServerException("1585", t);
	} finally {
		// Unlock errors are logged and swallowed, so they never replace the request's outcome or
		// the return value.
		try {	
			if(flh != null) {
			HMCLogger.log("HP.Releasing the FSP LOCK");
			flh.unlock();
		}
		Trace.trace("aplphscT", "<- PIHugePageMemoryFunctions.setHugePages");
		} catch(Throwable t) {
			HMCLogger.log("HP.caught exception when release the FSP lock");
			t.printStackTrace();
		}
	}
        return new UnsignedInt8((short) 0);
    }

    // Check that the CEC is in state 3
    static void checkCecState(OmCecMgr omCec) throws PIHscServerException {
	int powerState = 0;
	try {
	// A missing State property fails the cast or unboxing and is reported as 1585. The catch
	// always throws, so the initial 0 is never compared.
	powerState = ((UnsignedInt8)omCec.getObject().getProperty(R50ComputerSystem.Index_State)).intValue();
		HMCLogger.log("The state of the cec is :"+powerState);
	} catch (Throwable t) {
		if(t instanceof PIHscServerException) {
    			throw (PIHscServerException)t;
    		} else {
                    HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
                    throw new PIHscServerException("1585",t);
                    
		}
	}
    	if(3 != powerState)
		throw new PIHscServerException("3421", null);
    }
    
    /**
     * The capability and state checks come before inParams is read, so they are reported even when
     * the parameters are malformed.
     */
    public static void setHugePageMemoryPool(OmCecMgr omCec, Vector inParams, Vector outParams)
            throws PIHscServerException {
    	
    	// make sure we support Huge Pages
    	if (!omCec.isHugePageSupported())
    		throw new PIHscServerException("0405", null);
    	// If not, error
    	
    	// make sure we support the api call
        if (!omCec.isSetHugePagePoolSupported())
        	throw new PIHscServerException("241B", null);
    	// If not, error
    	
    	// is the cec ready or in standby?
    	if (!omCec.isCecStateReadyOrStandby())
    		throw new PIHscServerException("3421", null);
    	// If not, error
    	
    	UnsignedInt16 numHugePages = (UnsignedInt16)inParams.elementAt(0);
    	UnsignedInt16 placementFlags = (UnsignedInt16)inParams.elementAt(1);

    	FspLockHelper flh = null;
    	
    	// lock type for the FSP lock
    	int lock = 64;
    	
    	try {

    		// setup for acquisition of the lock
    		flh = new FspLockHelper(omCec.getFspLockMgr(), lock);
    		flh.addMemLock(omCec.getObjectId());
    		flh.lock();

    		//  Now create the request to fsp and call
    		omCec.getCmdHelper().setHugePageMemoryPool(numHugePages, placementFlags);
	 	

    	} catch (Throwable t) {
    		// Anything other than PIHscServerException is reported as 241C. An exception from
    		// unlock in the finally block replaces the earlier one.
    		t.printStackTrace();
    		if(t instanceof PIHscServerException) {
    			throw (PIHscServerException)t;
    		} else {
    			throw new PIHscServerException("241C");
    		}

    	} finally {

    		if(flh != null) {
    			flh.unlock();
    		}
    	}
    	
    }

}
