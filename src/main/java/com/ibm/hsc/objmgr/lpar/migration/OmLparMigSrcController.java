package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.cec.migration.OmCecTargetConcurrMigResourceInfoRetriverFactory;
import com.ibm.hsc.objmgr.cec.migration.OmCecTargetConcurrMigResourceInfoRetriverInt;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import java.util.Enumeration;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * The controller of a migration on the side of the source system, which this console manages:
 * it validates the migration of the bean's partition (MigratingLparName) from its system
 * (SrcCecMtms) to the destination (DestCecMtms), managed by this console or, where the bean names
 * a remote console, by that one.
 */
public class OmLparMigSrcController extends OmLparMigControllerBase {

    protected OmCecMgr mSrcCecMgr = null;

    protected OmLparMgr mLparMgr = null;

    public OmLparMigSrcController(PIMigPropBean migPropBean, UnsignedInt64 streamId) {
        super(migPropBean, streamId);
    }

    public OmLparMgr getLparMgr() {
        return mLparMgr;
    }

    /** True where the destination is managed by another console. */
    public boolean isRemoteDest() {
        String host = (String) mMigPropBean.getProperty("RemoteHmcIpAddress");
        return host != null && host.length() > 0;
    }

    /**
     * Checks the source system, the partition and the destination; each failed check adds its
     * error to the bean, which is returned.
     */
    public PIMigPropBean validate() throws PIHscServerException, RException {
        String srcCec = mMigPropBean.getSrcCecMtms();
        String destCec = mMigPropBean.getDestCecMtms();
        HMCLogger.log("OmLparMigSrcController.validate " + mMigPropBean.getMigratingLparName() + " " + srcCec + " -> " + destCec);
        if (srcCec != null && srcCec.equals(destCec)) {
            addError("LPAR_MIG_SAME_SYS", new String[] { srcCec });
            return mMigPropBean;
        }
        mSrcCecMgr = checkCec(srcCec);
        if (mSrcCecMgr == null) {
            return mMigPropBean;
        }
        mLparMgr = mSrcCecMgr.getLparMgr(mMigPropBean.getMigratingLparName());
        if (mLparMgr == null) {
            addError("LPAR_MIG_NO_LPAR", new String[] { mMigPropBean.getMigratingLparName(), srcCec });
            return mMigPropBean;
        }
        String lparName = mLparMgr.getUserDefinedName();
        if (mLparMgr.isVios()) {
            addError("LPAR_MIG_VIOS", new String[] { lparName });
        }
        boolean active = getLparState(mLparMgr) == LPAR_STATE_RUNNING;
        mMigPropBean.setRmtMigSessionMigrationType(active ? "active" : "inactive");
        checkMigCapacity(mSrcCecMgr, active);
        if (mLparMgr.getOsType() == 129 && active) {
            OmOS400Migration.validate(mLparMgr, this);
        }
        validateDest(lparName, active);
        return mMigPropBean;
    }

    /**
     * Moves the validated partition to the destination of this console: the destination defines
     * it (the source's slot where the bean names none), the source sends it (sendPartition), the
     * destination takes it and ends the migration, where the objects of both systems follow their hypervisors again.
     */
    public PIMigPropBean migrate() throws PIHscServerException {
        if (mMigPropBean.getDestLparId() <= 0) {
            mMigPropBean.setDestLparId(mLparMgr.getLparIndex());
        }
        OmLparMigDestController dest = new OmLparMigDestController(mMigPropBean, mStreamId);
        dest.prepareMigration(mMigPropBean);
        sendPartition();
        dest.finishMigration(dest.migrate(mMigPropBean));
        return mMigPropBean;
    }

    /**
     * The source's step: an IBM i partition that runs is told, then the hypervisor sends the partition
     * on the stream (MIGRATE_PARTITION: partition, stream id, destination system, its slot there).
     */
    protected void sendPartition() throws PIHscServerException {
        if (mLparMgr.getOsType() == 129 && mLparMgr.isLparRunning()) {
            OmOS400Migration.migrate(mLparMgr, mStreamId);
        }
        try {
            mSrcCecMgr.getCmdMgr().doPhypCommand("MIGRATE_PARTITION", new String[] { mLparMgr.getLparIndexUint16().toString(),
                    mStreamId.toString(), mMigPropBean.getDestCecMtms(), Integer.toString(mMigPropBean.getDestLparId()) });
        } catch (PIHscCmdMgrException e) {
            throw new PIHscServerException("0204", null, e);
        }
    }

    /**
     * The destination's checks: its migration limits, read through the retriever (this console's
     * system, or the remote console's through migrremote), and, for a system of this console,
     * that it is ready and holds no partition of the same name or of the requested id.
     */
    protected void validateDest(String lparName, boolean active) throws PIHscServerException, RException {
        String destCec = mMigPropBean.getDestCecMtms();
        OmCecTargetConcurrMigResourceInfoRetriverInt retriever;
        OmCecMgr destCecMgr = null;
        if (isRemoteDest()) {
            retriever = OmCecTargetConcurrMigResourceInfoRetriverFactory.getConcurrMigResourceInfoRetriver(mSrcCecMgr,
                    (String) mMigPropBean.getProperty("RemoteHmcIpAddress"), (String) mMigPropBean.getProperty("RemoteHmcUserName"), destCec);
        } else {
            destCecMgr = checkCec(destCec);
            if (destCecMgr == null) {
                return;
            }
            retriever = OmCecTargetConcurrMigResourceInfoRetriverFactory.getConcurrMigResourceInfoRetriver(destCec);
        }
        PIMigPropBean destInfo = retriever.getTargetCecResourceInfo();
        Number limit = (Number) destInfo.getProperty("PhypMaxConcurMigLimitDest");
        Number inProgress = (Number) destInfo.getProperty("ConcurrMigInProgDest");
        if (active && limit != null && inProgress != null && inProgress.intValue() >= limit.intValue()) {
            addError("LPAR_MIG_SYS_LIMIT", new String[] { destCec, "active", limit.toString() });
        }
        if (destCecMgr == null) {
            return;
        }
        int destLparId = mMigPropBean.getDestLparId();
        for (Enumeration e = destCecMgr.getLparMgrHash().elements(); e.hasMoreElements();) {
            OmLparMgr other = (OmLparMgr) e.nextElement();
            if (lparName != null && lparName.equals(other.getUserDefinedName())) {
                addError("LPAR_MIG_NAME_IN_USE", new String[] { lparName, destCec });
            }
            if (other.getLparIndex() == destLparId) {
                addError("LPAR_MIG_ID_IN_USE", new String[] { Integer.toString(destLparId), destCec });
            }
        }
    }
}
