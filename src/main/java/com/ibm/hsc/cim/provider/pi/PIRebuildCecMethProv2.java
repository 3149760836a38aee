/*
 * Serves RebuildCec for targets given as RClientObjectId, with the same flow as the CIM-path
 * version. The class name is read from the id, and a system manager with an available FSP is
 * required. The provider then calls updateCecAll(true) or updateFrameAll(true), and returns a zero
 * UnsignedInt8 as an Object.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

public class PIRebuildCecMethProv2 extends PIHscMProviderBase2 {
    public PIRebuildCecMethProv2() {
        HMCLogger.log("constructor here!!!!");
    }

    /**
     * The lock ID is the name that _getObjectName extracts from the id.
     */
    public String getLockingID(RClientObjectId rid, String action, Vector objs) {
        return _getObjectName(rid);
    }

    public Object invokeMethodImpl(RClientObjectId rid, String methodName, Vector inParams, Vector outParams) throws PIHscServerException {

        try {
            // Only the computer-system and frame classes restrict the method name; for those,
            // anything but rebuildcec, in any case, throws 1583.
            if ((rid.getClassName().equalsIgnoreCase("ibmhsc_computersystem")
                    || (rid.getClassName().equalsIgnoreCase("ibmhsc_frame"))) && !(methodName.equalsIgnoreCase("rebuildcec"))) {
                HMCLogger.log("new Wrong method being called");
                Trace.trace("apcshscT", "<- PIRebuildCecMethProv-invokemethod");
                throw new PIHscServerException("1583", null);
            }

            HMCLogger.log("In  new RebuildCec...");

            String cecName = _getObjectName(rid);
            OmSysMgr sysMgr = OmSysMgr.getSysMgr(cecName);

            if (sysMgr == null || !sysMgr.isFspAvailable()) {
                HMCLogger.log("new RebuildCec: CEC/BPA not in correct state");
                throw new PIHscServerException("022C");
            }

            // Managers other than CEC managers are cast to OmFrameMgr.
            if (sysMgr instanceof OmCecMgr) {
                ((OmCecMgr) sysMgr).updateCecAll(true);
            } else {
                ((OmFrameMgr) sysMgr).updateFrameAll(true);
            }

            return new org.snia.wbem.cim.UnsignedInt8((short) 0);
        } catch (RuntimeException re) {
            throw new PIHscServerException("01FF", re);
        }

    }
}
