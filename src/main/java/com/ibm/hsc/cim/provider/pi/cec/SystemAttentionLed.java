package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hsc.client.PILEDDataBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspLedFunctions;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The system attention LEDs of a CEC (GetPlatformSALed, SetPlatformSALed: the physical LED 1, the
 * virtual system LED 2, GET_SYSATTN_LED and SET_SYSATTN_LED) and the virtual attention LEDs of
 * its partitions (GET_LPAR_SYSATTN_LED, SET_LPAR_SYSATTN_LED).
 */
public class SystemAttentionLed {

    /** @param in the LED id */
    public static UnsignedInt8 getPlatformSALed(OmCecMgr cecMgr, Vector in) throws PIHscCmdMgrException {
        return new FspLedFunctions(cecMgr.getCmdMgr()).getServiceAttentionLedState((UnsignedInt8) in.get(0));
    }

    /** @param in the LED id and its new state */
    public static void setPlatformSALed(OmCecMgr cecMgr, Vector in) throws PIHscCmdMgrException {
        new FspLedFunctions(cecMgr.getCmdMgr()).setServiceAttentionLedState((UnsignedInt8) in.get(0), (UnsignedInt8) in.get(1));
    }

    /**
     * The partitions' LEDs in one bean, a record a partition (its id, name and state) in the order of their ids.
     * @param in the partitions' names, or ids where the flag is true (all partitions where none)
     */
    public static PILEDDataBean getVirtualPartitionSALEDInfo(OmCecMgr cecMgr, Vector in)
            throws PIHscServerException, PIHscCmdMgrException {
        TreeMap lpars = partitions(cecMgr, (List) in.get(0), Boolean.TRUE.equals(in.get(1)));
        FspLedFunctions led = new FspLedFunctions(cecMgr.getCmdMgr());
        PILEDDataBean bean = new PILEDDataBean();
        int i = 0;
        for (Iterator it = lpars.values().iterator(); it.hasNext(); i++) {
            OmLparMgr lpar = (OmLparMgr) it.next();
            UnsignedInt8 state = led.getLparAttentionLedState(lpar.getLparIndex());
            bean.setProperty("LparId", "" + lpar.getLparIndex(), i);
            bean.setProperty("LparName", lpar.getUserDefinedName(), i);
            bean.setProperty("State", state == null ? null : state.intValue() == 0 ? "off" : "on", i);
        }
        return bean;
    }

    /** @param in the partitions' names (or ids where the flag is true), their new states, the flag */
    public static void setVirtualPartitionSALEDStates(OmCecMgr cecMgr, Vector in) throws PIHscServerException, PIHscCmdMgrException {
        List names = (List) in.get(0);
        List states = (List) in.get(1);
        FspLedFunctions led = new FspLedFunctions(cecMgr.getCmdMgr());
        for (int i = 0; i < names.size(); i++) {
            OmLparMgr lpar = (OmLparMgr) partitions(cecMgr, names.subList(i, i + 1), Boolean.TRUE.equals(in.get(2))).firstEntry().getValue();
            led.setLparAttentionLedState(lpar.getLparIndex(), ((Integer) states.get(i)).intValue());
        }
    }

    /** The CEC's partitions of the names or ids, by id; a name that none has gives 8012, an id 8011. */
    private static TreeMap partitions(OmCecMgr cecMgr, List names, boolean isId) throws PIHscServerException {
        TreeMap lpars = new TreeMap();
        for (Iterator it = cecMgr.getLparMgrHash().values().iterator(); it.hasNext();) {
            OmLparMgr lpar = (OmLparMgr) it.next();
            if (names == null || names.isEmpty() || names.contains(isId ? "" + lpar.getLparIndex() : lpar.getUserDefinedName())) {
                lpars.put(Integer.valueOf(lpar.getLparIndex()), lpar);
            }
        }
        if (names != null && lpars.size() < names.size()) {
            throw new PIHscServerException(isId ? "8011" : "8012", new String[] { String.valueOf(names) }, null);
        }
        return lpars;
    }
}
