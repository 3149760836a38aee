package com.ibm.hsc.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.hsc.common.exceptions.PIHscServerException;

import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;

/** Readers share a lock and its tree, writers wait, a pending lock refuses type 4, groups take all members. */
public class LockTest
{
    /** Runs lockable.lock(type) on another thread; true when it got the lock within the wait. */
    private static boolean lockElsewhere(final Lockable lockable, final int type, long waitMs) throws Exception
    {
        final AtomicBoolean got = new AtomicBoolean();
        Thread t = new Thread()
        {
            public void run()
            {
                try
                {
                    lockable.lock(type, 1);
                    got.set(true);
                    lockable.unlock();
                }
                catch (PIHscServerException e)
                {
                    // refused
                }
            }
        };
        t.start();
        t.join(waitMs);
        return got.get();
    }

    @Test
    public void readersShareWritersWait() throws Exception
    {
        Lock cec = Lock.getInstance("t1", "cec");
        Lock lpar = Lock.getInstance("t1", "cec", "lpar");
        cec.lock(0);
        assertTrue(lockElsewhere(lpar, 0, 3000));
        assertFalse(lockElsewhere(lpar, 1, 3000));   // the parent is read-locked: times out
        cec.unlock();
        assertTrue(lockElsewhere(lpar, 1, 3000));
    }

    @Test
    public void pendingAndGroupLocks() throws Exception
    {
        Lock a = Lock.getInstance("t2", "a");
        Lock b = Lock.getInstance("t2", "b");
        a.lock(1);
        a.setPending();
        long start = System.currentTimeMillis();
        assertFalse(lockElsewhere(a, 4, 3000));
        assertTrue(System.currentTimeMillis() - start < 1000);   // refused at once
        a.unsetPending();

        Vector members = new Vector();
        members.add(a);
        members.add(b);
        GroupLock group = GroupLock.create(members);
        assertFalse(lockElsewhere(group, 2, 3000));  // a is write-locked
        assertTrue(lockElsewhere(b, 1, 3000));        // and the group took nothing
        a.unlock();
        group.lock(3);
        assertTrue(group.isRunning());
        assertFalse(lockElsewhere(b, 0, 3000));
        group.unlock();
        assertFalse(group.isRunning());
        group.lock(2);
        assertTrue(lockElsewhere(group, 2, 3000));   // a second reader of the group unlocks
        assertTrue(group.isRunning());
        group.unlock();
        try
        {
            a.lock(5);
            fail();
        }
        catch (PIHscServerException e)
        {
            assertEquals("0262", e.getHscExId());
        }
    }
}
