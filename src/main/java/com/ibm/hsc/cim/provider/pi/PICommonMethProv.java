package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.fsp.cmdhelpers.FspCecTime;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMDataType;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;
import org.snia.wbem.client.ProviderCIMOMHandle;
import org.snia.wbem.provider.InstanceProvider;
import org.snia.wbem.provider.MethodProvider;

/**
 *  Common methods for PI compatible classes.
 */
public class PICommonMethProv implements MethodProvider {

    private static final String CLASS_NAME = "PICommonMethProv";

    private ProviderCIMOMHandle mCIMOMHandle = null; // handle back to the CIMOM.
    private InstanceProvider mInstanceHandle = null; // get a SNIA instance provider via the CIMOM handle

    // PI# methods
    private static final String METHOD_GETCECTIME = "GetCecTime";

    /**
     * Initialize this provider.
     * @param ch handle back to the CIMOM
     */
    public void initialize(CIMOMHandle ch) throws CIMException {
        HMCLogger.log("********************");
        HMCLogger.log("In initialize...");
        // The handle must be a ProviderCIMOMHandle, or this cast throws ClassCastException.
        mCIMOMHandle = (ProviderCIMOMHandle) ch;
        mInstanceHandle = mCIMOMHandle.getInternalProvider();
        HMCLogger.log("End of initialize");
        HMCLogger.log("********************");
    }

    /**
    * This method must clean-up the resources used by this provider.
    */
    public void cleanup() throws CIMException {
        HMCLogger.log("********************");
        HMCLogger.log("In cleanup ... ");
        // Requires initialize to have run. A second cleanup, or one without initialize,
        // dereferences a null handle.
        mInstanceHandle.cleanup();
        mInstanceHandle = null;
        mCIMOMHandle = null;
        HMCLogger.log("End of cleanup");
        HMCLogger.log("********************");
    }

    /**
     * Invoke an extrinsic method.
     *
     * @param op The object path whose "Name" key identifies the target cec.
     * @param methodName The name of the extrinsic method.
     * @param inParams Input parameters in the form of a vector of properties.
     * @param outParams Output parameters in the form of a vector of properties.
     * @return a CIMValue object encapsulating the return code: 0 on success,
     *     1 for an unknown method, 2 if the cec time could not be read
     */
    public CIMValue invokeMethod(CIMObjectPath op, String methodName, Vector inParams, Vector outParams) throws CIMException {
        HMCLogger.log("PICommonMethProv.invokeMethodImpl: method: "+methodName+" op: "+op);
        int methodRC = 0;
        // Unlike the code-update provider, this name match is case-sensitive. An unknown method
        // returns 1 and leaves outParams untouched.
        if (methodName.equals(METHOD_GETCECTIME)) {
          String cecName = getCecName(op);
          OmCecMgr cecOmMgr = OmCecMgr.getCecMgr(cecName);
          UnsignedInt64 ct = getCecTime(cecOmMgr);
          CIMValue ctVal = null;
          if (ct != null) {
              ctVal = new CIMValue(ct, new CIMDataType(7));
            } else {
              methodRC = 2;
            }
          // CecTime is returned with a null value when the time could not be read
          outParams.setSize(1);
          outParams.setElementAt(new CIMProperty("CecTime", ctVal),0);
      } else {
        methodRC = 1;
      }

      UnsignedInt8 rtn = new UnsignedInt8((short) methodRC);
      return new CIMValue(rtn, new CIMDataType(1));
  }

  /**
   * Get cec time for a given cec.
   * @param cecObj instance of OmCecMgr for the cec 
   * @return cec time in milliseconds, or null on error.
   */
  protected static UnsignedInt64 getCecTime(OmCecMgr cecObj) {
      UnsignedInt64 ct = null;
      try {
        // Any Throwable, including Errors, is swallowed and turns into a null result, which the
        // caller reports as 2.
        FspCecTime fct = (cecObj.getCmdHelper()).getCecTimeOfDay(cecObj.getCecName());
        long cecTime = fct.getTimeInMillis();
        ct = new UnsignedInt64(String.valueOf(cecTime));
        HMCLogger.log("cecTime: "+fct.toString());
        HMCLogger.log("cecTime="+cecTime);
      } catch (Throwable se) {
        HMCLogger.log("cannot get cec time. return null to client.");
      }
      return ct;
  }

  private String getCecName(CIMObjectPath cop) {
      CIMProperty cp = null;
      String name = null;
      // The first key named exactly "Name" wins, and null is returned if there is none. Its value
      // must be a non-null String, or the cast or dereference throws.
      Vector keys = cop.getKeys();
      int j = keys.size();
      for (int i=0; i<j; i++) {
        cp = (CIMProperty) keys.elementAt(i);
        if (cp.getName().equals("Name")) {
          name = (String) cp.getValue().getValue();
          break;
        }
      }
      return name;
  }

    //
    // DEBUG PRINT
    private void jdebug(String msg) {
        // The message is appended with no separator, so callers supply any spacing they need.
        HMCLogger.log(CLASS_NAME + msg);
    }

}
