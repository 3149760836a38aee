package com.ibm.hsc.indication.client;

/**
 * A thread that takes the events of its queue one by one and hands each to eventOccured, until
 * the queue is stopped.
 */
public abstract class HSCQueueEventHandler extends Thread
{
	protected HSCCltEventQueue mQueue;

	public HSCQueueEventHandler(HSCCltEventQueue queue)
	{
		mQueue = queue;
	}

	public abstract void eventOccured(HSCEvent evt);

	public void run()
	{
		HSCEvent evt;
		while ((evt = mQueue.getEvent()) != null)
		{
			try
			{
				eventOccured(evt);
			} catch (Throwable t)
			{
				t.printStackTrace();
			}
		}
	}
}
