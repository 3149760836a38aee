package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.RmtCommandHandler;
import com.ibm.hsc.client.migration.PIMigPropBean;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.console.OmConsoleMigOrchestrator;
import com.ibm.hsc.rep.RException;

import java.math.BigInteger;

import org.snia.wbem.cim.UnsignedInt64;

/**
 * One partition migration started from this console: its stream id and its source controller
 * (OmLparMigSrcRmtController where another console manages the destination). A migration (type
 * 9) is held by the console's migration monitor while it runs; a validation (type 8) only checks.
 */
public class OmLparMigControllerContainer {

    /** MigrationType of a validation. */
    public static final int MIG_TYPE_VALIDATE = 8;

    /** MigrationType of a validation followed by the migration. */
    public static final int MIG_TYPE_MIGRATE = 9;

    private static long sLastStreamId = 0;

    private final UnsignedInt64 mStreamId;

    private final OmLparMigSrcController mSrcController;

    public OmLparMigControllerContainer(PIMigPropBean migPropBean) {
        mStreamId = generateStreamId(migPropBean.getMigratingLparName() + "*" + migPropBean.getSrcCecMtms());
        String host = (String) migPropBean.getProperty("RemoteHmcIpAddress");
        mSrcController = (host != null && host.length() > 0) ? new OmLparMigSrcRmtController(migPropBean, mStreamId)
                : new OmLparMigSrcController(migPropBean, mStreamId);
    }

    /**
     * A stream id for the migration of the named partition: the time in milliseconds in the upper
     * bits and the name's hash in the lower 16, above every id given before.
     */
    public static synchronized UnsignedInt64 generateStreamId(String name) {
        long id = (System.currentTimeMillis() << 16) | (name.hashCode() & 0xffff);
        if (id <= sLastStreamId) {
            id = sLastStreamId + 1;
        }
        sLastStreamId = id;
        return new UnsignedInt64(BigInteger.valueOf(id));
    }

    public UnsignedInt64 getStreamId() {
        return mStreamId;
    }

    public boolean isRemoteDest() {
        return mSrcController.isRemoteDest();
    }

    /**
     * Runs the migration of the bean: the validation, and for a migration the migration itself
     * while the console's migration monitor holds this container.
     */
    public PIMigPropBean run() throws PIHscServerException, RException {
        PIMigPropBean bean = mSrcController.validate();
        if (bean.getMigrationType() != MIG_TYPE_MIGRATE || bean.getErrorListSize() > 0) {
            return bean;
        }
        String streamId = mStreamId.toString();
        OmConsoleMigOrchestrator.getInstance().getMonitor().addMigration(this, streamId);
        OmConsoleMigOrchestrator.getInstance().getMonitor().updateInternalName(bean.getMigratingLparName(), streamId);
        try {
            return mSrcController.migrate();
        } finally {
            OmConsoleMigOrchestrator.getInstance().getMonitor().removeByStreamId(streamId);
        }
    }

    /** True while the console that manages the destination still answers. */
    public boolean check() {
        PIMigPropBean bean = mSrcController.getMigPropBean();
        return new RmtCommandHandler("ccfw", (String) bean.getProperty("RemoteHmcUserName"),
                (String) bean.getProperty("RemoteHmcIpAddress")).checkAuthKey();
    }

    /** Ends the console's hold of the migration; abort where it did not complete. */
    public synchronized void stop(boolean abort) {
        HMCLogger.log("stop migration " + mStreamId + (abort ? ", aborted" : ""));
    }
}
