package com.ibm.hsc.objmgr.lpar.hibernation;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigControllerBase;
import com.ibm.hsc.rep.RException;

/**
 * The controller of the hibernation (suspension) of one partition. Its validation checks the
 * system, the partition (an IBM i partition through OmOS400Hibernation) and the primary paging
 * virtual I/O server partition that keeps the partition's memory while it is suspended
 * (OmLparViosActs: running, connected through RMC with the capabilities the operation needs). A
 * failed check adds its message to the bean.
 */
public class OmLparHibernationController extends OmLparMigControllerBase {

    public OmLparHibernationController(PIMigPropBean migPropBean) {
        super(migPropBean, null);
    }

    public PIMigPropBean validate(String cecName, String partitionId, String pagingViosId)
            throws PIHscServerException, RException {
        HMCLogger.log("OmLparHibernationController.validate " + partitionId + "*" + cecName + ", paging VIOS " + pagingViosId);
        OmCecMgr cecMgr = checkCec(cecName);
        if (cecMgr == null) {
            return mMigPropBean;
        }
        OmLparMgr lparMgr = cecMgr.getLparMgr(Integer.parseInt(partitionId));
        OmLparMgr viosMgr = cecMgr.getLparMgr(Integer.parseInt(pagingViosId));
        if (lparMgr == null || viosMgr == null) {
            addError("LPAR_MIG_NO_LPAR", new String[] { lparMgr == null ? partitionId : pagingViosId, cecName });
            return mMigPropBean;
        }
        if (lparMgr.getOsType() == 129) {
            try {
                OmOS400Hibernation.validate(lparMgr);
            } catch (PIHscServerException e) {
                mMigPropBean.addError(e.getErrorMsg());
            }
        }
        OmLparViosActs viosActs = OmLparViosActs.createViosActObj(viosMgr, this);
        if (viosActs == null) {
            // the paging partition is no virtual I/O server: it cannot serve, as one that does not run
            addError("A928", new String[] { viosMgr.getUserDefinedName() });
        } else {
            viosActs.opCheck(0, false);
        }
        return mMigPropBean;
    }
}
