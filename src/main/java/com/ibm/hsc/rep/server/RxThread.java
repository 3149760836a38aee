/*
 * A pool thread that starts itself when built, sleeps until handed a worker, runs it, clears it
 * and reports back to its manager for reuse. run and startWorker share m_worker and m_inwaiting
 * under this thread's own monitor.
 */
package com.ibm.hsc.rep.server;

import com.ibm.hmc.logger.HMCLogger;

class RxThread extends Thread
{
	private RxManager m_manager;
	private boolean   m_inwaiting = false;
	private RxWorker  m_worker = null;

	RxThread(RxManager manager) {
		m_manager = manager;
		start();
	}

	public void run() {
		while (true) {
			synchronized (this) {
				try {
					m_inwaiting = true;
					// A worker handed over before the thread first reached this point is run
					// without waiting.
					if (m_worker == null) {
						this.wait();
					}
				} catch (Throwable t) {
					t.printStackTrace();
				} finally {
					m_inwaiting = false;
				}
			}

			if (m_worker != null) {
				try {
					m_worker.run();
				} catch (Throwable t) {
					t.printStackTrace();
				}
				finally {
					synchronized (this) {
						m_worker = null;
					}
					try {
						m_manager.threadFinished(this);
					} catch (Throwable t) {
						t.printStackTrace();
					}
				}
			}
		}
	}
	
	boolean startWorker(RxWorker w)
	{
		synchronized (this) {
			// m_inwaiting is true only while run is inside wait, since that is the only time the
			// monitor is free with the flag set.
			if (m_inwaiting) {
				m_worker = w;
				this.notifyAll();
				return true;
			}

			if (m_worker == null) {
				m_worker = w;
				return true;
			}

			// A thread still running a worker refuses the new one, and the manager moves on.
			HMCLogger.log("RxThread got a request when it is still running. This should never happen");
			return false;
		}
	}
}
