package com.ibm.hwmca.fw.tasklet.impl;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the busy cursor only when the work takes longer than a delay: schedule() starts the
 * delay, cancel() ends it and shows the default cursor again.
 */
public class BusyTimer
{
	private static final Timer timer = new Timer("BusyTimer", true);

	private final BusyCursorInterface target;
	private TimerTask pending = null;

	public BusyTimer(BusyCursorInterface target)
	{
		this.target = target;
	}

	/**
	 * @param delay milliseconds until the busy cursor shows
	 */
	public synchronized void schedule(long delay)
	{
		if (pending != null) return;
		pending = new TimerTask() {
			public void run() {
				target.setMouseCursorBusy();
			}
		};
		timer.schedule(pending, delay);
	}

	public synchronized void cancel()
	{
		if (pending != null) {
			pending.cancel();
			pending = null;
		}
		target.setMouseCursorDefault();
	}
}
