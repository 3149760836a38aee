package com.ibm.hsc.objmgr.cec.migration;

import com.ibm.hsc.common.exceptions.PIHscServerException;

/**
 * The lock requests of a migration on one lock target (the console's or the service processor's
 * locks of a partition or of a system: 32, 64, 128, 256, 512) and how their attempt ended.
 */
public class OmMigLockRequestGroup {

    private final int mLockTarget;

    private boolean mDone = false;

    private PIHscServerException mFailure = null;

    public OmMigLockRequestGroup(int lockTarget) {
        mLockTarget = lockTarget;
    }

    public int getLockTarget() {
        return mLockTarget;
    }

    /** The locks could not be taken: the requester gets the exception. */
    public synchronized void lockAttemptFailed(PIHscServerException e) {
        mDone = true;
        mFailure = e;
    }

    public String toString() {
        return "OmMigLockRequestGroup[target=" + mLockTarget + ", done=" + mDone + ", failure=" + mFailure + "]";
    }
}
