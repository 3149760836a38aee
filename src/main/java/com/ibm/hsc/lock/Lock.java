package com.ibm.hsc.lock;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A named lock in a tree of locks: getInstance("root/ibmhscS1_0", cecName, partitionId) lies
 * below getInstance("root/ibmhscS1_0", cecName), so a lock conflicts with the locks held on its
 * ancestors and its descendants as well as with its own holders. Readers (types 0 and 2) share a
 * lock; a writer (types 1, 3 and 4) waits until no other thread holds the lock, an ancestor or a
 * descendant. A thread does not wait for its own locks.
 * <p>
 * The holder of a lock marks it pending (setPending) while a long running task works under it;
 * a writer of type 4 that would wait for a pending lock fails at once instead.
 */
public class Lock implements Lockable {

    public static final int LT_READ = 0;
    public static final int LT_WRITE = 1;
    public static final int LT_GREAD = 2;
    public static final int LT_GWRITE = 3;
    public static final int LT_WRITE_NO_PENDING = 4;

    /** Guards every lock of the tree, so a group takes all its locks at once. */
    static final Object sMonitor = new Object();

    /** The ids of each lock, as a List, to the lock. */
    private static Hashtable sLocks = new Hashtable();

    private String[] mIds;

    private Lock mParent;

    private Vector mChildren = new Vector();

    /** One Object[] { Thread, Boolean write } per lock taken and not released. */
    private Vector mHolders = new Vector();

    private boolean mPending = false;

    private Lock(String[] ids, Lock parent) {
        mIds = ids;
        mParent = parent;
        if (parent != null) {
            parent.mChildren.addElement(this);
        }
    }

    /** The one lock of these ids; its parent is the lock of all but the last id. */
    public static Lock getInstance(String... ids) {
        synchronized (sMonitor) {
            Lock lock = null;
            for (int i = 1; i <= ids.length; i++) {
                String[] path = Arrays.copyOf(ids, i);
                Object key = Arrays.asList(path);
                Lock next = (Lock) sLocks.get(key);
                if (next == null) {
                    next = new Lock(path, lock);
                    sLocks.put(key, next);
                }
                lock = next;
            }
            return lock;
        }
    }

    static boolean isWrite(int lockType) throws PIHscServerException {
        if (lockType < LT_READ || lockType > LT_WRITE_NO_PENDING) {
            throw new PIHscServerException("0262");
        }
        return lockType == LT_WRITE || lockType == LT_GWRITE || lockType == LT_WRITE_NO_PENDING;
    }

    public void lock(int lockType) throws PIHscServerException {
        lock(lockType, 0);
    }

    public void lock(int lockType, int timeout) throws PIHscServerException {
        Vector locks = new Vector();
        locks.addElement(this);
        lockAll(locks, lockType, timeout);
    }

    /** Takes every lock of the list at once, or none. */
    static void lockAll(Vector locks, int lockType, int timeout) throws PIHscServerException {
        boolean write = isWrite(lockType);
        Thread me = Thread.currentThread();
        long end = (timeout > 0) ? System.currentTimeMillis() + timeout * 1000L : 0;
        synchronized (sMonitor) {
            while (true) {
                Lock blocking = null;
                for (int i = 0; i < locks.size() && blocking == null; i++) {
                    blocking = ((Lock) locks.elementAt(i)).findConflict(write, me);
                }
                if (blocking == null) {
                    break;
                }
                if (lockType == LT_WRITE_NO_PENDING && blocking.mPending) {
                    throw new PIHscServerException("0263", new Object[] { blocking.toString() }, null);
                }
                long wait = (end == 0) ? 0 : end - System.currentTimeMillis();
                if (end != 0 && wait <= 0) {
                    throw new PIHscServerException("0263", new Object[] { blocking.toString() }, null);
                }
                try {
                    sMonitor.wait(wait);
                } catch (InterruptedException e) {
                    throw new PIHscServerException("0263", new Object[] { blocking.toString() }, e);
                }
            }
            for (int i = 0; i < locks.size(); i++) {
                ((Lock) locks.elementAt(i)).mHolders.addElement(new Object[] { me, Boolean.valueOf(write) });
            }
        }
    }

    /** The lock (this one, an ancestor or a descendant) whose holders keep the thread waiting, or null. */
    private Lock findConflict(boolean write, Thread me) {
        for (Lock l = this; l != null; l = l.mParent) {
            if (l.heldAgainst(write, me)) {
                return l;
            }
        }
        return findConflictBelow(write, me);
    }

    private Lock findConflictBelow(boolean write, Thread me) {
        for (int i = 0; i < mChildren.size(); i++) {
            Lock child = (Lock) mChildren.elementAt(i);
            if (child.heldAgainst(write, me)) {
                return child;
            }
            Lock below = child.findConflictBelow(write, me);
            if (below != null) {
                return below;
            }
        }
        return null;
    }

    private boolean heldAgainst(boolean write, Thread me) {
        for (int i = 0; i < mHolders.size(); i++) {
            Object[] holder = (Object[]) mHolders.elementAt(i);
            if (holder[0] != me && (write || ((Boolean) holder[1]).booleanValue())) {
                return true;
            }
        }
        return false;
    }

    public void unlock() throws PIHscServerException {
        synchronized (sMonitor) {
            release(Thread.currentThread());
            sMonitor.notifyAll();
        }
    }

    void release(Thread me) throws PIHscServerException {
        for (int i = mHolders.size() - 1; i >= 0; i--) {
            if (((Object[]) mHolders.elementAt(i))[0] == me) {
                mHolders.removeElementAt(i);
                return;
            }
        }
        throw new PIHscServerException("0262");
    }

    public void setPending() {
        synchronized (sMonitor) {
            mPending = true;
        }
    }

    public void unsetPending() {
        synchronized (sMonitor) {
            mPending = false;
        }
    }

    public String toString() {
        return Arrays.asList(mIds).toString();
    }
}
