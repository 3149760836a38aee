package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.dir.fe.DirectoryObject;
import com.ibm.hsc.fsp.cmdhelpers.FspVSwitchCmds;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * The virtual switches of a CEC whose switches have a mode: section 1 maps the switch id to a map
 * of its name (VSWITCH_NAME) and desired switch mode (DES_SWITCH_MODE). Its bytes: short count,
 * then a switch: byte id, byte name length, the ASCII name, byte mode.
 */
public class VSwitchDataV1 extends VSwitchData {

    private static final long serialVersionUID = 1L;

    public static final String VSWITCH_NAME = "VSWITCH_NAME";

    public static final String DES_SWITCH_MODE = "DES_SWITCH_MODE";

    private HashMap<UnsignedInt8, HashMap> vSwitchMap = new HashMap<UnsignedInt8, HashMap>();

    public String getObjectName() {
        return VSwitchDataV0.OBJECT_NAME;
    }

    public Object getData(byte section) {
        return (section == 1) ? vSwitchMap : null;
    }

    public void setData(byte section, Object data) {
        if (section == 1) {
            vSwitchMap = (HashMap<UnsignedInt8, HashMap>) data;
        }
    }

    public ByteBuffer getBytes() {
        int size = 2;
        for (Iterator<HashMap> i = vSwitchMap.values().iterator(); i.hasNext();) {
            size += 3 + ((String) i.next().get(VSWITCH_NAME)).length();
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        buffer.putShort((short) vSwitchMap.size());
        for (Iterator<UnsignedInt8> i = vSwitchMap.keySet().iterator(); i.hasNext();) {
            UnsignedInt8 id = i.next();
            HashMap data = vSwitchMap.get(id);
            byte[] name = ((String) data.get(VSWITCH_NAME)).getBytes(StandardCharsets.US_ASCII);
            UnsignedInt8 mode = (UnsignedInt8) data.get(DES_SWITCH_MODE);
            buffer.put(id.byteValue());
            buffer.put((byte) name.length);
            buffer.put(name);
            buffer.put((mode == null) ? 0 : mode.byteValue());
        }
        buffer.rewind();
        return buffer;
    }

    public void readBytes(ByteBuffer buffer) throws DirectoryException {
        vSwitchMap = new HashMap<UnsignedInt8, HashMap>();
        int count = buffer.getShort();
        for (int i = 0; i < count; i++) {
            UnsignedInt8 id = new UnsignedInt8((short) (buffer.get() & 0xff));
            HashMap data = new HashMap();
            data.put(VSWITCH_NAME, getShortString(buffer));
            data.put(DES_SWITCH_MODE, new UnsignedInt8((short) (buffer.get() & 0xff)));
            vSwitchMap.put(id, data);
        }
    }

    /** Takes the other's switches: all of them with otherPriority, else those this one lacks. */
    public boolean merge(DirectoryObject otherObj, boolean otherPriority) {
        if (!(otherObj instanceof VSwitchDataV1)) {
            return false;
        }
        boolean updated = false;
        HashMap<UnsignedInt8, HashMap> other = ((VSwitchDataV1) otherObj).vSwitchMap;
        for (Iterator<UnsignedInt8> i = other.keySet().iterator(); i.hasNext();) {
            UnsignedInt8 id = i.next();
            if (otherPriority || !vSwitchMap.containsKey(id)) {
                vSwitchMap.put(id, (HashMap) other.get(id).clone());
                updated = true;
            }
        }
        return updated;
    }

    /** Tells the hypervisor the switches of the map, as VSwitchDataV0 does, each with its mode. */
    public void setVSwitchData(OmCecMgr cecMgr, HashMap<UnsignedInt8, String> names) throws PIHscCmdMgrException {
        Hashtable phypResponse = FspVSwitchCmds.getVSwitchInfo(cecMgr.getCmdMgr());
        Object[] phypVSwitches = (Object[]) phypResponse.get("VIRTUAL_ETHERNET_SWITCH_LIST");
        for (int i = 0; phypVSwitches != null && i < phypVSwitches.length; i++) {
            UnsignedInt8 id = (UnsignedInt8) ((Hashtable) phypVSwitches[i]).get("VSWITCH_ID");
            if (!names.containsKey(id)) {
                FspVSwitchCmds.clearVSwitchInfo(cecMgr.getCmdMgr(), id);
            }
        }
        for (Iterator<UnsignedInt8> i = names.keySet().iterator(); i.hasNext();) {
            UnsignedInt8 id = i.next();
            HashMap data = vSwitchMap.get(id);
            UnsignedInt8 mode = (data == null) ? null : (UnsignedInt8) data.get(DES_SWITCH_MODE);
            FspVSwitchCmds.setVSwitchInfo(cecMgr.getCmdMgr(), id, names.get(id),
                    (mode == null) ? new UnsignedInt8((short) 0) : mode);
        }
    }

    /** A new CEC's switches: switch 0, "ETHERNET0", in mode 0, told to the hypervisor. */
    public VSwitchData initialize(OmCecMgr cecMgr) throws DirectoryException {
        VSwitchDataV1 vSwitchData = new VSwitchDataV1();
        HashMap data = new HashMap();
        data.put(VSWITCH_NAME, "ETHERNET0");
        data.put(DES_SWITCH_MODE, new UnsignedInt8((short) 0));
        vSwitchData.vSwitchMap.put(new UnsignedInt8((short) 0), data);
        vSwitchData.restore(cecMgr, 1);
        return vSwitchData;
    }

    public void restore(OmCecMgr cecMgr, int restoreType) throws DirectoryException {
        HashMap<UnsignedInt8, String> names = new HashMap<UnsignedInt8, String>();
        for (Iterator<UnsignedInt8> i = vSwitchMap.keySet().iterator(); i.hasNext();) {
            UnsignedInt8 id = i.next();
            names.put(id, (String) vSwitchMap.get(id).get(VSWITCH_NAME));
        }
        try {
            setVSwitchData(cecMgr, names);
        } catch (PIHscCmdMgrException e) {
            throw new DirectoryException("DIRECTORY_RESTORE_EXCEPTION", new String[] { Integer.toString(restoreType) }, e);
        }
    }

    public StringBuffer toXML(String prefix) {
        StringBuffer sb = new StringBuffer();
        sb.append(prefix + "<object name=\"" + VSwitchDataV0.OBJECT_NAME + "\" class=\"" + getClass().getName() + "\">\n");
        for (Iterator<UnsignedInt8> i = vSwitchMap.keySet().iterator(); i.hasNext();) {
            UnsignedInt8 id = i.next();
            HashMap data = vSwitchMap.get(id);
            sb.append(prefix + "\t<vSwitch id=\"" + id + "\" name=\"" + data.get(VSWITCH_NAME) + "\" mode=\""
                    + data.get(DES_SWITCH_MODE) + "\"/>\n");
        }
        sb.append(prefix + "</object>\n");
        return sb;
    }
}
