/*
 * Handles the CIM methods that read or change a managed system's platform IPL parameters, and the
 * one that reads the original platform IPL side. invokeMethodImpl finds the system manager by the
 * Name key that getObjName pulls from the object path. It then checks state: a CEC manager must be
 * ready for FSP commands, and a frame manager's State property is read and checked. Last, it
 * dispatches on the method name, ignoring case, to PIPlatformIplFunctions with the manager's
 * command helper and command manager. Results go into outParams, and the returned value is always
 * a zero UnsignedInt8 when no exception is thrown.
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

import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * <p>
 * Java method provider for getting and setting the platform IPL parameters.
 */
@SuppressWarnings("unchecked")
public class PIPlatformIplParmsMethProv extends PIHscMProviderBase {

    // ===================================
    // Name of the methods we support
    private static final String METHOD_GET_PLATFORM_IPL_PARAMETERS = "GetPlatformIplParameters";
    /**
     * These names are matched with equalsIgnoreCase, so a caller may send them in any case.
     */
    private static final String METHOD_SET_PLATFORM_IPL_PARAMETERS = "SetPlatformIplParameters";
    private static final String METHOD_GET_ORIGINAL_PLATFORM_IPL_SIDE = "GetOriginalPlatformIplSide";

    /**
     * Mask passed to trace when the method is entered.
     */
    private static final String TRACE_MASK = "apcshscT";
    private static final boolean CALL_BY_VALUE = GlobalConfig.callMethodsWithValues;

    public CIMValue invokeMethodImpl(org.snia.wbem.cim.CIMObjectPath op, String methodName, java.util.Vector inParams,
            java.util.Vector outParams) throws com.ibm.hsc.common.exceptions.PIHscServerException, org.snia.wbem.cim.CIMException {

        if (tracing(Trace.LEVEL)) {
            trace(TRACE_MASK, "-> " + PIPlatformIplParmsMethProv.class.getSimpleName()
                    + ".invokeMethodImpl");
        }
        // Never changed below, so success always returns 0; every failure leaves as a
        // PIHscServerException instead.
        CIMValue response = new CIMValue(new org.snia.wbem.cim.UnsignedInt8((short) 0));
        FSPCmdMgr cmdMgr = null;

        // ================================================================================
        // Verify the state of the object
        // ================================================================================
        String cecName = getObjName(op);
        // If no manager is found, or it is neither a CEC nor a frame manager, both state checks
        // are skipped and cmdHelper and cmdMgr reach the dispatch as null.
        OmSysMgr cecMgr = OmSysMgr.getSysMgr(cecName);
        FspCmdHelper cmdHelper = null;
        if (cecMgr != null && cecMgr instanceof OmCecMgr) {
            cmdHelper = ((OmCecMgr) cecMgr).getCmdHelper();
            cmdMgr = ((OmCecMgr) cecMgr).getCmdMgr();
            // Only a result of -1 rejects the call; any other value lets the call proceed.
            int ret = ((OmCecMgr) cecMgr).isReadyForFSPCmd(0);
            if (ret == -1) {
                HMCLogger.log(PIPlatformIplParmsMethProv.class.getSimpleName()
                        + ": CEC_NOT_IN_CORRECT_STATE");
                throw new PIHscServerException("022C", null);
            }
        }

        else if (cecMgr != null && cecMgr instanceof OmFrameMgr) {
            cmdHelper = ((OmFrameMgr) cecMgr).getCmdHelper();
            cmdMgr = ((OmFrameMgr) cecMgr).getCmdMgr();
            RObject cecInst = ((OmFrameMgr) cecMgr).getObject();
            int frameState = 0;
            try {
                // The State property is cast straight to UnsignedInt8, and a repository failure
                // while reading it is wrapped under error 2521.
                frameState = ((UnsignedInt8) cecInst.getProperty("State")).intValue();
            } catch (RException re) {
                throw new PIHscServerException("2521", null, re);
            }
            HMCLogger.log("frameState = " + frameState);

            // Reading parameters is allowed in any frame state, while every other name must see
            // state 1, 2 or 3; with state 4, GetPlatformIplParameters proceeds but
            // SetPlatformIplParameters throws 3077, and so does an unknown name, before the 1581
            // check is reached.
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
            HMCLogger.log("calling " + PIPlatformIplFunctions.class.getSimpleName()
                    + ".getPlatformIplParameters()");
            // The getter takes outParams before inParams, while the setter below takes only
            // inParams plus the command manager.
            PIPlatformIplFunctions.getPlatformIplParameters(cmdHelper, outParams, inParams);
        } else if (METHOD_SET_PLATFORM_IPL_PARAMETERS.equalsIgnoreCase(methodName)) {
            HMCLogger.log("calling " + PIPlatformIplFunctions.class.getSimpleName()
                    + ".setPlatformIplParameters()");
            PIPlatformIplFunctions.setPlatformIplParameters(cmdHelper, cmdMgr, inParams);
        } else if (METHOD_GET_ORIGINAL_PLATFORM_IPL_SIDE.equalsIgnoreCase(methodName)) {
            HMCLogger.log("calling " + PIPlatformIplFunctions.class.getSimpleName()
                    + ".GetOriginalPlatformIplSIde()");
            // This call takes the system manager itself rather than its command helper.
            PIPlatformIplFunctions.GetOriginalPlatformIplSide(cecMgr, outParams, inParams);
        } else {
            // Names that match none of the three methods fail here, with the name passed as the
            // message argument.
            throw new PIHscServerException("1581", new String[] { methodName }, null);
        }
        return response;
    }

    // ******************************************************
    // extract key property
    // ******************************************************
    private String getObjName(org.snia.wbem.cim.CIMObjectPath cop) {
        // Scans the path keys in order and takes the first whose name is exactly "Name", case
        // sensitive, casting its value to String; with no such key the result is null, which is
        // then given to getSysMgr.
        org.snia.wbem.cim.CIMProperty cp = null;
        java.util.Vector keys;

        String name = null;
        keys = cop.getKeys();
        int j = keys.size();
        int i;
        for (i = 0; i < j; i++) {
            cp = (org.snia.wbem.cim.CIMProperty) keys.elementAt(i);
            if ((cp.getName()).equals("Name")) {
                name = (String) cp.getValue().getValue();
                break;
            }
        }
        return name;
    }
}
