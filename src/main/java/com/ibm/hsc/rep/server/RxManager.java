/*
 * Singleton pool of worker threads, filled once with a fixed count of RxThreads on the first
 * getInstance call; later calls ignore the size. start hands a worker to an idle thread, and
 * threads rejoin the idle list through threadFinished.
 */
package com.ibm.hsc.rep.server;

import java.util.Vector;

public class RxManager
{
	private Vector  m_availableThreads = new Vector();
	private static  RxManager m_inst = null;

	public static synchronized RxManager getInstance(int threadPoolSize) {
		if (m_inst == null) {
			m_inst = new RxManager(threadPoolSize);
		}
		return m_inst;
	}

	private RxManager(int threadPoolSize)
	{
		for (int i=0; i < threadPoolSize; i++) {
			m_availableThreads.addElement(new RxThread(this));
		}
	}
	
	synchronized void threadFinished(RxThread mt)
	{
		m_availableThreads.addElement(mt);
	}

	public boolean start(RxWorker w)
	{
		synchronized (this) {
			boolean done = false;

			// A thread that refuses the worker is removed and not put back, and the next idle
			// thread is tried.
			while (!done) {
				if (m_availableThreads.size() <= 0) {
					System.err.println("RxManager: Thread Pool Overflow");
					return false;
				}

				RxThread mt = (RxThread)m_availableThreads.remove(0);
				done = mt.startWorker(w);
			}

			return true;
		}
	}
}
