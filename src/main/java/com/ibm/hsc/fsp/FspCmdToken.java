package com.ibm.hsc.fsp;

import com.ibm.hmc.logger.HMCLogger;

/**
 * Requester/responder handshake that still works when the response arrives before sleep is called.
 */
public class FspCmdToken {
	
	private static final int STATE_CMD_DOWN = 0;
	private static final int STATE_IN_WAITING = 1;
	private static final int STATE_RESP_BACK = 2;
	private int mState = STATE_CMD_DOWN;
	
	// waits for the response; throws InterruptedException if the response is already back
	public synchronized void sleep(int timeout) throws InterruptedException
	{
		if (mState == STATE_CMD_DOWN) {
			mState = STATE_IN_WAITING;
			// Ends on the response or after timeout ms (0 waits indefinitely); an interrupt of the
			// thread meanwhile does not end it and is kept for the thread's later waits.
			long end = System.currentTimeMillis() + timeout;
			boolean interrupted = false;
			for (long left = timeout; mState != STATE_RESP_BACK && (timeout == 0 || left > 0);
					left = end - System.currentTimeMillis()) {
				try {
					wait(timeout == 0 ? 0 : left);
				} catch (InterruptedException e) {
					HMCLogger.log("interrupted while waiting for the response");
					interrupted = true;
				}
			}
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
		// A response is reported by throwing InterruptedException, not by returning.
		if(mState == STATE_RESP_BACK) {
			HMCLogger.log("already got resp no waiting");
			throw new InterruptedException();
		}else {
		    HMCLogger.log("timeout after: " + timeout);
        }
	}
	
	public synchronized void wakeup() {
		if(mState == STATE_IN_WAITING)
		{
			mState = STATE_RESP_BACK;
			notify();
		} else {
			// in this case, the cmd may have not go down when this function is invoked
			mState = STATE_RESP_BACK;
		}
	}

}
