package com.ibm.hsc.lock;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Vector;

/**
 * Several locks taken and released together: lock waits until every member can be granted and
 * then takes them all at once, so two groups never hold parts of each other.
 */
public class GroupLock implements Lockable {

    private Vector mLocks;

    private Thread mOwner = null;

    private int mHolders = 0;

    private GroupLock(Vector locks) {
        mLocks = locks;
    }

    /** A group of the given Lock objects. */
    public static GroupLock create(Vector locks) throws PIHscServerException {
        Vector members = new Vector();
        for (int i = 0; i < locks.size(); i++) {
            if (!(locks.elementAt(i) instanceof Lock)) {
                throw new PIHscServerException("0262");
            }
            members.addElement(locks.elementAt(i));
        }
        return new GroupLock(members);
    }

    public void lock(int lockType) throws PIHscServerException {
        lock(lockType, 0);
    }

    public void lock(int lockType, int timeout) throws PIHscServerException {
        Lock.lockAll(mLocks, lockType, timeout);
        synchronized (Lock.sMonitor) {
            mHolders++;
            mOwner = Thread.currentThread();
        }
    }

    public void unlock() throws PIHscServerException {
        synchronized (Lock.sMonitor) {
            Thread me = Thread.currentThread();
            for (int i = 0; i < mLocks.size(); i++) {
                ((Lock) mLocks.elementAt(i)).release(me);
            }
            if (mHolders > 0) {
                mHolders--;
            }
            if (mHolders == 0) {
                mOwner = null;
            }
            Lock.sMonitor.notifyAll();
        }
    }

    /** True while the group's locks are held. */
    public boolean isRunning() {
        synchronized (Lock.sMonitor) {
            return mOwner != null;
        }
    }
}
