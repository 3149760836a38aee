/*
 * Unbounded FIFO of objects shared between producer and consumer threads, with every access
 * guarded by one private lock. addItem appends and wakes waiting readers; the readItem variants
 * remove from the head and block until an item arrives, the queue is terminated, or a timeout runs
 * out. terminate is one-way: once set, blocked and later readItem calls return null instead of
 * waiting.
 */
package com.ibm.hwmca.fw.fcs.impl.udp;

import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotificationQueue 
{
    private static final String TRACE_MASKF = "XFCSNQUF", TRACE_MASKT = "XFCSNQUT", TRACE_MASKD = "XFCSNQUD";

	private List<Object> dataItems;
	private Object lock;
	private boolean terminated = false;

	public NotificationQueue()
	{
		Trace.trace(TRACE_MASKF, "<> NotificationQueue");

		this.dataItems = new ArrayList<Object>();
		this.lock = new Object();
	}

	public void addItem(Object o)
	{
		synchronized(lock)
		{
			dataItems.add(o);
			lock.notifyAll();
		}
	}

	/**
	 * Blocks with no limit; an interrupt only restarts the wait. Termination is checked before the
	 * list, so items still queued after terminate are never returned here.
	 */
	public Object readItem()
	{
		synchronized(lock)
		{
			while (!terminated && dataItems.size() == 0)
			{
				try
				{
					lock.wait();
				}
				catch (InterruptedException ie) {}
			}

			if(terminated)
			{
				return(null);
			}

			return(dataItems.remove(0));
		}
	}

	/**
	 * A timeout of 0 means wait forever by delegating to readItem(). A negative timeout skips the
	 * loop and throws unless an item is already queued.
	 */
	public Object readItem(long timeout) throws IOException
	{
		if(timeout == 0)
		{
			return(readItem());
		}

		long timeToWait = timeout;

		synchronized(lock)
		{
			// An item already present is returned even if the queue was terminated.
			if(dataItems.size() > 0)
			{
				return(dataItems.remove(0));
			}

			while (!terminated && dataItems.size() == 0 && timeToWait > 0)
			{
				long startTime = System.currentTimeMillis();

				try
				{
					lock.wait(timeToWait);
				}
				catch (InterruptedException ie) {}

				if (terminated)
				{
					return(null);
				}

				if (dataItems.size() > 0)
				{
					return(dataItems.remove(0));
				}

				long currTime = System.currentTimeMillis();

				// Only the time actually spent waiting is deducted, so a wakeup without an item
				// waits for the rest; e.g. timeout 500, woken after 200, waits up to 300 more.
				timeToWait -= (currTime - startTime);
			}
		}

		throw new IOException("timeout waiting for readItem(): " + timeout);
	}

	public boolean containsItem(Object o)
	{
		synchronized(lock)
		{
			return(dataItems.contains(o));
		}
	}

	public int size()
	{
		synchronized(lock)
		{
			return(dataItems.size());
		}
	}

	public void terminate()
	{
		synchronized(lock)
		{
			terminated = true;
			lock.notifyAll();
		}
	}

	public boolean isTerminated()
	{
		synchronized(lock)
		{
			return(terminated);
		}
	}
}
