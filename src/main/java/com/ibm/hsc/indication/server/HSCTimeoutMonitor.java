package com.ibm.hsc.indication.server;

import java.util.Vector;

/**
 * Periodically checks all listeners for a blocked sender.
 * A listener that has timed out is closed by its handleTimeOut().
 */
public class HSCTimeoutMonitor extends Thread {
	private Vector mListeners;
	
	public HSCTimeoutMonitor(Vector listeners) {
		mListeners = listeners;
	}

	public void run() {		
		while (true) {
			try {
				for (int i = 0; i < mListeners.size(); i++) {
					HSCListener listener = (HSCListener) mListeners.elementAt(i);
					
					if ( listener.handleTimeOut() ) { //listener has time out
						// ends this pass only; the remaining listeners are
						// checked again in the next pass
					    break;
					}
				}
				sleep(31000);
			} catch (Throwable t) {
					t.printStackTrace();		
			}
		}
	}
	
}
