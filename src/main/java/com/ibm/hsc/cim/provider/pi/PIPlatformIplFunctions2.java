package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.fsp.cmdhelpers.FspCecPlatformIplParms;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.HashMap;
import java.util.Vector;

import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * The platform IPL parameters for PIPlatformIplParmsMethProv2, with plain values: the parameters
 * read go out as one table of the names that PIPlatformIplFunctions gives its CIM properties; the
 * parameters to set come in as one bean holding the next values under those names (those it does
 * not hold stay as they are) and the side under "IplSide" (default PRIMARY).
 */
public class PIPlatformIplFunctions2 {

    private static final String IPL_SIDE = "IplSide";

    static void getPlatformIplParameters(FspCmdHelper cmdHelper, Vector outParams, Vector inParams)
            throws PIHscServerException {
        outParams.add(readParameters(cmdHelper, (String) inParams.elementAt(0), false));
    }

    static void getPlatformIplParametersSPPL(FspCmdHelper cmdHelper, Vector outParams, Vector inParams)
            throws PIHscServerException {
        outParams.add(readParameters(cmdHelper, (String) inParams.elementAt(0), true));
    }

    static void setPlatformIplParameters(FspCmdHelper cmdHelper, FSPCmdMgr cmdMgr, Vector inParams)
            throws PIHscServerException {
        writeParameters(cmdHelper, cmdMgr, (PropertyBean) inParams.elementAt(0), false);
    }

    static void setPlatformIplParametersSPPL(FspCmdHelper cmdHelper, FSPCmdMgr cmdMgr, Vector inParams)
            throws PIHscServerException {
        writeParameters(cmdHelper, cmdMgr, (PropertyBean) inParams.elementAt(0), true);
    }

    /** The original IPL side of the FSP that inParams[0] names, 0xFF where it is not known. */
    static void GetOriginalPlatformIplSide(OmSysMgr sysMgr, Vector outParams, Vector inParams)
            throws PIHscServerException {
        Vector cimIn = new Vector();
        CIMValue target = new CIMValue(inParams.elementAt(0));
        cimIn.add(GlobalConfig.callMethodsWithValues ? (Object) target : new CIMProperty("fspTarget", target));
        Vector cimOut = new Vector();
        PIPlatformIplFunctions.GetOriginalPlatformIplSide(sysMgr, cimOut, cimIn);
        HashMap out = new HashMap();
        Object side = cimOut.elementAt(0);
        out.put("fspSide", ((side instanceof CIMProperty) ? ((CIMProperty) side).getValue() : (CIMValue) side).getValue());
        outParams.add(out);
    }

    private static HashMap readParameters(FspCmdHelper cmdHelper, String side, boolean sppl)
            throws PIHscServerException {
        FspCecPlatformIplParms p;
        try {
            p = cmdHelper.getPlatformIplParameters(side, sppl);
        } catch (PIHscCmdMgrException cme) {
            throw new PIHscServerException("0203", new String[] { Integer.toString(cme.getStatus()) }, cme);
        }
        HashMap out = new HashMap();
        out.put("CurrKeylockPos", p.getCurrKeylockPos());
        out.put("NextKeylockPos", p.getNextKeylockPos());
        out.put("CurrIplSide", p.getCurrIplSide());
        out.put("NextIplSide", p.getNextIplSide());
        out.put("CurrFspmOsIplMode", p.getCurrFspmOsIplMode());
        out.put("NextFspmOsIplMode", p.getNextFspmOsIplMode());
        out.put("CurrIplSpeed", p.getCurrIplSpeed());
        out.put("CurrIplSpeedOverride", p.getCurrIplSpeedOverride());
        out.put("NextIplSpeed", p.getNextIplSpeed());
        out.put("NextIplSpeedOverride", p.getNextIplSpeedOverride());
        out.put("CurrCecIplAttributes", p.getCurrCecIplAttributes());
        out.put("CurrCecIplMajorType", p.getCurrCecIplMajorType());
        out.put("CurrCecIplMinorType", p.getCurrCecIplMinorType());
        out.put("CurrHypervisorIplState", p.getCurrHypervisorIplState());
        out.put("NextHypervisorIplState", p.getNextHypervisorIplState());
        out.put("CurrFspmLparBootMode", p.getCurrFspmLparBootMode());
        out.put("NextFspmLparBootMode", p.getNextFspmLparBootMode());
        out.put("CurrFspBootAttributes", p.getCurrFspBootAttributes());
        out.put("CurrFspBootMajorType", p.getCurrFspBootMajorType());
        out.put("CurrFspBootMinorType", p.getCurrFspBootMinorType());
        if (sppl) {
            out.put("NextSPPLValue", p.getNextSPPLValue());
        }
        return out;
    }

    private static void writeParameters(FspCmdHelper cmdHelper, FSPCmdMgr cmdMgr, PropertyBean bean, boolean sppl)
            throws PIHscServerException {
        String side = (bean.getProperty(IPL_SIDE) == null) ? "PRIMARY" : (String) bean.getProperty(IPL_SIDE);
        HMCLogger.log("PIPlatformIplFunctions2.setPlatformIplParameters " + side);
        try {
            PIPlatformIplFunctions.setPlatformIplParameters(cmdHelper, cmdMgr, side,
                    (UnsignedInt8) bean.getProperty("NextKeylockPos"),
                    (UnsignedInt8) bean.getProperty("NextHypervisorIplState"),
                    (UnsignedInt8) bean.getProperty("NextIplSide"),
                    (UnsignedInt8) bean.getProperty("NextIplSpeed"),
                    (UnsignedInt8) bean.getProperty("NextIplSpeedOverride"),
                    (UnsignedInt8) bean.getProperty("NextFspmOsIplMode"),
                    (UnsignedInt8) bean.getProperty("NextFspmLparBootMode"),
                    sppl ? (UnsignedInt16) bean.getProperty("NextSPPLValue") : null, sppl);
        } catch (PIHscCmdMgrException cme) {
            throw new PIHscServerException("0203", new String[] { Integer.toString(cme.getStatus()) }, cme);
        }
    }
}
