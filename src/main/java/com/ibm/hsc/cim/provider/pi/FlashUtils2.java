package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.client.PIBpaAcdlInfoBeanV2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.PropertyBean;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;
import com.ibm.hsc.objmgr.sys.OmSysMgr;

import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * The code update functions for PICodeUpdateMasterMethProv2: those of FlashUtils, which take
 * their inputs as CIM values and give a CIMValue, here with the plain input values of the
 * later providers and the return code as its UnsignedInt8; the outputs stay as FlashUtils
 * gives them, but those of the frames' concurrent code load, which reach FrameManagementImpl as
 * plain values (plain). Two queries of the service processor only this generation has.
 */
public class FlashUtils2 {

    /** The inputs in the form FlashUtils reads them (GlobalConfig.callMethodsWithValues). */
    private static Vector cim(Vector in) {
        Vector values = new Vector();
        for (int i = 0; i < in.size(); i++) {
            CIMValue value = new CIMValue(in.get(i));
            values.add(GlobalConfig.callMethodsWithValues ? (Object) value : new CIMProperty("param" + i, value));
        }
        return values;
    }

    /** FlashUtils's outputs of the concurrent code load, by position, and the types FrameManagementImpl reads. */
    private static final String[] ACDL_STATUS = { "ReturnCode", "ErrorData", "BPASide", "SystemStatusMode",
            "SystemStatusProgress", "NoOfFRUCompleted", "NoOfFRUToLoad", "LocationCode", "FruStatus",
            "ActualCodeLevel1", "ExpectedCodeLevel1", "ActualCodeLevel2", "ExpectedCodeLevel2" };
    private static final Class[] ACDL_STATUS_TYPES = { Byte.class, Integer.class, Byte.class, Byte.class, Byte.class,
            Byte.class, Byte.class, String.class, String.class, Short.class, Short.class, Integer.class, Integer.class };

    /**
     * FlashUtils's outputs (CIM properties, or with GlobalConfig.callMethodsWithValues values
     * without names) as one table of the names and types of their reader: a number as the type's,
     * a list (the FRUs) as its first entry, a bean in its string form as the bean.
     */
    private static UnsignedInt8 plain(CIMValue rc, Vector cimOut, Vector out, String[] names, Class[] types) {
        Hashtable values = new Hashtable();
        for (int i = 0; i < cimOut.size() && i < names.length; i++) {
            Object v = (cimOut.get(i) instanceof CIMProperty) ? ((CIMProperty) cimOut.get(i)).getValue() : cimOut.get(i);
            v = (v instanceof CIMValue) ? ((CIMValue) v).getValue() : v;
            v = (v instanceof Vector) ? (((Vector) v).isEmpty() ? null : ((Vector) v).get(0)) : v;
            if (v instanceof Number && types[i] != String.class) {
                Number n = (Number) v;
                v = (types[i] == Byte.class) ? (Object) n.byteValue() : (types[i] == Short.class) ? (Object) n.shortValue() : (Object) n.intValue();
            } else if (v != null) {
                v = (types[i] == String.class) ? v.toString() : PropertyBean.decode((String) v);
            }
            if (v != null) {
                values.put(names[i], v);
            }
        }
        out.add(values);
        return rc(rc);
    }

    private static UnsignedInt8 rc(CIMValue value) {
        Object rc = (value == null) ? null : value.getValue();
        return (rc == null || rc instanceof UnsignedInt8) ? (UnsignedInt8) rc : new UnsignedInt8(((Number) rc).shortValue());
    }

    static UnsignedInt8 startCodeUpdate(Vector in, OmSysMgr sysMgr, String name) throws PIHscServerException {
        return rc(FlashUtils.startCodeUpdate(cim(in), sysMgr, name));
    }

    static UnsignedInt8 beginCodeUpdate(Vector in, OmCecMgr cecMgr) throws PIHscServerException {
        return rc(FlashUtils.beginCodeUpdate(cim(in), cecMgr));
    }

    static UnsignedInt8 endCodeUpdate(Vector in, OmCecMgr cecMgr) throws PIHscServerException {
        return rc(FlashUtils.endCodeUpdate(cim(in), cecMgr));
    }

    static UnsignedInt8 readLID(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.readLID(cim(in), sysMgr));
    }

    static UnsignedInt8 readLIDPartial(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.readLIDPartial(cim(in), sysMgr));
    }

    static UnsignedInt8 writeLID(Vector in, OmSysMgr sysMgr, String name) throws PIHscServerException {
        return rc(FlashUtils.writeLID(cim(in), sysMgr, name));
    }

    static UnsignedInt8 writeLIDPartial(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.writeLIDPartial(cim(in), sysMgr));
    }

    static UnsignedInt8 codeUpdateComplete(Vector in, OmSysMgr sysMgr, String name) throws PIHscServerException {
        return rc(FlashUtils.codeUpdateComplete(cim(in), sysMgr, name));
    }

    static UnsignedInt8 refreshPLCKTimer(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.refreshPLCKTimer(cim(in), sysMgr));
    }

    static UnsignedInt8 commitCodeUpdate(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.commitCodeUpdate(cim(in), sysMgr));
    }

    static UnsignedInt8 rebootSP(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.rebootSP(cim(in), sysMgr));
    }

    static UnsignedInt8 deleteLID(Vector in, OmSysMgr sysMgr, String name) throws PIHscServerException {
        return rc(FlashUtils.deleteLID(cim(in), sysMgr, name));
    }

    static UnsignedInt8 setCodeUpdateOwner(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.setCodeUpdateOwner(cim(in), sysMgr));
    }

    static UnsignedInt8 getCodeUpdateStatus(Vector in, OmSysMgr sysMgr, Vector out) throws PIHscServerException {
        return rc(FlashUtils.getCodeUpdateStatus(cim(in), sysMgr, out));
    }

    static UnsignedInt8 readSpecialLID(Vector in, OmSysMgr sysMgr) throws PIHscServerException {
        return rc(FlashUtils.readSpecialLID(cim(in), sysMgr));
    }

    static UnsignedInt8 openPhypFile(Vector in, OmCecMgr cecMgr, Vector out) throws PIHscServerException {
        return rc(FlashUtils.openPhypFile(cim(in), cecMgr, out));
    }

    static UnsignedInt8 writePhypFile(Vector in, OmCecMgr cecMgr, Vector out) throws PIHscServerException {
        return rc(FlashUtils.writePhypFile(cim(in), cecMgr, out));
    }

    static UnsignedInt8 closePhypFile(Vector in, OmCecMgr cecMgr, Vector out) throws PIHscServerException {
        return rc(FlashUtils.closePhypFile(cim(in), cecMgr, out));
    }

    static UnsignedInt8 getFirmUpdateStatus(Vector in, OmCecMgr cecMgr, Vector out) throws PIHscServerException {
        return rc(FlashUtils.getFirmUpdateStatus(cim(in), cecMgr, out));
    }

    static UnsignedInt8 startFirmUpdate(Vector in, OmCecMgr cecMgr, Vector out) throws PIHscServerException {
        return rc(FlashUtils.startFirmUpdate(cim(in), cecMgr, out));
    }

    static UnsignedInt8 startACDL(Vector in, OmSysMgr sysMgr, Vector out) throws PIHscServerException {
        Vector cimOut = new Vector();
        return plain(FlashUtils.startACDL(cim(in), sysMgr, cimOut), cimOut, out, ACDL_STATUS, ACDL_STATUS_TYPES);
    }

    static UnsignedInt8 getACDLStatus(Vector in, OmSysMgr sysMgr, Vector out) throws PIHscServerException {
        Vector cimOut = new Vector();
        return plain(FlashUtils.getACDLStatus(cim(in), sysMgr, cimOut), cimOut, out, ACDL_STATUS, ACDL_STATUS_TYPES);
    }

    static UnsignedInt8 getACDLStatusV2(Vector in, OmFrameMgr frameMgr, Vector out) throws PIHscServerException {
        Vector cimOut = new Vector();
        return plain(FlashUtils.getACDLStatusV2(cim(in), frameMgr, cimOut), cimOut, out, new String[] { "encodedAcdlInfoBeanV2" }, new Class[] { PIBpaAcdlInfoBeanV2.class });
    }

    /** The lowest firmware (MIF) level the FSP of inputs[0] (MASTER, SLAVE) takes: output minMifLevel. */
    static UnsignedInt8 queryMinimumMifLevel(Vector in, OmSysMgr sysMgr, Vector out) throws PIHscServerException {
        Hashtable reply = sysMgr.getCmdMgr().doFSPCommand("QUERY_MINIMUM_MIF_LEVEL", null,
                FlashUtils.sendLocCode((String) in.elementAt(0)));
        Hashtable outHash = new Hashtable();
        if (reply.get("MIN_MIF_LEVEL") != null) {
            outHash.put("minMifLevel", reply.get("MIN_MIF_LEVEL"));
        }
        out.add(outHash);
        return new UnsignedInt8((short) 0);
    }

    /** The health of the FSP's concurrent core initialization: output health. */
    static UnsignedInt8 queryConcurrentCoreInitHealth(Vector in, OmSysMgr sysMgr, Vector out)
            throws PIHscServerException {
        Hashtable reply = sysMgr.getCmdMgr().doFSPCommand("QUERY_CONCURRENT_CORE_INIT_HEALTH", null,
                FlashUtils.sendLocCode((String) in.elementAt(0)));
        Hashtable outHash = new Hashtable();
        if (reply.get("HEALTH") != null) {
            outHash.put("health", reply.get("HEALTH"));
        }
        out.add(outHash);
        return new UnsignedInt8((short) 0);
    }
}
