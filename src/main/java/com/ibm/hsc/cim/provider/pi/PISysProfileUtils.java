package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The system profiles of the CIM-hosted generation (PISystemProfileInstProv): as PISysProfileUtils2,
 * on object paths.
 */
public class PISysProfileUtils {

    /** Removes the system profile of the path from the save area, then its object and associations. */
    public static void deleteSysProfAndAssocs(CIMObjectPath op, String cecName, ProviderCIMOMHandle handle)
            throws PIHscServerException, CIMException {
        RClientObjectId rid = new RClientObjectId(op.getNameSpace() == null ? "root/ibmhscS1_0" : op.getNameSpace(),
                op.getObjectName());
        for (Enumeration e = op.getKeys().elements(); e.hasMoreElements();) {
            CIMProperty key = (CIMProperty) e.nextElement();
            rid.setKey(key.getName(), key.getValue().getValue());
        }
        PISysProfileUtils2.deleteSysProfAndAssocs(rid, cecName);
    }
}
