package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import java.util.Enumeration;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * The controller of a migration on the side of the destination system, which this console
 * manages while another console manages the source (the steps that OmConsoleMigrationWorker runs).
 */
public class OmLparMigDestController extends OmLparMigControllerBase {

    public OmLparMigDestController(PIMigPropBean migPropBean, UnsignedInt64 streamId) {
        super(migPropBean, streamId);
    }

    /**
     * Checks the destination system (DestCecMtms) for the bean's partition: ready, below its
     * migration limit, no partition of the same name (the name is the part of MigratingLparName
     * after the source's id and system). checkFlags: 1 to check the active limit, else the inactive.
     */
    public PIMigPropBean validateMigration(PIMigPropBean migPropBean, int checkFlags) throws PIHscServerException, RException {
        mMigPropBean = migPropBean;
        OmCecMgr destCecMgr = checkCec(migPropBean.getDestCecMtms());
        if (destCecMgr == null) {
            return migPropBean;
        }
        checkMigCapacity(destCecMgr, (checkFlags & 1) != 0);
        String lparName = migPropBean.getMigratingLparName();
        for (Enumeration e = destCecMgr.getLparMgrHash().elements(); e.hasMoreElements();) {
            OmLparMgr other = (OmLparMgr) e.nextElement();
            if (lparName != null && lparName.equals(other.getUserDefinedName())) {
                addError("LPAR_MIG_NAME_IN_USE", new String[] { lparName, destCecMgr.getCecName() });
            }
        }
        return migPropBean;
    }

    public PIMigPropBean prepareMigration(PIMigPropBean migPropBean) throws PIHscServerException {
        return notSupported("prepareMigration");
    }

    public PIMigPropBean migrate(PIMigPropBean migPropBean) throws PIHscServerException {
        return notSupported("migrate");
    }

    public PIMigPropBean finishMigration(PIMigPropBean migPropBean) throws PIHscServerException {
        return notSupported("finishMigration");
    }
}
