package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.CmdExtendedError;
import com.ibm.hsc.common.util.CmdExtendedErrorList;

import java.math.BigInteger;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The hypervisor's extended error E002 of a command on a CEC: the hypervisor needs more memory
 * for itself. Its parameters are the memory it needs, in logical memory blocks (8 bytes), and
 * where it mirrors its memory, the mirrored memory it lacks (8 further bytes).
 */
public class OmCecE002ErrorHandler {

    /** the extended error code of E002 */
    public static final long E002_ERROR_CODE = 0x4000E002L;

    private String mCecUserDefName;

    private byte[] mErrorParms = null;

    private boolean mIsE002 = false;

    /** Takes the refusal of a command of the CEC. */
    public OmCecE002ErrorHandler(OmCecMgr cecMgr, PIHscCmdMgrException cmde) {
        this(cecMgr.getCecName(), cmde);
    }

    public OmCecE002ErrorHandler(String cecUserDefName, PIHscCmdMgrException cmde) {
        mCecUserDefName = cecUserDefName;
        CmdExtendedErrorList extErrs = cmde.isExtendedError() ? cmde.getExtendedError() : null;
        CmdExtendedError[] errors = (extErrs == null) ? null : extErrs.getErrorArray();
        if (errors != null && errors.length > 0 && errors[0].extractErrorCode() == E002_ERROR_CODE) {
            mIsE002 = true;
            mErrorParms = errors[0].getErrorParms();
        }
    }

    public boolean isE002Error() {
        return mIsE002;
    }

    /** The memory (logical memory blocks) the hypervisor needs, 0 where the error gives none. */
    public long getExtraMemNeededInLmb() {
        return (mErrorParms == null) ? 0 : getPhypTargetMemValue(mErrorParms).longValue();
    }

    /** Whether the hypervisor lacks mirrored memory. */
    public boolean needExtraMirrorMem() {
        return mErrorParms != null && mErrorParms.length >= 16
                && new BigInteger(1, java.util.Arrays.copyOfRange(mErrorParms, 8, 16)).signum() > 0;
    }

    /**
     * Mirrored memory is not taken from other partitions: the partition cannot be created until
     * the hypervisor has it (05EB, the creation failed).
     */
    public void handleMirrorMemErrorForLparCreation(UnsignedInt16 lparId) throws PIHscServerException {
        HMCLogger.log("CEC " + mCecUserDefName + ": partition " + lparId + " not created, the hypervisor lacks mirrored memory");
        throw new PIHscServerException("05EB", null);
    }

    /** The memory (logical memory blocks) that the E002 error parameters ask for: their first 8 bytes. */
    public static BigInteger getPhypTargetMemValue(byte[] errParm) {
        return new BigInteger(1, java.util.Arrays.copyOf(errParm, Math.min(8, errParm.length)));
    }
}
