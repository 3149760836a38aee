package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.BpaLedFunctions;
import com.ibm.hsc.fsp.cmdhelpers.FspLocationCodeInfo;
import com.ibm.hsc.objmgr.frame.OmFrameMgr;

import java.util.Arrays;
import java.util.Vector;

import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbemcfg.GlobalConfig;

/**
 * The identify indicators (LEDs) of a frame's FRUs for PIFrameMethProv: the location codes the
 * BPA knows with their FRU types, status and indicator state, and the indicators read and set by
 * location code.
 */
public class PILedFunctions {

    /** Outputs EnclosureMap, LocCodeList, FRUTypeList, ResourceStatusList, IndicatorStateList. */
    public static CIMValue GetAllLocCodeInfo(OmFrameMgr frameMgr, Vector outParams) throws PIHscServerException {
        Vector infos = new BpaLedFunctions(frameMgr.getCmdMgr()).getLocationCodeInfo(null);
        Vector enclosures = new Vector();
        Vector locCodes = new Vector();
        Vector fruTypes = new Vector();
        Vector status = new Vector();
        Vector states = new Vector();
        for (int i = 0; i < infos.size(); i++) {
            FspLocationCodeInfo info = (FspLocationCodeInfo) infos.get(i);
            String locCode = info.getLocationCode();
            enclosures.add((locCode == null || locCode.indexOf('-') < 0) ? locCode : locCode.substring(0, locCode.indexOf('-')));
            locCodes.add(locCode);
            fruTypes.add(info.getCCIN());
            status.add(info.getStatus());
            states.add(info.getIndicatorState());
        }
        out(outParams, "EnclosureMap", enclosures);
        out(outParams, "LocCodeList", locCodes);
        out(outParams, "FRUTypeList", fruTypes);
        out(outParams, "ResourceStatusList", status);
        out(outParams, "IndicatorStateList", states);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The location codes under the enclosure (Enclosure, all where null): LocCodeList, FRUTypeList, ResourceStatusList, IndicatorStateList. */
    public static CIMValue GetEnclosureLocationCodeInfo(OmFrameMgr frameMgr, Vector inParams, Vector outParams) throws PIHscServerException {
        Object enclosure = value(inParams, 0);
        Vector infos = new BpaLedFunctions(frameMgr.getCmdMgr()).getLocationCodeInfo(null);
        Vector[] lists = { new Vector(), new Vector(), new Vector(), new Vector() };
        for (int i = 0; i < infos.size(); i++) {
            FspLocationCodeInfo info = (FspLocationCodeInfo) infos.get(i);
            if (info.getLocationCode() != null && (enclosure == null || info.getLocationCode().startsWith(enclosure + "-"))) {
                lists[0].add(info.getLocationCode());
                lists[1].add(info.getCCIN());
                lists[2].add(info.getStatus());
                lists[3].add(info.getIndicatorState());
            }
        }
        out(outParams, "LocCodeList", lists[0]);
        out(outParams, "FRUTypeList", lists[1]);
        out(outParams, "ResourceStatusList", lists[2]);
        out(outParams, "IndicatorStateList", lists[3]);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /**
     * The FRU type (CCIN), status and indicator state of each location code of LocationCodeList, in
     * its order, as FRUTypeList, StatusList and IndicatorStateList; a location code the frame does
     * not have is refused (01FC).
     */
    public static CIMValue GetLocationCodeInfo(OmFrameMgr frameMgr, Vector inParams, Vector outParams) throws PIHscServerException {
        Vector wanted = in(inParams, 0);
        Vector infos = new BpaLedFunctions(frameMgr.getCmdMgr()).getLocationCodeInfo(null);
        Vector fruTypes = new Vector();
        Vector status = new Vector();
        Vector states = new Vector();
        for (int w = 0; w < wanted.size(); w++) {
            FspLocationCodeInfo found = null;
            for (int i = 0; i < infos.size() && found == null; i++) {
                found = wanted.get(w).equals(((FspLocationCodeInfo) infos.get(i)).getLocationCode()) ? (FspLocationCodeInfo) infos.get(i) : null;
            }
            if (found == null) {
                throw new PIHscServerException("01FC", new String[] { String.valueOf(wanted.get(w)) }, null);
            }
            fruTypes.add(found.getCCIN());
            status.add(found.getStatus());
            states.add(found.getIndicatorState());
        }
        out(outParams, "FRUTypeList", fruTypes);
        out(outParams, "StatusList", status);
        out(outParams, "IndicatorStateList", states);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The indicator state of each location code of LocCodeList, as IndicatorStateList. */
    public static CIMValue GetIdentifyIndicatorStates(OmFrameMgr frameMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        Vector locCodes = in(inParams, 0);
        BpaLedFunctions leds = new BpaLedFunctions(frameMgr.getCmdMgr());
        UnsignedInt8[] states = new UnsignedInt8[locCodes.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = leds.getIdentifyIndicatorState(new String[] { (String) locCodes.get(i) });
        }
        out(outParams, "IndicatorStateList", states);
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** Sets the indicator of each location code of LocCodeList to its IndicatorStateList entry. */
    public static CIMValue SetIdentifyIndicatorStates(OmFrameMgr frameMgr, Vector inParams) throws PIHscServerException {
        Vector locCodes = in(inParams, 0);
        Vector states = in(inParams, 1);
        BpaLedFunctions leds = new BpaLedFunctions(frameMgr.getCmdMgr());
        for (int i = 0; i < locCodes.size(); i++) {
            leds.setIdentifyIndicator(new String[] { (String) locCodes.get(i), String.valueOf(states.get(i)) });
        }
        return new CIMValue(new UnsignedInt8((short) 0));
    }

    /** The list at the index of the inputs (a CIMValue or CIMProperty of a Vector or an array). */
    private static Vector in(Vector inParams, int index) {
        Object value = value(inParams, index);
        return (value instanceof Object[]) ? new Vector(Arrays.asList((Object[]) value)) : (Vector) value;
    }

    /** The value at the index of the inputs (itself, or of a CIMValue or CIMProperty). */
    private static Object value(Vector inParams, int index) {
        Object value = inParams.elementAt(index);
        value = (value instanceof CIMProperty) ? ((CIMProperty) value).getValue() : value;
        return (value instanceof CIMValue) ? ((CIMValue) value).getValue() : value;
    }

    private static void out(Vector outParams, String name, Object value) {
        outParams.add(GlobalConfig.callMethodsWithValues ? (Object) new CIMValue(value)
                : new CIMProperty(name, new CIMValue(value)));
    }
}
