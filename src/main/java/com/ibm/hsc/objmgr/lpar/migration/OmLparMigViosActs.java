package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * The checks of a virtual I/O server partition that takes part in a migration or hibernation of
 * another partition: it runs, and RMC connects it to the console with the capabilities the
 * operation needs (DLPARCapabilities, then the capabilities the console and the partition
 * exchange through RMC). A failed check adds its message to the controller's property bean.
 */
public class OmLparMigViosActs {

    /** mErrStatus: no error yet, the first error kept in mErrMsg, an error added to the bean. */
    public static final int ERR_NEVER_SET = 0;
    public static final int ERR_CACHED = 1;
    public static final int ERR_REPORTED = 2;

    protected OmLparMgr mLparMgr;

    protected OmLparMigControllerBase mController;

    /** The partition's state, -1 until it is read. */
    protected int mViosState = -1;

    /** -1 before the RMC check, 0 no RMC connection, 1 capable, 2 capabilities not exchanged. */
    protected int mRmcMigStatus = -1;

    protected int mErrStatus = ERR_NEVER_SET;

    protected String mErrMsg = null;

    public OmLparMigViosActs(OmLparMgr lparMgr, OmLparMigControllerBase controller) throws RException {
        mLparMgr = lparMgr;
        mController = controller;
    }

    /** The partition's PartitionState, -1 where it has none. */
    public int getLparState() throws RException {
        return OmLparMigControllerBase.getLparState(mLparMgr);
    }

    /**
     * True where RMC connects the partition for migration (DLPARCapabilities bit 0x80) and the
     * exchanged capabilities hold bit 0x08; else adds A246 or A247 as an error (needErrMsg 0) or
     * a warning (1). The answer is kept unless forceCheck.
     */
    public boolean rmcCheck(int needErrMsg, boolean forceCheck) throws RException, PIHscServerException {
        if (mRmcMigStatus != -1 && !forceCheck) {
            return mRmcMigStatus == 1;
        }
        UnsignedInt32 cap = (UnsignedInt32) mLparMgr.getProperty("DLPARCapabilities");
        String key = null;
        if (cap == null || (cap.intValue() & 0x80) == 0) {
            key = "A246";
            mRmcMigStatus = 0;
        } else if ((getRmcCmdHelper().getExchangeViosCapability(mLparMgr, getHmcRmcCapability()) & 0x08) == 0) {
            key = "A247";
            mRmcMigStatus = 2;
        } else {
            mRmcMigStatus = 1;
        }
        if (key != null) {
            String msg = HSCResourceBundleUtil.encodeNLSMsg("HSCCIMExceptionBundle", key, null,
                    new String[] { mLparMgr.getUserDefinedName() });
            if (needErrMsg == 0)
                mController.getMigPropBean().addError(msg);
            else if (needErrMsg == 1)
                mController.getMigPropBean().addWarning(msg);
        }
        return mRmcMigStatus == 1;
    }

    public OmLparMigRmcCmdHelper getRmcCmdHelper() throws PIHscServerException {
        return mController.getRmcCmdHelper();
    }

    /** The capabilities the console offers in the exchange: "C" (hexadecimal, 0x0C). */
    protected String getHmcRmcCapability() {
        return "C";
    }
}
