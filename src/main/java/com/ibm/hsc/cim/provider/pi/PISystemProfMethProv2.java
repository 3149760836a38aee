/*
 * Dispatches CIM method calls made on a system profile instance to the matching system profile
 * helper. It first reads the owning CEC name from the instance's SystemName property and fetches
 * that CEC's manager. Update, validate, delete, name listing and data bean requests each go to
 * their own helper, and only validate runs while holding a CEC lock from the FSP lock manager.
 * Failures reach the caller as PIHscServerException: helper exceptions of that type pass through,
 * other throwables are wrapped in a fixed message code, and RException gets its own code.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt8;

public class PISystemProfMethProv2 extends PIHscMProviderBase2
{
    /**
     * Locks are keyed by the CEC name taken from the system profile object path, so calls on
     * profiles of the same CEC share one locking ID whatever the method name or parameters.
     */
    protected String getLockingID(RClientObjectId rid, String methName, Vector inParams) throws PIHscServerException, CIMException {
        return PIHscProviderUtils2.getCecNameFromSysProfileRid(rid);
    }
    
    @Override
    public UnsignedInt8 invokeMethodImpl(RClientObjectId rid,
                             String methName,
                             Vector inParams,
                             Vector outParams)
          throws PIHscServerException, CIMException
    {

        Trace.trace( "apsphscT","PISystemProfMethProv.invokeMethod ->");

        // Zero return code for the delete, name listing and data bean branches; update and
        // validate return their helper's own code instead.
        UnsignedInt8 response = new UnsignedInt8((short)0);

        RClientObject sysProfInst = CimomWrapper2.getInstance(rid);
        String cecName = (String)sysProfInst.getProperty("SystemName");

        OmCecMgr cecMgr;

        // This throw sits outside the try below, so the finally exit trace does not run and the
        // exit is traced here instead.
        if ( ! "IBMHSC_SystemProfile".equalsIgnoreCase(rid.getClassName()) ) {

            if ( 1 <= Trace.LEVEL ) {
                Trace.trace("apsphscF", "Wrong method provider was called!");
                Trace.trace( "apsphscT","<- PISystemProfMethProv.invokeMethod");
            }

            throw new PIHscServerException("1583", null);
        }

        // Create the cec object path
        RClientObjectId cecOp = new RClientObjectId("root/ibmhscS1_0",
                                                      "IBMHSC_ComputerSystem");

        cecOp.setKey( "CreationClassName", "IBMHSC_ComputerSystem");
        cecOp.setKey( "Name", cecName);

    	try {
            // An RException thrown anywhere in this try is rethrown as code 1585 with the cause
            // attached.
            cecMgr = OmCecMgr.getCecMgr(cecName);            // get the CEC manager for this CEC

            // The first two method names match case-insensitively and the other three need exact
            // case, so validatesysprofile is dispatched but deletesysprofile falls through to the
            // unknown-method error.
            if ( "UpdateSystemProfile".equalsIgnoreCase(methName) ) {
                UnsignedInt8 rc;
                try {
                    rc = PISysProfileUtils2.updateSysProf(rid, inParams);
                } catch (Throwable e) {
                	e.printStackTrace();
                    HSCLogUtils.serverLog(e, HSCLogUtils._SysProfileClassLogInfo);
                    if ( e instanceof PIHscServerException ) {
                        throw (PIHscServerException)e;
                    }
                    throw new PIHscServerException("09D4", null);
                }
                return rc;
            } else if ( "ValidateSysProfile".equalsIgnoreCase(methName) ) {
            	FspLockHelper fspLockHelper;       // HSC FSP lock helper
            	int lockType = 0;

            	fspLockHelper = new FspLockHelper(
		   	             cecMgr.getFspLockMgr(),        // FSP lock manager
			             lockType );            // type of locks

            	try {
                    // The CEC lock is registered and taken before validation, so the profile is
                    // validated while this CEC is held; the finally unlock runs on every exit from
                    // this block, including a failed lock() or a validation error mapped to 09CF.
                    fspLockHelper.addCecLock(cecMgr.getObjectId());
                    fspLockHelper.lock();

                    return PISysProfileUtils2.validateSysProfile(rid, outParams, cecName);    
                    
                } catch (Throwable e) {
                	e.printStackTrace();
                    HSCLogUtils.serverLog(e, HSCLogUtils._SysProfileClassLogInfo);
                    if ( e instanceof PIHscServerException ) {
                        throw (PIHscServerException)e;
                    }
                    throw new PIHscServerException("09CF", null);
                } finally {
                	fspLockHelper.unlock();
                }

            } else if ( "DeleteSysProfile".equals(methName) ) {
            	// Deletion goes through the instance provider's delete path and returns 0 whenever
            	// it does not throw.
            	PISystemProfileInstProv2 instProv = new PISystemProfileInstProv2();
            	instProv.deleteInstanceImpl(rid);
                return response;
            } else if ( "GetSystemProfileNames".equals(methName) ) {

                // Results are written into outParams, and the return code is 0 when no exception
                // is raised.
                PISysProfileUtils2.getSystemProfileNames(rid, outParams,
                                                                 cecMgr);
                return response;

            } else if ( "GetSystemProfileDataBean".equals(methName) ) {
  
                PISysProfileUtils2.getSystemProfileDataBean(rid,
                                                                    inParams,
                                                                    outParams,
                                                                    cecMgr);
                return response;

            } else {

                if ( 1 <= Trace.LEVEL ) {
                    Trace.trace("apsphscF", "An unknown method name was called!");
                    Trace.trace( "apsphscT","<- PISystemProfMethProv.invokeMethod");
                }

                // Code 1581 carries the unrecognized method name as its only argument.
                throw new PIHscServerException("1581", new String[] { methName }, null);
            }
        }
        catch (RException e) {
            throw new PIHscServerException("1585", e);

        }
        finally {

            // Exit trace for every path through the try, written whatever the trace level.
            Trace.trace( "apsphscT","<- PISystemProfMethProv.invokeMethod");
        }
    }
}
