package com.ibm.hwmca.fw.util;

/**
 * Callback that receives the task, its current sleep value and a time.
 */
public interface TimerRescheduleController {
	
	
    /** Handles a time change on the console and returns the new sleep value.
     */
    public long timeChangedOnConsole(HMCTimerTask t, long tmp_sleepValue, long time);
}
