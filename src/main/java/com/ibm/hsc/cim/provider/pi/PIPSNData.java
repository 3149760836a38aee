package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.client.PIPSNDataBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * The data of a frame's BPA private service network (PSN) for PIFrameMethProv: collected
 * (COLLECT_PSN_DATA), validated in a mode (VALIDATE_PSN_DATA) and its automatic validation
 * suspended (SUSPEND_PSN_AUTO_VALIDATION); each gives the BPA's reply fields as a PIPSNDataBean,
 * output "bean".
 */
public class PIPSNData {

    public CIMValue collectPSNData(OmFrameMgr frameMgr, Vector outParams) throws PIHscServerException {
        return psnCommand(frameMgr, "COLLECT_PSN_DATA", null, outParams);
    }

    /** inParams[0]: the validation mode. */
    public CIMValue validatePSNData(OmFrameMgr frameMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        Object mode = inParams.elementAt(0);
        mode = (mode instanceof CIMProperty) ? ((CIMProperty) mode).getValue() : mode;
        mode = (mode instanceof CIMValue) ? ((CIMValue) mode).getValue() : mode;
        return psnCommand(frameMgr, "VALIDATE_PSN_DATA", new String[] { String.valueOf(mode) }, outParams);
    }

    public CIMValue suspendAutoValidation(OmFrameMgr frameMgr, Vector outParams) throws PIHscServerException {
        return psnCommand(frameMgr, "SUSPEND_PSN_AUTO_VALIDATION", null, outParams);
    }

    private CIMValue psnCommand(OmFrameMgr frameMgr, String command, String[] args, Vector outParams)
            throws PIHscServerException {
        Hashtable reply = frameMgr.getCmdMgr().doBPACommand(command, args, 0);
        PIPSNDataBean bean = new PIPSNDataBean();
        for (Iterator it = reply.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            bean.setProperty((String) e.getKey(), e.getValue());
        }
        CIMValue value = new CIMValue(bean.encode());
        outParams.add(GlobalConfig.callMethodsWithValues ? (Object) value : new CIMProperty("bean", value));
        return new CIMValue(new UnsignedInt8((short) 0));
    }
}
