package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.client.PILparMigrLparDataBean;
import com.ibm.hsc.client.PILparMigrSysDataBean;
import com.ibm.hmc.idp.common.IdpLparMigUtils;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.client.PIDataBean;
import com.ibm.hsc.client.migration.PIMigMultiplePropBean;
import com.ibm.hsc.client.migration.PIMigLparInfoPropBean;
import com.ibm.hsc.client.migration.PIMigMspBean;
import com.ibm.hsc.client.migration.PIMigProcPoolPropBean;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.client.migration.PIMigSharedMemLparBean;
import com.ibm.hsc.client.migration.PIMigVfcBean;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.client.rmc.PIHSCRMCClientFactory;
import com.ibm.hsc.client.rmc.RmcCmdReturnData;
import com.ibm.hsc.common.exceptions.HSCException;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspMigState;
import com.ibm.hsc.fsp.cmdhelpers.FspPhypMigCapabilities;
import com.ibm.hsc.fsp.cmdhelpers.FspSharedProcPool;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.objmgr.lpar.hibernation.OmLparHibernationController;
import com.ibm.hsc.objmgr.lpar.hibernation.OmOS400Hibernation;
import com.ibm.hsc.objmgr.cec.migration.OmCecTargetConcurrMigResourceInfoRetriverFactory;
import com.ibm.hsc.objmgr.console.OmConsoleMigOrchestrator;
import com.ibm.hsc.objmgr.console.OmConsoleMigrationWorker;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigControllerContainer;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigDestController;
import com.ibm.hsc.objmgr.lpar.migration.OmLparMigXmlPropBeanConverter;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt64;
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

    // the migration of several partitions at once
    /**
     * Validates the migration of the system's partitions of selLparConfig to targetSys, each as
     * migratePartition does one; the result holds each partition's bean and their errors (see multiLpars).
     */
    public Object validateMultiLpars(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        return multiLpars(checkCec(rid, cecMgr), inParams, false);
    }

    /** Validates the partitions as validateMultiLpars does and, where none has an error, migrates each in turn. */
    public Object migrateMultiLpars(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        return multiLpars(checkCec(rid, cecMgr), inParams, true);
    }

    /**
     * The request beans of the partitions of selLparConfig (one map each, keyed as migrlpar's -i
     * attributes: lpar_name or lpar_id, dest_lpar_id, shared_proc_pool_id, shared_proc_pool_name,
     * source_msp_name, dest_msp_name; a partition that names no mover service partitions takes the pair
     * of sourceMSPs and destMSPs at its place, in turn), with the arguments that they share, run through
     * their controllers: validated, then migrated where asked and no partition has an error.
     */
    private static PIMigMultiplePropBean multiLpars(OmCecMgr cecMgr, Vector in, boolean migrate) throws PIHscServerException, RException {
        Vector configs = (Vector) in.elementAt(4);
        if (configs == null || configs.isEmpty()) {
            throw new PIHscServerException("1580", new String[] { "0", "1+" }, null);
        }
        Vector srcMsps = (in.elementAt(2) == null) ? new Vector() : (Vector) in.elementAt(2);
        Vector destMsps = (in.elementAt(3) == null) ? new Vector() : (Vector) in.elementAt(3);
        Vector beans = new Vector();
        for (int i = 0; i < configs.size(); i++) {
            Map config = (Map) configs.get(i);
            String name = (config.get("lpar_name") != null) ? (String) config.get("lpar_name") : config.get("lpar_id") + "*" + cecMgr.getCecName();
            Object destId = config.get("dest_lpar_id");
            PIMigPropBean bean = new PIMigPropBean(name, null, cecMgr.getCecName(), (String) in.elementAt(0),
                    (destId == null) ? -1 : Integer.parseInt(destId.toString()), OmLparMigControllerContainer.MIG_TYPE_VALIDATE);
            bean.setRemoteHmcIpAddress((in.elementAt(5) == null) ? "" : (String) in.elementAt(5));
            bean.setRemoteHmcUserName((in.elementAt(6) == null) ? "" : (String) in.elementAt(6));
            bean.setVlanOverrideFlag((UnsignedInt16) in.elementAt(7));
            bean.setMpioOverrideFlag((UnsignedInt16) in.elementAt(8));
            bean.setVsiOverrideFlag((UnsignedInt16) in.elementAt(9));
            bean.setPreserveStorageOverride((UnsignedInt16) in.elementAt(12));
            if (in.elementAt(10) != null) {
                bean.setDetailLevel(((UnsignedInt16) in.elementAt(10)).intValue());
            }
            if (in.elementAt(1) != null) {
                PIMigSharedMemLparBean smp = new PIMigSharedMemLparBean();
                smp.setUseRedundantPsp(IdpLparMigUtils.getInstance().getUseRedundantPspValue((UnsignedInt16) in.elementAt(1)));
                bean.setSharedMemLparBean(smp);
            }
            Object sppId = config.get("shared_proc_pool_id");
            if (sppId != null || config.get("shared_proc_pool_name") != null) {
                PIMigProcPoolPropBean spp = new PIMigProcPoolPropBean();
                spp.addProcPool((sppId == null) ? -1 : Integer.parseInt(sppId.toString()), (String) config.get("shared_proc_pool_name"), true);
                bean.setSPPBean(spp);
            }
            PIDataBean src = (srcMsps.isEmpty() || config.get("source_msp_name") != null) ? null : (PIDataBean) srcMsps.get(i % srcMsps.size());
            PIDataBean dest = (destMsps.isEmpty() || config.get("dest_msp_name") != null) ? null : (PIDataBean) destMsps.get(i % destMsps.size());
            bean.setSrcSelMspName((config.get("source_msp_name") != null) ? (String) config.get("source_msp_name")
                    : (src == null) ? null : (String) src.getProperty("MspName"));
            bean.setSrcSelMspUsrDefName((src == null) ? null : (String) src.getProperty("MspUsrDefName"));
            bean.setSrcSelMspIpAddr((src == null) ? null : (String) src.getProperty("MspIpAddr"));
            bean.setDestSelMspName((config.get("dest_msp_name") != null) ? (String) config.get("dest_msp_name")
                    : (dest == null) ? null : (String) dest.getProperty("MspName"));
            bean.setDestSelMspUsrDefName((dest == null) ? null : (String) dest.getProperty("MspUsrDefName"));
            bean.setDestSelMspIpAddr((dest == null) ? null : (String) dest.getProperty("MspIpAddr"));
            beans.add(bean);
        }
        PIMigMultiplePropBean result = new PIMigMultiplePropBean();
        for (int i = 0; i < beans.size(); i++) {
            result.addMigPropBean(new OmLparMigControllerContainer((PIMigPropBean) beans.get(i)).run());
        }
        if (!migrate || result.getErrorListSize() > 0) {
            return result;
        }
        PIMigMultiplePropBean moved = new PIMigMultiplePropBean();
        for (int i = 0; i < beans.size(); i++) {
            PIMigPropBean bean = (PIMigPropBean) beans.get(i);
            bean.setProperty("MigrationType", Integer.valueOf(OmLparMigControllerContainer.MIG_TYPE_MIGRATE));
            moved.addMigPropBean(new OmLparMigControllerContainer(bean).run());
        }
        return moved;
    }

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

    // hibernation and resumption of a partition
    /**
     * Hibernates the partition (partitionID) where hibernationValidate's checks pass: the hypervisor
     * suspends it to its primary paging virtual I/O server partition (the named command
     * HIBERNATE_PARTITION: partition, paging partition, preserveStorage; its STREAM_ID), its operating
     * system is told (an IBM i partition through OmOS400Hibernation, else hib_prepare through RMC),
     * and its state is read again. The bean with the errors found goes back as migPropBeanStringToClient.
     */
    public Object hibernatePartition(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        UnsignedInt8 rc = (UnsignedInt8) hibernationValidate(rid, cecMgr, inParams, outParams);
        PIMigPropBean bean = (PIMigPropBean) ((HashMap) outParams.lastElement()).get("migPropBeanStringToClient");
        if (rc.intValue() != 0) {
            return rc;
        }
        OmLparMgr lparMgr = cecMgr.getLparMgr(Integer.parseInt((String) inParams.elementAt(1)));
        String lparId = lparMgr.getLparIndexUint16().toString();
        bean.setHibernatingLparName(lparMgr.getUserDefinedName());
        try {
            Object preserve = inParams.elementAt(6);
            UnsignedInt64 stream = (UnsignedInt64) cecMgr.getCmdMgr().doPhypCommand("HIBERNATE_PARTITION", new String[] { lparId,
                    (String) inParams.elementAt(3), (preserve == null) ? "0" : preserve.toString() }).get("STREAM_ID");
            bean.setMigStreamId(String.valueOf(stream));
            if (lparMgr.getOsType() == 129) {
                OmOS400Hibernation.hibernate(lparMgr, stream);
            } else {
                RmcCmdReturnData rd = PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createRMCClient(lparMgr.getLparName())
                        .rmcHibPrepare(lparId, cecMgr.getCecName(), 0);
                if (rd.getRmcRc() != 0 || rd.getCmdRc() != 0) {
                    throw new PIHscServerException("A943");
                }
            }
        } catch (PIHscServerException e) {
            bean.addError(e.getErrorMsg());
        } catch (HSCException e) {
            bean.addError(new PIHscServerException("0204", null, e).getErrorMsg());
        }
        return hibernationResult(lparMgr, bean);
    }

    /**
     * Checks that the partition (partitionID) can be resumed: it is hibernated (state 9), else the
     * bean (migPropBeanStringToClient) has the error LPAR_HIB_NOT_HIBERNATED.
     */
    public Object validateResumption(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = hibernatedLpar(checkCec(rid, cecMgr), inParams, outParams);
        return new UnsignedInt8((short) (hibernationBean(outParams).getErrorListSize() == 0 ? 0 : 1));
    }

    /**
     * Resumes the hibernated partition (partitionID; validateResumption's check): the hypervisor
     * resumes it (the named command RESUME_PARTITION: partition, vlanBridge) and its state is read
     * again; the bean goes back as migPropBeanStringToClient.
     */
    public Object resumePartition(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = hibernatedLpar(checkCec(rid, cecMgr), inParams, outParams);
        PIMigPropBean bean = hibernationBean(outParams);
        if (bean.getErrorListSize() == 0) {
            hibernationCommand(cecMgr, bean, "RESUME_PARTITION", lparMgr, inParams.elementAt(3));
        }
        return hibernationResult(lparMgr, bean);
    }

    /** Stops the partition's hibernation or resumption (operation) at the hypervisor (the named command ABORT_HIBERNATION) and reads its state again. */
    public Object abortHibernation(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        PIMigPropBean bean = new PIMigPropBean();
        hibernationCommand(cecMgr, bean, "ABORT_HIBERNATION", lparMgr, inParams.elementAt(2));
        if (bean.getErrorListSize() != 0) {
            throw new PIHscServerException("0204", null);
        }
        return hibernationResult(lparMgr, bean);
    }

    /**
     * Recovers the partition (partitionID) from a hibernation or resumption (op) that ended unfinished
     * (the named command RECOVER_HIBERNATION: partition, op, tgtPartIsDead) and reads its state again;
     * the bean goes back as migPropBeanStringToClient.
     */
    public Object recoverHibernationResumption(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = checkCec(rid, cecMgr).getLparMgr(Integer.parseInt((String) inParams.elementAt(1)));
        if (lparMgr == null) {
            throw new PIHscServerException("2916", null);
        }
        PIMigPropBean bean = new PIMigPropBean();
        hibernationCommand(cecMgr, bean, "RECOVER_HIBERNATION", lparMgr, inParams.elementAt(2) + " "
                + (Boolean.TRUE.equals(inParams.elementAt(3)) ? 1 : 0));
        HashMap out = new HashMap();
        out.put("migPropBeanStringToClient", bean);
        outParams.add(out);
        return hibernationResult(lparMgr, bean);
    }

    /** The partition of partitionID, and a bean (migPropBeanStringToClient) with LPAR_HIB_NOT_HIBERNATED where it is not hibernated (9). */
    private static OmLparMgr hibernatedLpar(OmCecMgr cecMgr, Vector inParams, Vector outParams) throws PIHscServerException, RException {
        OmLparMgr lparMgr = cecMgr.getLparMgr(Integer.parseInt((String) inParams.elementAt(1)));
        if (lparMgr == null) {
            throw new PIHscServerException("2916", null);
        }
        PIMigPropBean bean = new PIMigPropBean();
        bean.setSrcCecMtms(cecMgr.getCecName());
        bean.setHibernatingLparName(lparMgr.getUserDefinedName());
        UnsignedInt8 state = lparMgr.getLparState();
        if (state == null || state.intValue() != 9) {
            bean.addError(new PIHscServerException("LPAR_HIB_NOT_HIBERNATED", new String[] { lparMgr.getUserDefinedName() }, null)
                    .getErrorMsg());
        }
        HashMap out = new HashMap();
        out.put("migPropBeanStringToClient", bean);
        outParams.add(out);
        return lparMgr;
    }

    private static PIMigPropBean hibernationBean(Vector outParams) {
        return (PIMigPropBean) ((HashMap) outParams.lastElement()).get("migPropBeanStringToClient");
    }

    /** Runs the named hypervisor command with the partition's id and the argument; a failure is the bean's error. */
    private static void hibernationCommand(OmCecMgr cecMgr, PIMigPropBean bean, String command, OmLparMgr lparMgr, Object arg) {
        String[] args = (lparMgr.getLparIndexUint16() + " " + arg).split(" ");
        try {
            cecMgr.getCmdMgr().doPhypCommand(command, args);
        } catch (PIHscCmdMgrException e) {
            bean.addError(new PIHscServerException("0204", null, e).getErrorMsg());
        }
    }

    /** Reads the partition's state again (GET_ALL_VSP_DATA); 0 where the bean has no errors, else 1. */
    private static UnsignedInt8 hibernationResult(OmLparMgr lparMgr, PIMigPropBean bean) throws RException {
        try {
            lparMgr.reloadPartitionInfoProfFromPhyp((short) 0);
        } catch (PIHscCmdMgrException e) {
            bean.addError(new PIHscServerException("0204", null, e).getErrorMsg());
        }
        return new UnsignedInt8((short) (bean.getErrorListSize() == 0 ? 0 : 1));
    }

    // the single partition migration queries
    /**
     * The shared processor pools of the destination system (targetCecName) that the partition can go
     * to: the default pool and each one with capacity (GET_SHARED_PROC_POOL_INFO), by their names as
     * the destination's console keeps them, the one of the name of the partition's pool selected; as
     * the SPPBean of the bean migPropBeanString. A destination this console does not manage is refused
     * (1586), its own system is the bean's error.
     */
    public Object getSingleLparMigrationSPPInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        PIMigPropBean bean = new PIMigPropBean();
        OmCecMgr destMgr = queryDest(cecMgr, lparMgr, (String) inParams.elementAt(0), bean, outParams);
        if (destMgr == null) {
            return new UnsignedInt8((short) 1);
        }
        try {
            UnsignedInt8 own = cecMgr.getSharedProcPoolUtils().getPoolIdFromLparId(lparMgr.getLparIndexUint16());
            String ownName = (own == null) ? null : cecMgr.getSharedProcPoolUtils().getSharedProcPoolName(own);
            ArrayList pools = destMgr.getCmdHelper().getSharedProcPoolInfo(null);
            PIMigProcPoolPropBean spp = new PIMigProcPoolPropBean();
            for (int i = 0; pools != null && i < pools.size(); i++) {
                FspSharedProcPool pool = (FspSharedProcPool) pools.get(i);
                int id = pool.getSharedProcPoolId().intValue();
                if (id == 0 || (pool.getMaxCapacity() != null && pool.getMaxCapacity().longValue() > 0)) {
                    String name = destMgr.getSharedProcPoolUtils().getSharedProcPoolName(pool.getSharedProcPoolId());
                    spp.addProcPool(id, name, name != null && name.equals(ownName));
                }
            }
            bean.setSPPBean(spp);
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
        return new UnsignedInt8((short) 0);
    }

    // the other single partition migration queries
    /**
     * The partition as lslparmigr -r lpar lists it (its name, id and migration state) and the kind of
     * migration it would go through (active where it runs), as the bean migInfoPropBeanString.
     */
    public Object getSingleLparMigrationPartitionInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        FspMigState state = FspMigState.getLparMigStateCmd(cecMgr.getCmdMgr(), lparMgr.getLparIndexUint16());
        PIMigLparInfoPropBean bean = new PIMigLparInfoPropBean();
        bean.setLpar(lparMgr.getUserDefinedName(), lparMgr.getLparIndex(), state.getMigState() == null ? -1 : state.getMigState().intValue());
        bean.setProperty("MigrationType", lparMgr.isLparRunning() ? "active" : "inactive");
        HashMap out = new HashMap();
        out.put("migInfoPropBeanString", bean);
        outParams.add(out);
        return new UnsignedInt8((short) 0);
    }

    /**
     * The mover service partitions of the partition's system for its migration to targetCecName (the
     * SrcMspBean of the bean migPropBeanString), each with the destination's (DestMspNames); see msps.
     */
    public Object getSingleLparMigrationMspInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        PIMigPropBean bean = new PIMigPropBean();
        OmCecMgr destMgr = queryDest(cecMgr, lparMgr, (String) inParams.elementAt(1), bean, outParams);
        if (destMgr == null) {
            return new UnsignedInt8((short) 1);
        }
        PIMigMspBean dest = msps(destMgr);
        Vector destNames = new Vector();
        for (int i = 0; i < dest.size(); i++) {
            if (dest.isLparMspInPhyp(i) && dest.isLparMspInRmc(i)) {
                destNames.add(dest.getProperty("MspUsrDefName", i));
            }
        }
        PIMigMspBean src = msps(cecMgr);
        for (int i = 0; i < src.size(); i++) {
            src.setProperty("DestMspNames", destNames, i);
        }
        bean.setProperty("SrcMspBean", src);
        return new UnsignedInt8((short) 0);
    }

    /**
     * The system's virtual I/O servers as mover service partitions: whether the hypervisor has them as
     * one (the named command GET_LPAR_MSP_ATTRIBUTE, MSP_ATTRIBUTE 1), their address through RMC
     * (get_msp_ip_info, the first word of its output; in RMC where it answers one), and the migrations
     * they run at once and run now (get_msp_concurrency: the two numbers of its output).
     */
    private static PIMigMspBean msps(OmCecMgr cecMgr) throws PIHscServerException, RException {
        PIMigMspBean msps = new PIMigMspBean();
        for (Iterator it = new TreeSet(cecMgr.getLparMgrHash().keySet()).iterator(); it.hasNext();) {
            OmLparMgr vios = cecMgr.getLparMgr(((Integer) it.next()).intValue());
            if (vios == null || !vios.isVios()) {
                continue;
            }
            Object attr;
            try {
                attr = cecMgr.getCmdHelper().getMspAttribute(vios.getLparIndexUint16());
            } catch (PIHscCmdMgrException e) {
                throw new PIHscServerException("0204", null, e);
            }
            String[] ip = mspRmc(cecMgr, vios, false);
            String[] counts = mspRmc(cecMgr, vios, true);
            msps.addMsp(vios.getLparName(), vios.getUserDefinedName(), vios.getLparIndex(), (ip == null) ? null : ip[0],
                    attr instanceof Number && ((Number) attr).intValue() == 1, ip != null,
                    (counts == null) ? 0 : Integer.parseInt(counts[0]), (counts == null || counts.length < 2) ? 0 : Integer.parseInt(counts[1]));
        }
        return msps;
    }

    /** The words of the virtual I/O server's answer to get_msp_concurrency (counts) or get_msp_ip_info; null where it gives none. */
    private static String[] mspRmc(OmCecMgr cecMgr, OmLparMgr vios, boolean counts) {
        try {
            PIHSCRMCClient rmc = PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createRMCClient(vios.getLparName());
            RmcCmdReturnData rd = counts ? rmc.rmcGetMspConcurrMigSetting(vios.getLparName()) : rmc.rmcGetMspIpInfo(vios.getLparName());
            String out = (rd.getRmcRc() != 0 || rd.getCmdRc() != 0 || rd.getStdOut() == null) ? "" : rd.getStdOut().trim();
            return (out.length() == 0) ? null : out.split("\\s+");
        } catch (HSCException | PIHscServerException e) {
            HMCLogger.log("mover service partition " + vios.getLparName() + " not reached: " + e);
            return null;
        }
    }

    /**
     * The shared memory pool of the destination (targetCecName; the hypervisor's pool 0, the id the memory
     * pool client gives one where it names none) for the partition: its first paging
     * virtual I/O server (SelPriPspId, SelPriPspUsrDefName) and UseRedundantPsp as a request gives it
     * (IdpLparMigUtils: 2 where useRedundancy asks for it, 1 or 2, and the pool has a second one, else 1); as the SharedMemLparBean of the bean migPropBeanString.
     * A destination without a shared memory pool is the bean's error (LPAR_MIG_NO_SMP).
     */
    public Object getSingleLparMigrationSMPInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        PIMigPropBean bean = new PIMigPropBean();
        OmCecMgr destMgr = queryDest(cecMgr, lparMgr, (String) inParams.elementAt(0), bean, outParams);
        if (destMgr == null) {
            return new UnsignedInt8((short) 1);
        }
        MemPoolDataBean pool = destMgr.getMemPoolData(new String[] { "0" }, Boolean.TRUE);
        OmLparMgr psp = (pool.getPsp1ID() == null) ? null : destMgr.getLparMgr(pool.getPsp1ID().intValue());
        if (psp == null) {
            bean.addError(HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "LPAR_MIG_NO_SMP", "LPAR_MIG_NO_SMP",
                    new String[] { destMgr.getCecName() }));
            return new UnsignedInt8((short) 1);
        }
        PIMigSharedMemLparBean smp = new PIMigSharedMemLparBean();
        smp.setSelPriPspId(psp.getLparIndex());
        smp.setSelPriPspUsrDefName(psp.getUserDefinedName());
        boolean second = pool.getPsp2ID() != null && destMgr.getLparMgr(pool.getPsp2ID().intValue()) != null;
        int wanted = IdpLparMigUtils.getInstance().getUseRedundantPspValue((UnsignedInt16) inParams.elementAt(3));
        smp.setUseRedundantPsp((second && wanted > 1) ? 2 : 1);
        bean.setSharedMemLparBean(smp);
        return new UnsignedInt8((short) 0);
    }

    /**
     * The virtual I/O servers of the partition's migration to targetCecName: each virtual SCSI client
     * adapter of the partition (SrcClientAdapterId, its slot in OmCecMgr.getClientAdaptersTable) with
     * the source's virtual I/O server that serves it (SrcViosParName) and the running ones of the
     * destination that can host it (DestVioParNames), the first of them selected; as the VscsiBean of
     * the bean migPropBeanString.
     */
    public Object getSingleLparMigrationViosInfo(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        PIMigPropBean bean = new PIMigPropBean();
        OmCecMgr destMgr = queryDest(cecMgr, lparMgr, (String) inParams.elementAt(1), bean, outParams);
        if (destMgr == null) {
            return new UnsignedInt8((short) 1);
        }
        Vector destVios = runningVios(destMgr);
        PIMigVfcBean vscsi = new PIMigVfcBean();
        String prefix = lparMgr.getLparIndex() + "*";
        for (Iterator it = new TreeSet(cecMgr.getClientAdaptersTable().keySet()).iterator(); it.hasNext();) {
            String client = (String) it.next();
            String server = (String) cecMgr.getClientAdaptersTable().get(client);
            OmLparMgr vios = cecMgr.getLparMgr(Integer.parseInt(server.substring(0, server.indexOf('*'))));
            if (!client.startsWith(prefix) || vios == null) {
                continue;
            }
            int i = vscsi.size();
            vscsi.setSrcVscsiInfo(client.substring(prefix.length()), vios.getUserDefinedName(), destVios, i);
            if (destVios.size() > 0) {
                vscsi.setSelDestViosParUsrDefName((String) destVios.get(0), i);
            }
        }
        bean.setVscsiBean(vscsi);
        return new UnsignedInt8((short) 0);
    }

    /** The user-defined names of the system's running virtual I/O servers, by id. */
    private static Vector runningVios(OmCecMgr cecMgr) throws RException {
        Vector names = new Vector();
        for (Iterator it = new TreeSet(cecMgr.getLparMgrHash().keySet()).iterator(); it.hasNext();) {
            OmLparMgr vios = cecMgr.getLparMgr(((Integer) it.next()).intValue());
            if (vios != null && vios.isVios() && vios.isLparRunning()) {
                names.add(vios.getUserDefinedName());
            }
        }
        return names;
    }

    /**
     * Starts the bean (migPropBeanString) of a query of the partition's migration to the target: the
     * destination's manager, else null with the bean's error LPAR_MIG_SAME_SYS where it is the
     * partition's own system; a destination this console does not manage is refused (1586).
     */
    private static OmCecMgr queryDest(OmCecMgr cecMgr, OmLparMgr lparMgr, String target, PIMigPropBean bean, Vector outParams)
            throws RException, PIHscServerException {
        bean.setSrcCecMtms(cecMgr.getCecName());
        bean.setMigratingLparName(lparMgr.getUserDefinedName());
        HashMap out = new HashMap();
        out.put("migPropBeanString", bean);
        outParams.add(out);
        OmCecMgr destMgr = OmCecMgr.getCecMgrByCecName(target);
        if (destMgr == null) {
            throw new PIHscServerException("1586", new String[] { target }, null);
        }
        if (destMgr == cecMgr) {
            bean.addError(HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", "LPAR_MIG_SAME_SYS", "LPAR_MIG_SAME_SYS", new String[] { target }));
            return null;
        }
        bean.setDestCecMtms(destMgr.getCecName());
        return destMgr;
    }

    /**
     * Sets how many migrations the mover service partition (the object's virtual I/O server) runs at
     * once (currNumConcurrMigSupported) and its concurrency level (concurrMigPerfSetting) through its
     * RMC connection (set_msp_concurrency); a partition that is no virtual I/O server is refused
     * (05AC), a failure of the command is 2972.
     */
    public Object setMspConcurrMigConfig(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        if (!lparMgr.isVios()) {
            throw new PIHscServerException("05AC", new String[] { lparMgr.getUserDefinedName() }, null);
        }
        RmcCmdReturnData rd;
        try {
            rd = PIHSCRMCClientFactory.getInstance(cecMgr.getCecName()).createRMCClient(lparMgr.getLparName())
                    .rmcSetMspConcurrMigSetting(lparMgr.getLparName(), ((Number) inParams.elementAt(0)).intValue(),
                            ((Number) inParams.elementAt(1)).intValue());
        } catch (HSCException e) {
            throw new PIHscServerException("2972", e);
        }
        if (rd.getRmcRc() != 0 || rd.getCmdRc() != 0) {
            throw new PIHscServerException("2972", new String[] { rd.getStdErr() }, null);
        }
        return new UnsignedInt8((short) 0);
    }

    // stopping and recovering a migration, and the destination's side of a remote one
    /** The hypervisor's migration states of a partition whose migration runs (GET_PAR_MIG_STATE STATE). */
    private static final List RUNNING_STATES = Arrays.asList(new Integer[] { Integer.valueOf(10), Integer.valueOf(13),
        Integer.valueOf(14), Integer.valueOf(15) });

    /**
     * Stops the partition's running migration: the hypervisor aborts it (the named command
     * ABORT_PARTITION_MIGRATION, the partition's id) and the console's hold of it ends. A partition
     * whose migration does not run is refused (LPAR_MIG_NOT_MIGRATING).
     */
    public Object abortLparMigration(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        UnsignedInt8 state = FspMigState.getLparMigStateCmd(cecMgr.getCmdMgr(), lparMgr.getLparIndexUint16()).getMigState();
        if (state == null || !RUNNING_STATES.contains(Integer.valueOf(state.intValue()))) {
            throw new PIHscServerException("LPAR_MIG_NOT_MIGRATING", new String[] { lparMgr.getUserDefinedName() }, null);
        }
        cecMgr.getCmdMgr().doPhypCommand("ABORT_PARTITION_MIGRATION", new String[] { lparMgr.getLparIndexUint16().toString() });
        OmConsoleMigOrchestrator.getInstance().getMonitor().removeByLparIntName(lparMgr.getLparName());
        return new UnsignedInt8((short) 0);
    }

    /**
     * Recovers the partition from a migration that ended unfinished: its migration correlation
     * data is cleared (CLEAR_MIG_CORRELATION_DATA) and the console's hold of it ends. A partition
     * with no migration state is refused (LPAR_MIG_NOT_MIGRATING) unless forced (forceFlag).
     */
    public Object cleanupLparMigration(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmLparMgr lparMgr = partition(rid, checkCec(rid, cecMgr));
        UnsignedInt8 state = FspMigState.getLparMigStateCmd(cecMgr.getCmdMgr(), lparMgr.getLparIndexUint16()).getMigState();
        if ((state == null || state.intValue() == 0) && !Boolean.TRUE.equals(inParams.elementAt(0))) {
            throw new PIHscServerException("LPAR_MIG_NOT_MIGRATING", new String[] { lparMgr.getUserDefinedName() }, null);
        }
        cecMgr.getCmdHelper().clearMigCorrelationData(lparMgr.getLparIndexUint16());
        OmConsoleMigOrchestrator.getInstance().getMonitor().removeByLparIntName(lparMgr.getLparName());
        return new UnsignedInt8((short) 0);
    }

    /**
     * The destination's resources for the remote console's migration (migrremote -o q): the request
     * bean of the file (lparName) names the destination system; the reply bean replaces it there.
     */
    public Object queryRemote(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        PIMigPropBean bean = remoteBean(inParams);
        PIMigPropBean reply = OmCecTargetConcurrMigResourceInfoRetriverFactory.getConcurrMigResourceInfoRetriver(
                bean.getDestCecMtms()).getTargetCecResourceInfo();
        OmLparMigXmlPropBeanConverter.migPropBeanToXmlFile(reply, (String) inParams.elementAt(0));
        return "";
    }

    /** The destination's checks of the remote console's migration (migrremote -o v): the errors found. */
    public Object remoteValidateOnly(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        PIMigPropBean bean = remoteBean(inParams);
        OmLparMigDestController dest = destController(bean);
        dest.validateMigration(bean, "active".equals(bean.getProperty("RmtMigSessionMigrationType")) ? 1 : 0);
        OmLparMigXmlPropBeanConverter.migPropBeanToXmlFile(bean, (String) inParams.elementAt(0));
        StringBuilder errors = new StringBuilder();
        for (int i = 0; i < bean.getErrorListSize(); i++) {
            errors.append(bean.getErrorString(i)).append('\n');
        }
        return errors.toString();
    }

    /**
     * migrremote -o m: the destination's checks, then, where they pass, its steps run by a migration
     * worker (OmConsoleMigrationWorker, held by the orchestrator under the bean's stream id): it checks
     * again, defines the partition and takes it from the stream; the bean with its slot replaces the
     * request in the file. The worker then waits for migrremote -o r to end the migration.
     */
    public Object remoteValidateAndMigrate(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        String errors = (String) remoteValidateOnly(rid, cecMgr, inParams, outParams);
        if (errors.length() > 0) {
            return errors;
        }
        PIMigPropBean bean = remoteBean(inParams);
        OmConsoleMigrationWorker worker = new OmConsoleMigrationWorker();
        worker.setOtherController(destController(bean));
        worker.setInputMigPropBean(bean);
        worker.setCheckFlags("active".equals(bean.getProperty("RmtMigSessionMigrationType")) ? 1 : 0);
        worker.start();
        awaitWorker(worker, 0);
        if (worker.getRunException() != null || worker.getOutputMigPropBean().getErrorListSize() > 0) {
            throwRunException(worker);
            return worker.getOutputMigPropBean().getErrorList().toString();
        }
        worker.interrupt();
        awaitWorker(worker, 1);
        throwRunException(worker);
        OmConsoleMigOrchestrator.getInstance().addWorker(String.valueOf(bean.getProperty("MigStreamId")), worker);
        OmLparMigXmlPropBeanConverter.migPropBeanToXmlFile(worker.getOutputMigPropBean(), (String) inParams.elementAt(0));
        return "";
    }

    /**
     * migrremote -o r: ends the migration of the bean's stream where a worker waits for it (the
     * destination completes it), else recovers the destination's partition of the bean
     * (cleanupLparMigration).
     */
    public Object recoverRemote(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        OmConsoleMigrationWorker worker = OmConsoleMigOrchestrator.getInstance().removeWorker(
                String.valueOf(remoteBean(inParams).getProperty("MigStreamId")));
        if (worker != null) {
            worker.interrupt();
            awaitWorker(worker, 2);
            throwRunException(worker);
            return "";
        }
        cleanupLparMigration(remoteLpar(inParams), OmCecMgr.getCecMgr(remoteBean(inParams).getDestCecMtms()),
                new Vector(Arrays.asList(new Object[] { Boolean.TRUE })), outParams);
        return "";
    }

    /** Waits until the worker has done its step (0 the checks, 1 the migration, 2 the end). */
    private static void awaitWorker(OmConsoleMigrationWorker worker, int step) throws PIHscServerException {
        while (!(step == 0 ? worker.isQueryMspInfoTaskComplete() : step == 1 ? worker.isPrepareMigrateTaskComplete()
                : worker.isCleanupTaskComplete())) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new PIHscServerException("A200", e);
            }
        }
    }

    private static void throwRunException(OmConsoleMigrationWorker worker) throws PIHscServerException, RException {
        if (worker.getRunException() instanceof RException) {
            throw (RException) worker.getRunException();
        }
        if (worker.getRunException() != null) {
            throw (PIHscServerException) worker.getRunException();
        }
    }

    /** migrremote -o s: stops the destination's side of the bean's migration (abortLparMigration). */
    public Object abortRemote(RClientObjectId rid, OmCecMgr cecMgr, Vector inParams, Vector outParams)
            throws PIHscServerException, RException {
        return abortLparMigration(remoteLpar(inParams), OmCecMgr.getCecMgr(remoteBean(inParams).getDestCecMtms()), inParams,
                outParams);
    }

    /** The destination's controller of the remote bean, on the source's stream where the bean carries one. */
    private static OmLparMigDestController destController(PIMigPropBean bean) {
        return new OmLparMigDestController(bean, (bean.getProperty("MigStreamId") != null) ? null
                : OmLparMigControllerContainer.generateStreamId(bean.getMigratingLparName() + "*" + bean.getDestCecMtms()));
    }

    /** The request bean of the file that the remote console wrote (the first input). */
    private static PIMigPropBean remoteBean(Vector inParams) throws PIHscServerException {
        return (PIMigPropBean) OmLparMigXmlPropBeanConverter.xmlFileToMigPropBean((String) inParams.elementAt(0));
    }

    /** The destination's partition of the remote bean, by its name on the destination system. */
    private RClientObjectId remoteLpar(Vector inParams) throws PIHscServerException, RException {
        PIMigPropBean bean = remoteBean(inParams);
        OmCecMgr destMgr = checkCec(null, OmCecMgr.getCecMgr(bean.getDestCecMtms()));
        OmLparMgr lparMgr = destMgr.getLparMgr(bean.getMigratingLparName());
        if (lparMgr == null) {
            throw new PIHscServerException("LPAR_MIG_NO_LPAR", new String[] { bean.getMigratingLparName(), destMgr.getCecName() }, null);
        }
        RClientObjectId lpar = new RClientObjectId("root/ibmhscS1_0", "IBMHSC_Partition");
        lpar.setKey("Name", lparMgr.getLparName());
        return lpar;
    }

    /** The partition of the object (Name <id>*<system>). */
    private static OmLparMgr partition(RClientObjectId rid, OmCecMgr cecMgr) throws PIHscServerException {
        String name = String.valueOf(rid.getKey("Name"));
        OmLparMgr lparMgr = cecMgr.getLparMgr(Integer.parseInt(name.substring(0, name.indexOf('*'))));
        if (lparMgr == null) {
            throw new PIHscServerException("2916", null);
        }
        return lparMgr;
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
