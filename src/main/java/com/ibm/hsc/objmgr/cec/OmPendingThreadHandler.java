/*
 * Runs an OmCecLongRunningTask on its own thread while the caller blocks until the task ends or
 * forceStop is called. startLongRunningTask marks the lock pending, registers with the CEC
 * manager, starts the thread and waits on this object's monitor. It then deregisters, clears the
 * pending mark, and returns the task's result or throws. run stores the result or the throwable
 * and wakes the waiter unless a force stop came first.
 */
package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.lock.Lock;

public class OmPendingThreadHandler extends Thread {
    private OmCecMgr mCecMgr;

    private OmCecLongRunningTask mLongRunningTask;

    private Object mRtnValue = null;

    private volatile boolean mForceStopped = false;

    private boolean mNotified = false;

    private Throwable mException = null;

    private Object[] mInParams;
    
    private volatile Thread mWaitingThread = null;
    
    private Lock mLock;

    OmPendingThreadHandler(OmCecMgr cecMgr, OmCecLongRunningTask task, Object[] inParams, Lock lock) {
        mCecMgr = cecMgr;
        mLongRunningTask = task;
        mInParams = inParams;
        mLock = lock;
    }

    /**
     * Synchronized so wait and notify share this monitor: run's notifying block cannot enter until
     * wait() releases it, so the notification cannot be lost.
     */
    synchronized Object startLongRunningTask() throws PIHscServerException {
    	mLock.setPending();
        // start a new thread
        HMCLogger.log("reg long running thread " + getName());
        mCecMgr.regLongRunningThread(this);
        start();
        HMCLogger.log("started long running thread " + getName());
        // pend the caller thread
        while (!mForceStopped && !mNotified) {
            try {
            	mWaitingThread = Thread.currentThread();
                if (!mForceStopped) {
                    wait();
                }
                mWaitingThread = null;
            } catch (InterruptedException ie) {
                HMCLogger.log("pending thread be interrupted");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        HMCLogger.log("dereg long running thread " + getName());
        mCecMgr.deregLongRunningThread(this);
        mLock.unsetPending();

        // A force stop takes precedence over the task outcome. A task PIHscServerException is
        // rethrown as is, and any other throwable is wrapped.
        if (mForceStopped) {
            throw new PIHscServerException("0267", null);
        }
        if (mException != null) {
            if (mException instanceof PIHscServerException) {
                // rethrow the original exception
                throw (PIHscServerException) mException;
            } else {
                throw new PIHscServerException("0268", mException);
            }
        }

        return mRtnValue;
    }

    /**
     * Only the waiting caller is released; the task thread keeps running, and its later notify is
     * skipped.
     */
    void forceStop() {
        mForceStopped = true;
        HMCLogger.log("before interrupt " + (mWaitingThread != null ? mWaitingThread.getName() : null));
        if (mWaitingThread != null) {
        	mWaitingThread.interrupt();
        } else {
        	HMCLogger.log("mWaitingThread is null");
        }
    }

    @Override
    public void run() {
        try {
            mRtnValue = mLongRunningTask.performLongRunningTask(mInParams);
        } catch (Throwable t) {
            t.printStackTrace();
            mException = t;
        }

        synchronized (this) {
            if (!mForceStopped) {
                mNotified = true;
                notify();
            }
        }
    }

}
