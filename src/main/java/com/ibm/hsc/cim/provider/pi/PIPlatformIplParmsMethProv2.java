/*
 * Handles the same three platform IPL methods as the CIM-path provider, but the target comes as an
 * RClientObjectId and the work is done by PIPlatformIplFunctions2. The system name is taken with
 * _getObjectName and used to look up the system manager. State checks match the other provider: a
 * CEC must be ready for FSP commands, and a frame must be in state 1, 2 or 3 unless parameters are
 * only read. For get and set, a CEC manager that reports dynamic SPPL capability is routed to the
 * SPPL variants. The UnsignedInt8 result is always zero when no exception is thrown.
 */
package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * <p>
 * Java method provider for getting and setting the platform IPL parameters.
 */
public class PIPlatformIplParmsMethProv2 extends PIHscMProviderBase2 {

    // ===================================
    // Name of the methods we support
    private static final String METHOD_GET_PLATFORM_IPL_PARAMETERS = "GetPlatformIplParameters";
    private static final String METHOD_SET_PLATFORM_IPL_PARAMETERS = "SetPlatformIplParameters";
    private static final String METHOD_GET_ORIGINAL_PLATFORM_IPL_SIDE = "GetOriginalPlatformIplSide";

    private static final String TRACE_MASK = "apcshscT";

    public UnsignedInt8 invokeMethodImpl(RClientObjectId rid, String methodName,
            Vector inParams, Vector outParams) throws PIHscServerException {

        if (tracing(Trace.LEVEL)) {
            trace(TRACE_MASK, "-> PIPlatformIplParmsMethProv2.invokeMethodImpl");
        }
        // Always returned as 0; errors are reported only by exception.
        UnsignedInt8 response = new UnsignedInt8((short) 0);
        FSPCmdMgr cmdMgr = null;

        // ================================================================================
        // Verify the state of the object
        // ================================================================================
        String cecName = _getObjectName(rid);
        // If the manager is missing or of another type, no state check runs and null helper and
        // manager are passed on.
        OmSysMgr cecMgr = OmSysMgr.getSysMgr(cecName);
        FspCmdHelper cmdHelper = null;
        if (cecMgr != null && cecMgr instanceof OmCecMgr) {
            cmdHelper = ((OmCecMgr) cecMgr).getCmdHelper();
            cmdMgr = ((OmCecMgr) cecMgr).getCmdMgr();
            int ret = ((OmCecMgr) cecMgr).isReadyForFSPCmd(0);
            // Only -1 from isReadyForFSPCmd(0) counts as not ready.
            if (ret == -1) {
                HMCLogger.log("PIPlatformIplParmsMethProv2: CEC_NOT_IN_CORRECT_STATE");
                throw new PIHscServerException("022C", null);
            }
        }

        else if (cecMgr != null && cecMgr instanceof OmFrameMgr) {
            cmdHelper = ((OmFrameMgr) cecMgr).getCmdHelper();
            cmdMgr = ((OmFrameMgr) cecMgr).getCmdMgr();
            RObject cecInst = ((OmFrameMgr) cecMgr).getObject();
            int frameState = 0;
            try {
                // A failure reading State is wrapped under error 2521.
                frameState = ((UnsignedInt8) cecInst.getProperty("State")).intValue();
            } catch (RException re) {
                throw new PIHscServerException("2521", null, re);
            }
            HMCLogger.log("frameState = " + frameState);

            // For example, a frame in state 4 may still run GetPlatformIplParameters, but a set, a
            // side query or an unknown name throws 3077.
            if (!METHOD_GET_PLATFORM_IPL_PARAMETERS.equalsIgnoreCase(methodName)) {
                // HSCOP_STATE_READY = 1
                if (1 != frameState) {
                    // HSCOP_STATE_ORPHANED = 2
                    if (2 != frameState) {
                        // HSCOP_STATE_LOSTFSP = 3
                        if (3 != frameState) {
                            HMCLogger.log("Frame is in incorrect state!");
                            throw new PIHscServerException("3077");
                        }
                    }
                }
            }
        }
        if (METHOD_GET_PLATFORM_IPL_PARAMETERS.equalsIgnoreCase(methodName)) {
            HMCLogger.log("calling " + PIPlatformIplFunctions2.class.getSimpleName()
                    + ".getPlatformIplParameters()");
            // only a CEC can be dynamic SPPL capable; frames use the plain path
            if (!(cecMgr instanceof OmCecMgr) || !(((OmCecMgr) cecMgr).isPlatformDynamicSPPLCapable())) {
                PIPlatformIplFunctions2.getPlatformIplParameters(cmdHelper, outParams, inParams);
            } else {
                PIPlatformIplFunctions2.getPlatformIplParametersSPPL(cmdHelper, outParams, inParams);
            }
        } else if (METHOD_SET_PLATFORM_IPL_PARAMETERS.equalsIgnoreCase(methodName)) {
            HMCLogger.log("calling " + PIPlatformIplFunctions2.class.getSimpleName()
                    + ".setPlatformIplParameters()");
            // Same test as for the getter, so a frame manager, a missing manager or a CEC without
            // SPPL capability always takes the plain setter.
            if (!(cecMgr instanceof OmCecMgr) || !(((OmCecMgr) cecMgr).isPlatformDynamicSPPLCapable())) {
                PIPlatformIplFunctions2.setPlatformIplParameters(cmdHelper, cmdMgr, inParams);
            } else {
                PIPlatformIplFunctions2.setPlatformIplParametersSPPL(cmdHelper, cmdMgr, inParams);
            }
        } else if (METHOD_GET_ORIGINAL_PLATFORM_IPL_SIDE.equalsIgnoreCase(methodName)) {
            HMCLogger.log("calling " + PIPlatformIplFunctions2.class.getSimpleName()
                    + ".GetOriginalPlatformIplSIde()");
            // Receives the system manager rather than the command helper.
            PIPlatformIplFunctions2.GetOriginalPlatformIplSide(cecMgr, outParams, inParams);
        } else {
            // Any other method name fails with 1581, carrying the name.
            throw new PIHscServerException("1581", new String[] { methodName }, null);

        }
        return response;
    }

}
