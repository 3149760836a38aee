/*
 * Serves the RebuildCec CIM method on a CEC or frame. getLockingID and invokeMethodImpl both
 * identify the system by the Name key of the object path, through _getObjectName. invokeMethodImpl
 * first rejects any other method name on the computer-system and frame classes. It then requires a
 * system manager whose FSP is available. After that it calls updateCecAll(true) for a CEC manager
 * or updateFrameAll(true) otherwise, and returns zero.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;

public class PIRebuildCecMethProv extends PIHscMProviderBase {


    /**
     * The lock ID is simply the system's Name key, or null when the path has none.
     */
    public String getLockingID(CIMObjectPath cop, String action, Vector objs) {
        return (_getObjectName(cop));
    }

    /**
     * Takes the first key named exactly "Name", case sensitive, and casts its value to String;
     * returns null if there is no such key.
     */
    private String _getObjectName(CIMObjectPath cop) {
        CIMProperty cp = null;
        String name = null;
        Vector keys = cop.getKeys();
        int j = keys.size();
        int i;
        for (i = 0; i < j; i++) {
            cp = (CIMProperty) keys.elementAt(i);
            if ((cp.getName()).equals("Name")) {
                name = (String) cp.getValue().getValue();
                break;

            }
        }
        return (name);
    }

    public CIMValue invokeMethodImpl(CIMObjectPath op, String methodName, Vector inParams, Vector outParams) throws PIHscServerException {


        try {
            // The method-name check runs only for these two class names, ignoring case; for
            // example, "foo" on ibmhsc_frame throws 1583, while other classes reach the rebuild
            // under any method name.
            if ((op.getObjectName().equalsIgnoreCase("ibmhsc_computersystem")
                    || (op.getObjectName().equalsIgnoreCase("ibmhsc_frame"))) && !(methodName.equalsIgnoreCase("rebuildcec"))) {
                HMCLogger.log("Wrong method being called");
                Trace.trace("apcshscT", "<- PIRebuildCecMethProv-invokemethod");
                throw new com.ibm.hsc.common.exceptions.PIHscServerException("1583", null);
            }

            HMCLogger.log("In RebuildCec...");

            String cecName = _getObjectName(op);
            OmSysMgr sysMgr = OmSysMgr.getSysMgr(cecName);

            if (sysMgr == null || !sysMgr.isFspAvailable()) {
                HMCLogger.log("RebuildCec: CEC/BPA not in correct state");
                throw new com.ibm.hsc.common.exceptions.PIHscServerException("022C");
            }

            // Any manager that is not a CEC manager is cast to OmFrameMgr, so another type would
            // raise ClassCastException and end up under 01FF.
            if (sysMgr instanceof OmCecMgr) {
                ((OmCecMgr) sysMgr).updateCecAll(true);
            } else {
                ((OmFrameMgr) sysMgr).updateFrameAll(true);
            }

            return new CIMValue(new org.snia.wbem.cim.UnsignedInt8((short) 0));
        } catch (RuntimeException re) {
            throw new PIHscServerException("01FF", re);
        }

    }
}
