package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.client.PILparMigrLparDataBean;
import com.ibm.hsc.client.PILparMigrSysDataBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspMigState;
import com.ibm.hsc.fsp.cmdhelpers.FspPhypMigCapabilities;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.hibernation.OmLparHibernationController;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigControllerContainer;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Method provider of partition migration: the migration (or validation) of a partition through
 * its controllers (migratePartition), and the migration data of a system and its partitions that
 * the listing command shows.
 */
public class PILparMigrationMethProv2 extends PIHscMProviderBase2 {

    /**
     * Validates, or validates and migrates, the partition as the bean (migPropBeanStringFromClient)
     * asks; the bean with the errors and warnings found goes back as migPropBeanStringToClient.
     */
    public Object migratePartition(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        PIMigPropBean bean = (PIMigPropBean) inParams.elementAt(0);
        UnsignedInt16 detailLevel = (UnsignedInt16) inParams.elementAt(1);
        if (detailLevel != null) {
            bean.setDetailLevel(detailLevel.intValue());
        }
        PIMigPropBean result = new OmLparMigControllerContainer(bean).run();
        HashMap out = new HashMap();
        out.put("migPropBeanStringToClient", result);
        outParams.add(out);
        return new UnsignedInt8((short) (result.getErrorListSize() == 0 ? 0 : 1));
    }

    /** The system's migration capabilities and counts (GET_PHYP_MIG_CAPABILITIES). */
    public Object getSysMigrDataBean(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException {
        FspPhypMigCapabilities caps = checkCec(rid, cecMgr).getCmdHelper().getPhypMigCapabilities();
        PILparMigrSysDataBean bean = new PILparMigrSysDataBean();
        bean.setMigrationCounts(value(caps.getSupportedInactMigs()), value(caps.getCurrentInactMigs()),
                value(caps.getSupportedActMigs()), value(caps.getCurrentActMigs()));
        return bean;
    }

    /**
     * The migration state (GET_PAR_MIG_STATE) of the system's partitions: all of them, or those of
     * the names (lparName), ids where isID.
     */
    public Object getMigrLparDataBeans(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        checkCec(rid, cecMgr);
        String[] names = (String[]) inParams.elementAt(0);
        boolean isId = Boolean.TRUE.equals(inParams.elementAt(1));
        List wanted = (names == null) ? null : Arrays.asList(names);
        List ids = new Vector(cecMgr.getLparMgrHash().keySet());
        Collections.sort(ids);
        Vector beans = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            OmLparMgr lparMgr = cecMgr.getLparMgr(((Integer) ids.get(i)).intValue());
            String name = lparMgr.getUserDefinedName();
            if (wanted != null && !wanted.contains(isId ? Integer.toString(lparMgr.getLparIndex()) : name)) {
                continue;
            }
            FspMigState state = FspMigState.getLparMigStateCmd(cecMgr.getCmdMgr(), lparMgr.getLparIndexUint16());
            PILparMigrLparDataBean bean = new PILparMigrLparDataBean();
            bean.setLpar(name, lparMgr.getLparIndex(), state.getMigState() == null ? -1 : state.getMigState().intValue());
            beans.add(bean);
        }
        return beans;
    }

    // migration2:
    /**
     * Validates the hibernation of the system's partition (partitionID) with its primary paging
     * virtual I/O server partition (primaryPageId); the bean with the errors found goes back as
     * migPropBeanStringToClient.
     */
    public Object hibernationValidate(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        checkCec(rid, cecMgr);
        PIMigPropBean bean = new PIMigPropBean();
        bean.setSrcCecMtms(cecMgr.getCecName());
        UnsignedInt16 detailLevel = (UnsignedInt16) inParams.elementAt(4);
        if (detailLevel != null) {
            bean.setDetailLevel(detailLevel.intValue());
        }
        PIMigPropBean result = new OmLparHibernationController(bean).validate(cecMgr.getCecName(),
                (String) inParams.elementAt(1), (String) inParams.elementAt(3));
        HashMap out = new HashMap();
        out.put("migPropBeanStringToClient", result);
        outParams.add(out);
        return new UnsignedInt8((short) (result.getErrorListSize() == 0 ? 0 : 1));
    }

    private OmCecMgr checkCec(RClientObjectId rid, OmCecMgr cecMgr) throws PIHscServerException {
        if (cecMgr == null) {
            throw new PIHscServerException("1586", new String[] { _getObjectName(rid) }, null);
        }
        return cecMgr;
    }

    private static long value(Number n) {
        return (n == null) ? 0 : n.longValue();
    }
}
