package com.ibm.hsc.lock;

import com.ibm.hsc.common.exceptions.PIHscServerException;

/**
 * Something a task locks before it works on an object: a Lock or a GroupLock. The lock types
 * are those of PIHscLockPolicy: 0 read, 1 write, 2 group read, 3 group write, and 4 write that
 * does not wait for a lock whose holder is pending.
 */
public interface Lockable {

    /** Waits until the lock is granted. */
    void lock(int lockType) throws PIHscServerException;

    /** Waits at most timeout seconds (0: no limit). */
    void lock(int lockType, int timeout) throws PIHscServerException;

    /** Releases the lock that the current thread took last. */
    void unlock() throws PIHscServerException;
}
