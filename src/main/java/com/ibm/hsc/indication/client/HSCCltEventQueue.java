package com.ibm.hsc.indication.client;

import java.util.LinkedList;

/**
 * An event handler that queues the events it receives; a consumer thread takes them with
 * getEvent().
 */
public class HSCCltEventQueue implements HSCEventHandler
{
	private final LinkedList mEvents = new LinkedList();
	private HSCIndicationErrLogger mErrLogger;
	private boolean mStopped = false;

	public HSCCltEventQueue(HSCIndicationErrLogger errLogger)
	{
		mErrLogger = errLogger;
	}

	public void eventOccured(HSCEvent evt, HSCSubscriptionMgr subMgr, int id)
	{
		synchronized (mEvents)
		{
			if (mStopped)
				return;
			mEvents.addLast(evt);
			mEvents.notifyAll();
		}
	}

	/** Waits for the next event; null once the queue is stopped. */
	public HSCEvent getEvent()
	{
		synchronized (mEvents)
		{
			while (mEvents.isEmpty() && !mStopped)
			{
				try
				{
					mEvents.wait();
				} catch (InterruptedException ie)
				{
					if (mErrLogger != null)
						mErrLogger.logException(ie);
					return null;
				}
			}
			if (mStopped)
				return null;
			return (HSCEvent) mEvents.removeFirst();
		}
	}

	public void clear()
	{
		synchronized (mEvents)
		{
			mEvents.clear();
		}
	}

	public void stop()
	{
		synchronized (mEvents)
		{
			mStopped = true;
			mEvents.clear();
			mEvents.notifyAll();
		}
	}
}
