package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.CmdExtendedError;

import java.math.BigInteger;

/**
 * A hypervisor command of a CEC refused with the extended error 0xE002 (PHYP_EXT_ERR_ERROR): the
 * hypervisor has too little memory of its own for the change. Its error parameters give the
 * hypervisor's target memory in logical memory blocks (getPhypTargetMemValue).
 */
public class OmCecE002ErrorHandler {

    /** The extended error code of the refusal. */
    public static final long PHYP_EXT_ERR_E002 = 1073799170L;

    private final String mCecName;

    private final PIHscCmdMgrException mException;

    /** Takes the refusal of a command of the CEC and logs what the hypervisor needs. */
    public OmCecE002ErrorHandler(OmCecMgr cecMgr, PIHscCmdMgrException e) {
        this(cecMgr.getCecName(), e);
    }

    public OmCecE002ErrorHandler(String cecName, PIHscCmdMgrException e) {
        mCecName = cecName;
        mException = e;
        CmdExtendedError err = firstError();
        if (isE002Error() && err.getErrorParms() != null) {
            HMCLogger.log("CEC " + mCecName + ": the hypervisor needs more memory, its target "
                    + getPhypTargetMemValue(err.getErrorParms()) + " logical memory blocks");
        }
    }

    private CmdExtendedError firstError() {
        if (mException == null || !mException.isExtendedError()) {
            return null;
        }
        CmdExtendedError[] errs = mException.getExtendedError().getErrorArray();
        return (errs == null || errs.length == 0) ? null : errs[0];
    }

    /** Whether the first extended error of the refusal is 0xE002. */
    public boolean isE002Error() {
        CmdExtendedError err = firstError();
        return err != null && err.extractErrorCode() == PHYP_EXT_ERR_E002;
    }

    /** The hypervisor's target memory in logical memory blocks: the first 8 bytes of the error parameters, unsigned. */
    public static BigInteger getPhypTargetMemValue(byte[] errParm) {
        byte[] value = new byte[Math.min(8, errParm.length)];
        System.arraycopy(errParm, 0, value, 0, value.length);
        return new BigInteger(1, value);
    }
}
