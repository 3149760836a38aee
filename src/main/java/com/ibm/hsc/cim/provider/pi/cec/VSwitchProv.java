package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hsc.client.PIVSwitchDataBean;
import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.impl.VNetworkFacade;
import com.ibm.hsc.dir.impl.VSwitchDataFactory;
import com.ibm.hsc.dir.impl.VSwitchDataV1;
import com.ibm.hsc.fsp.cmdhelpers.FspVSwitchCmds;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.OmCecVSwitchUpdater;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50VSwitch;
import com.ibm.hsc.rep.v50.R50VirtualEthernet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.CIMOMHandle;

/**
 * The virtual ethernet switches of a managed system, as its FSP directory keeps them
 * ("ms.cec.vio.vnet.VSwitch": switch id to name, or to the name and mode), and the virtual
 * network methods of the system (createVSwitch ... through the router): a switch is set in the
 * hypervisor (SET_VIRTUAL_SWITCH_INFO, CLEAR_VIRTUAL_SWITCH_INFO) and the directory, then the
 * system's switch objects (IBMHSC_VSwitch, their VLANs) are read again from the hypervisor.
 */
public class VSwitchProv {

    /** the longest name of a switch (VSwitchDataV0) */
    private static final int MAX_VSWITCH_NAME_LENGTH = 24;

    private OmCecMgr mCecMgr;

    public VSwitchProv(OmCecMgr cecMgr, CIMOMHandle handle) {
        mCecMgr = cecMgr;
    }

    public VSwitchProv(OmCecMgr cecMgr) {
        mCecMgr = cecMgr;
    }

    /** Creates the switch of the name (vSwitchName) with the lowest free id; a name in use or too long is refused. */
    public void createVSwitch(Vector in) throws PIHscServerException, RException {
        String name = (String) in.get(0);
        if (name == null || name.length() == 0 || name.length() > MAX_VSWITCH_NAME_LENGTH) {
            throw new PIHscServerException("059F", new String[] { name, "" + MAX_VSWITCH_NAME_LENGTH }, null);
        }
        if (findSwitch(name) != null) {
            throw new PIHscServerException("2970", new String[] { "virtual switch " + name + " exists" }, null);
        }
        int id = 0;
        for (Iterator it = switches().iterator(); it.hasNext();) {
            id = Math.max(id, ((Number) ((RObject) it.next()).getProperty(R50VSwitch.Index_vSwitchID)).intValue() + 1);
        }
        setSwitch(new UnsignedInt8((short) id), name, null);
    }

    /**
     * Deletes the switch (vSwitchName) where no virtual ethernet adapter of a partition is on it;
     * else nothing changes and the adapters are given (references: partition name to its adapters).
     */
    public void deleteVSwitch(Vector in, Vector out) throws PIHscServerException, RException {
        RObject vSwitch = checkSwitch((String) in.get(0));
        UnsignedInt8 id = (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID);
        HashMap references = references(id, null);
        if (references.isEmpty()) {
            try {
                new OmCecVSwitchUpdater(mCecMgr).clearVSwitchInfo(id);
                new VNetworkFacade(mCecMgr).deleteVSwitch(id);
                new OmCecVSwitchUpdater(mCecMgr).update();
            } catch (PIHscCmdMgrException e) {
                throw new PIHscServerException("0204", null, e);
            }
        }
        out.add(table("references", references));
    }

    /** Renames the switch (vSwitchName) to newVSwitchName, keeping its mode. */
    public void setVSwitchName(Vector in) throws PIHscServerException, RException {
        RObject vSwitch = checkSwitch((String) in.get(0));
        String name = (String) in.get(1);
        if (name == null || name.length() == 0 || name.length() > MAX_VSWITCH_NAME_LENGTH) {
            throw new PIHscServerException("059F", new String[] { name, "" + MAX_VSWITCH_NAME_LENGTH }, null);
        }
        RObject other = findSwitch(name);
        if (other != null && other != vSwitch) {
            throw new PIHscServerException("2970", new String[] { "virtual switch " + name + " exists" }, null);
        }
        setSwitch((UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID), name,
                (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_desSwitchMode));
    }

    /** The VLANs of the switch (vSwitchName), each to the partitions whose adapters on the switch carry it (table). */
    public void getVLans(Vector in, Vector out) throws PIHscServerException, RException {
        RObject vSwitch = checkSwitch((String) in.get(0));
        HashMap table = new HashMap();
        Vector vlans = (Vector) vSwitch.getProperty(R50VSwitch.Index_vLanIDs);
        for (int i = 0; vlans != null && i < vlans.size(); i++) {
            table.put(vlans.get(i), new Vector(references((UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID),
                    (UnsignedInt16) vlans.get(i)).keySet()));
        }
        out.add(table("table", table));
    }

    /**
     * Removes the VLAN (vLanID) from the switch (vSwitchName) where no adapter carries it; else
     * nothing changes and the adapters are given (references).
     */
    public void deleteVLan(Vector in, Vector out) throws PIHscServerException, RException {
        RObject vSwitch = checkSwitch((String) in.get(0));
        UnsignedInt8 id = (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID);
        UnsignedInt16 vlan = (UnsignedInt16) in.get(1);
        Vector vlans = (Vector) vSwitch.getProperty(R50VSwitch.Index_vLanIDs);
        if (vlans == null || !vlans.contains(vlan)) {
            throw new PIHscServerException("2970", new String[] { "VLAN " + vlan + " is not on virtual switch " + in.get(0) }, null);
        }
        HashMap references = references(id, vlan);
        if (references.isEmpty()) {
            new OmCecVSwitchUpdater(mCecMgr).removeVLan(id, vlan);
        }
        out.add(table("references", references));
    }

    /**
     * The switches of the names (vSwitchName, all where empty) as options asks: 8 the switches, with
     * 16 each switch's VLANs (the default switch, 0, named "(Default)"), with 0x80 the partitions allowed
     * on each (1 their ids, 2 their names); always each switch's desired mode (des_mode).
     */
    public void getVLanViewModel(Vector in, Vector out) throws PIHscServerException, RException {
        Vector names = (Vector) in.get(0);
        int options = ((Number) in.get(2)).intValue();
        HashMap table = new HashMap();
        HashMap vlans = new HashMap();
        HashMap ids = new HashMap();
        HashMap lparNames = new HashMap();
        HashMap modes = new HashMap();
        for (Iterator it = switches().iterator(); it.hasNext();) {
            RObject vSwitch = (RObject) it.next();
            String name = (String) vSwitch.getProperty(R50VSwitch.Index_vSwitchName);
            UnsignedInt8 id = (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID);
            if (names != null && !names.isEmpty() && !names.contains(name)) {
                continue;
            }
            String viewName = (id.intValue() == 0) ? name + "(Default)" : name;
            Vector switchVlans = (Vector) vSwitch.getProperty(R50VSwitch.Index_vLanIDs);
            vlans.put(viewName, (switchVlans == null) ? new Vector() : new Vector(switchVlans));
            UnsignedInt8 mode = (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_desSwitchMode);
            modes.put(name, (mode == null) ? new UnsignedInt8((short) 0) : mode);
            if ((options & 0x80) != 0) {
                try {
                    UnsignedInt16[] allowed = new FspVSwitchCmds().getVSwitchLparsAllowedCmd(mCecMgr.getCmdMgr(), id);
                    String[] allowedNames = new String[allowed.length];
                    for (int i = 0; i < allowed.length; i++) {
                        OmLparMgr lparMgr = mCecMgr.getLparMgr(allowed[i].intValue());
                        allowedNames[i] = (lparMgr == null) ? null : lparMgr.getUserDefinedName();
                    }
                    ids.put(viewName, allowed);
                    lparNames.put(viewName, allowedNames);
                } catch (PIHscCmdMgrException e) {
                    throw new PIHscServerException("0204", null, e);
                }
            }
        }
        if ((options & 8) != 0) {
            HashMap view = new HashMap();
            if ((options & 16) != 0) {
                view.put(new UnsignedInt8((short) 16), vlans);
            }
            if ((options & 0x80) != 0) {
                HashMap access = new HashMap();
                access.put(new UnsignedInt8((short) 1), ids);
                access.put(new UnsignedInt8((short) 2), lparNames);
                view.put(new UnsignedInt8((short) -128), access);
            }
            table.put(new UnsignedInt8((short) 8), view);
        }
        table.put("des_mode", modes);
        out.add(table("table", table));
    }

    /** Allows the partitions of the bean's VSwitchAllowedLparIDs on its switch (VSwitchName) (SET_VIRTUAL_SWITCH_LPARS_ALLOWED). */
    public void setVSwitchLparAccessList(Vector in) throws PIHscServerException, RException {
        PIVSwitchDataBean bean = (PIVSwitchDataBean) in.get(0);
        RObject vSwitch = checkSwitch(bean.getVSwitchName());
        UnsignedInt16[] allowed = (UnsignedInt16[]) bean.getProperty("VSwitchAllowedLparIDs");
        try {
            new FspVSwitchCmds().setVSwitchLparsAllowedCmd(mCecMgr.getCmdMgr(),
                    (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID), (allowed == null) ? new UnsignedInt16[0] : allowed);
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException(e.getHscExId(), null, e);
        }
    }

    // the switch's mode
    /**
     * Sets the desired mode of the switch (vSwitchName) that the partitions of its trunk adapters serve:
     * newVSwitchMode VEPA 1, else VEB 0 (synchVSwitchMode sends its mode again).
     */
    public void setVSwitchMode(Vector in) throws PIHscServerException, RException {
        RObject vSwitch = checkSwitch((String) in.get(0));
        setSwitch((UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID), (String) in.get(0),
                new UnsignedInt8((short) ("VEPA".equals(in.get(1)) ? 1 : 0)));
    }

    /** The modes that the partition (viosLparId) can serve on the switch (vSwitchName) (GET_VIRTUAL_SWITCH_MODE_CAPABILITY). */
    public UnsignedInt8 getVSwitchModeCapability(Vector in) throws PIHscServerException, RException {
        RObject vSwitch = checkSwitch((String) in.get(0));
        try {
            return FspVSwitchCmds.getVSwitchModeCapability(mCecMgr.getCmdMgr(),
                    (UnsignedInt8) vSwitch.getProperty(R50VSwitch.Index_vSwitchID), (UnsignedInt16) in.get(1));
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
    }

    /** Sets the switch in the hypervisor and the directory, then reads the switches again. */
    private void setSwitch(UnsignedInt8 id, String name, UnsignedInt8 mode) throws PIHscServerException, RException {
        try {
            new OmCecVSwitchUpdater(mCecMgr).setVSwitchInfo(id, name, mode);
            if (mCecMgr.isVSNPhase2Supported()) {
                VSwitchDataFactory.addVSwitchDataV1(DirectoryManager.getInstance(mCecMgr).getDirectory());
                new VNetworkFacade(mCecMgr).setVSwitch(id, name, (mode == null) ? new UnsignedInt8((short) 0) : mode);
            } else {
                new VNetworkFacade(mCecMgr).setVSwitch(id, name);
            }
            new OmCecVSwitchUpdater(mCecMgr).update();
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
    }

    /** The partitions (by user-defined name, else by their Name, <id>*<system>) whose virtual ethernet adapters are on the switch, with the VLAN where one is given; their adapters. */
    private HashMap references(UnsignedInt8 switchId, UnsignedInt16 vlan) throws RException {
        TreeMap refs = new TreeMap();
        for (Iterator it = mCecMgr.getLparMgrHash().values().iterator(); it.hasNext();) {
            OmLparMgr lparMgr = (OmLparMgr) it.next();
            Vector veths = (lparMgr.getObject() == null) ? null : lparMgr.getObject().associators(144);
            for (int i = 0; veths != null && i < veths.size(); i++) {
                RObject veth = (RObject) veths.get(i);
                if (switchId.equals(veth.getProperty(R50VirtualEthernet.Index_vSwitchID))
                        && (vlan == null || vlan.equals(veth.getProperty(R50VirtualEthernet.Index_PVlanID)))) {
                    String name = (lparMgr.getUserDefinedName() == null) ? lparMgr.getLparName() : lparMgr.getUserDefinedName();
                    Vector adapters = (Vector) refs.get(name);
                    if (adapters == null) {
                        refs.put(name, adapters = new Vector());
                    }
                    adapters.add(veth.getProperty(R50VirtualEthernet.Index_DrcName));
                }
            }
        }
        return new HashMap(refs);
    }

    private Vector switches() throws RException {
        Vector v = mCecMgr.getObject().associators(101);
        return (v == null) ? new Vector() : v;
    }

    private RObject findSwitch(String name) throws RException {
        for (Iterator it = switches().iterator(); it.hasNext();) {
            RObject vSwitch = (RObject) it.next();
            if (vSwitch.getProperty(R50VSwitch.Index_vSwitchName).equals(name)) {
                return vSwitch;
            }
        }
        return null;
    }

    private RObject checkSwitch(String name) throws PIHscServerException, RException {
        RObject vSwitch = findSwitch(name);
        if (vSwitch == null) {
            throw new PIHscServerException("2970", new String[] { "virtual switch " + name + " does not exist" }, null);
        }
        return vSwitch;
    }

    private static HashMap table(String name, Object value) {
        HashMap out = new HashMap();
        out.put(name, value);
        return out;
    }

    /** switch id (UnsignedInt8) to switch name */
    public HashMap getVSwitchId2NameHash() throws CIMException, DirectoryException {
        return readSwitches(false);
    }

    /** switch name to switch id (UnsignedInt8) */
    public HashMap getVSwitchName2IdMap() throws DirectoryException {
        return readSwitches(true);
    }

    private HashMap readSwitches(boolean byName) throws DirectoryException {
        HashMap result = new HashMap();
        HashMap switches = (HashMap) VSwitchDataFactory.getVSwitchObject(
                DirectoryManager.getInstance(mCecMgr).getDirectory()).getData((byte) 1);
        if (switches != null) {
            for (Iterator it = switches.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                Object name = (e.getValue() instanceof Map) ? ((Map) e.getValue()).get(VSwitchDataV1.VSWITCH_NAME) : e.getValue();
                if (byName)
                    result.put(name, e.getKey());
                else
                    result.put(e.getKey(), name);
            }
        }
        return result;
    }
}
