package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspPhypMigCapabilities;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * What every controller of one partition migration or hibernation holds: the property bean that
 * carries the request in and the errors and warnings out, the migration's stream id, and the
 * checks of a managed system that both the source and the destination side make. A check that
 * fails adds its message to the bean; the caller reads the bean's error list.
 */
public abstract class OmLparMigControllerBase {

    /** PartitionState of a running partition. */
    public static final int LPAR_STATE_RUNNING = 2;

    protected PIMigPropBean mMigPropBean;

    protected UnsignedInt64 mStreamId;

    protected OmLparMigControllerBase(PIMigPropBean migPropBean, UnsignedInt64 streamId) {
        mMigPropBean = migPropBean;
        mStreamId = streamId;
        if (streamId != null) {
            mMigPropBean.setMigStreamId(streamId.toString());
        }
    }

    public PIMigPropBean getMigPropBean() {
        return mMigPropBean;
    }

    public UnsignedInt64 getStreamId() {
        return mStreamId;
    }

    /** Adds the message of the key, with its arguments, to the bean's errors. */
    protected void addError(String key, String[] args) {
        String msg = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", key, key, args);
        HMCLogger.log("migration error: " + msg);
        mMigPropBean.addError(msg);
    }

    /**
     * The manager of the managed system of that name when it is ready for a migration; else adds
     * the error and gives null.
     */
    protected OmCecMgr checkCec(String cecName) {
        OmCecMgr cecMgr = OmCecMgr.getCecMgrByCecName(cecName);
        if (cecMgr == null) {
            addError("1586", new String[] { cecName });
            return null;
        }
        if (cecMgr.getCecState() != OmCecMgr.STATE_READY) {
            addError("LPAR_MIG_SYS_NOT_READY", new String[] { cecName, Integer.toString(cecMgr.getCecState()) });
            return null;
        }
        return cecMgr;
    }

    /**
     * Checks that the hypervisor of the system takes one more migration of the kind (active or
     * inactive): that it supports the kind at all and is below its limit.
     */
    protected boolean checkMigCapacity(OmCecMgr cecMgr, boolean active) throws PIHscServerException {
        FspPhypMigCapabilities caps = cecMgr.getCmdHelper().getPhypMigCapabilities();
        long supported = active ? value(caps.getSupportedActMigs()) : value(caps.getSupportedInactMigs());
        long current = active ? value(caps.getCurrentActMigs()) : value(caps.getCurrentInactMigs());
        String kind = active ? "active" : "inactive";
        if (supported == 0) {
            addError("LPAR_MIG_SYS_NOT_CAPABLE", new String[] { cecMgr.getCecName(), kind });
            return false;
        }
        if (current >= supported) {
            addError("LPAR_MIG_SYS_LIMIT", new String[] { cecMgr.getCecName(), kind, Long.toString(supported) });
            return false;
        }
        return true;
    }

    /**
     * The migration's systems, the source and the destination, read again where this console manages
     * them (each console of a remote migration its own side and the other console's).
     */
    protected void updateCecs() {
        for (String cecName : new String[] { mMigPropBean.getSrcCecMtms(), mMigPropBean.getDestCecMtms() }) {
            OmCecMgr cecMgr = OmCecMgr.getCecMgrByCecName(cecName);
            if (cecMgr != null) {
                cecMgr.updateCecAll(true);
            }
        }
    }

    /** The state of the partition's object (PartitionState). */
    protected static int getLparState(OmLparMgr lparMgr) throws RException {
        Number state = (Number) lparMgr.getProperty("PartitionState");
        return (state == null) ? -1 : state.intValue();
    }

    private OmLparMigRmcCmdHelper mRmcCmdHelper;

    /** The RMC commands of this controller to the partitions that take part. */
    public synchronized OmLparMigRmcCmdHelper getRmcCmdHelper() {
        if (mRmcCmdHelper == null) {
            mRmcCmdHelper = new OmLparMigRmcCmdHelper();
        }
        return mRmcCmdHelper;
    }

    private static long value(Number n) {
        return (n == null) ? 0 : n.longValue();
    }
}
