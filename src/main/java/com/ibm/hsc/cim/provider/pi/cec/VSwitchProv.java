package com.ibm.hsc.cim.provider.pi.cec;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.impl.VSwitchDataFactory;
import com.ibm.hsc.dir.impl.VSwitchDataV1;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.client.CIMOMHandle;

/**
 * The virtual ethernet switches of a managed system, as its FSP directory keeps them
 * ("ms.cec.vio.vnet.VSwitch": switch id to name, or to the name and mode).
 */
public class VSwitchProv {

    private OmCecMgr mCecMgr;

    public VSwitchProv(OmCecMgr cecMgr, CIMOMHandle handle) {
        mCecMgr = cecMgr;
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
