package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.dir.be.PersistentBuffer;
import com.ibm.hsc.dir.fe.Directory;
import com.ibm.hsc.dir.fe.DirectoryManager;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The virtual station interface (VSI) profiles the CEC's FSP directory keeps for its virtual
 * ethernet adapters: the registry entries "ms.vsi.<VSI id>.<property>" (VSIMgrId, VSITypeId,
 * VSITypeVersion, VSIInstanceId).
 */
public class VSIProfileDataFacade {

    private static final String VSI_KEY = "ms.vsi.";

    private static final String[] VSI_PROPERTIES = { "VSIMgrId", "VSITypeId", "VSITypeVersion", "VSIInstanceId" };

    private Directory directory = null;

    public VSIProfileDataFacade(OmCecMgr cecMgr) throws DirectoryException {
        directory = DirectoryManager.getInstance(cecMgr).getDirectory();
    }

    /** The profile of a VSI id: its properties by name; empty where the directory has none. */
    public HashMap<String, Object> getVSIProfData(UnsignedInt16 vsiID) throws DirectoryException, PIHscServerException {
        HashMap<String, Object> vsiInfo = new HashMap<String, Object>();
        boolean isOpen = false;
        try {
            directory.getFile().open((short) 1);
            isOpen = true;
            directory.sync();
            Registry registry = (Registry) directory.getObject(Registry.OBJECT_NAME);
            for (int i = 0; registry != null && i < VSI_PROPERTIES.length; i++) {
                Object value = registry.get(VSI_KEY + vsiID + "." + VSI_PROPERTIES[i]);
                if (value != null) {
                    vsiInfo.put(VSI_PROPERTIES[i], value);
                }
            }
            directory.getFile().close((short) 128);
            isOpen = false;
        } catch (Throwable t) {
            throw new DirectoryException("FSP_FILE_READ_EXCEPTION", null, t);
        } finally {
            try {
                PersistentBuffer file = directory.getFile();
                if (isOpen && file != null) {
                    file.close((short) 128);
                }
            } finally {
                directory.clearWriteQueue();
            }
        }
        DirectoryUtil.log("VSIProfileDataFacade: VSI " + vsiID + " " + vsiInfo);
        return vsiInfo;
    }
}
