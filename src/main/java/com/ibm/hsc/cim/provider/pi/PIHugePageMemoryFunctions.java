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

import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * This class is the implementation of the custom method
 * setHugePages.
 * 
 * @ingroup hugePageMemoryFunction
 *
 */

public class PIHugePageMemoryFunctions {
    
	/**
	 * This is the implementation of the custom method
     *  setHugePages which request the firmware (fsp) for the huge pages
     *  
     * @param  cecMgr [in] object manager for the given cec
     * @param  inParams [in] it is a @ref CIMProperty having the number of huge pages
	 *  @param  outParams [out] it is not used
	 * 
	 * @return 0 on success; failures are reported by exception
	 */
    
    public static CIMValue setHugePages(OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException
    {
    	//Checking the huge page capability in the cec
    	try
        {
    		//checking whether supports huge page or not
            RObject mCecObj = cecMgr.getObject();
            // The flag may be absent, and then the capability check is skipped entirely.
            UnsignedInt8 hugePageProp = (UnsignedInt8)mCecObj.getProperty(R50ComputerSystem.Index_HugePageSupportFlag);
            if (hugePageProp != null)
            {
            	int hugePageCap = hugePageProp.shortValue();
            	HMCLogger.log("setHugePages.HugePageCapability=" + hugePageCap);
            	// Only the value 1 is rejected. A value of 0, or any value above 1, goes on to the
            	// state check.
            	if (hugePageCap ==0)		//not eligible for huge page support
                {
                }
                else if (hugePageCap == 1) //eligible for huge page support but platform needs to be IPLED first
                {
	                	HMCLogger.log("HP capable but system must IPL atleast once");
	                    throw new PIHscServerException("023B", null);
                }
            }
        }
    	catch (Throwable t1) {
    		t1.printStackTrace();
    		// Only PIHscServerException propagates. Other failures while reading the flag are
    		// printed and processing continues.
    		if(t1 instanceof PIHscServerException) {
    			throw (PIHscServerException)t1;
    		}
    	}
        // check whether the cec is in the required state
        checkCecState(cecMgr); 
        
        // get the input properties
        CIMProperty hugePagesProp = (CIMProperty)inParams.elementAt(0);
        // The first input parameter must be a CIMProperty holding an UnsignedInt16. Otherwise this
        // throws before any lock is taken.
        UnsignedInt16 hugePage = (UnsignedInt16)hugePagesProp.getValue().getValue();
        FspLockHelper fspLockHelper = null;
        int lockType=64;
          
        //the huge page lock is held while the firmware request runs and released afterwards
        try {
        	// If constructing the helper fails, fspLockHelper stays null and the finally block
        	// skips the unlock.
        	fspLockHelper = new FspLockHelper(cecMgr.getFspLockMgr(),lockType);
        	fspLockHelper.addHugePageLock(cecMgr.getObjectId());
        	fspLockHelper.lock();
        	HMCLogger.log("HP.Calling requestHugPages");	
        	//calling the firmware to request the huge pages
        	cecMgr.getCmdHelper().requestHugePages(hugePage);       	
        	HMCLogger.log("HP.request Huge Pages over");
        }
		catch (Throwable t) {
			t.printStackTrace();
			// Other throwables are logged and reported as 1585, so a failed request never returns 0.
			if(t instanceof PIHscServerException) {
    			throw (PIHscServerException)t;
    		}
			HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
			throw new PIHscServerException("1585", t);
		}
		finally {
			// Unlock failures are only logged, so they never replace an exception already thrown
			// above.
			try {
				if(fspLockHelper != null) {
					HMCLogger.log("HP.Releasing the FSP LOCK");
					fspLockHelper.unlock();
				}
				Trace.trace("aplphscT", "<- PIHugePageMemoryFunctions.setHugePages");
			}
			catch (Throwable t) {
				HMCLogger.log("HP.caught exception when release the FSP lock");
				t.printStackTrace();
			}
		}
        	
    	// Set the response code
    	return new CIMValue(new UnsignedInt8((short)0)); //getting 0 if everything is fine
    }
    
    /**
     * This function checks that the cec is in state 3 (no system power);
     * any other state is rejected.
     * 
     * @param cecMgr	it is @ref OmCecMgr correcsponds to given cec
     * @throws PIHscServerException
     */	
    static void checkCecState ( OmCecMgr cecMgr) throws PIHscServerException {

		int state = 0;
		try {
				// A missing State property makes intValue throw. Like any other read failure, it
				// is logged and reported as 1585.
				state = ((UnsignedInt8)cecMgr.getObject().getProperty(R50ComputerSystem.Index_State)).intValue();
				HMCLogger.log("The state of the cec is :"+ state);
		}
		catch(Throwable t) {
			if (t instanceof PIHscServerException) {
				throw (PIHscServerException)t;
			}
			HSCLogUtils.serverLog(t, HSCLogUtils._CECClassLogInfo);
			throw new PIHscServerException("1585", t);
		}

		// Only state 3 is accepted; every other state is rejected with 3421.
		if (3 != state)
			throw new PIHscServerException("3421", null);
	}
    
    
}
