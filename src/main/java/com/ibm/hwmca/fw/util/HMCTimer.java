package com.ibm.hwmca.fw.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The console's timer: runs {@link HMCTimerTask}s after a delay, on one daemon thread.
 */
public class HMCTimer {

    private static final String TRACE_MASKF = "XFRMTMRF";

    private static final HMCTimer timer = new HMCTimer();

    private final Timer thread = new Timer("HMCTimer", true);

    private HMCTimer() {
    }

    public static HMCTimer getHMCTimer() {
        return timer;
    }

    /**
     * Runs the task once, after the delay in milliseconds.
     */
    public TimerTaskControl schedule(final HMCTimerTask task, long delay) {
        Control control = new Control(task);
        thread.schedule(control, delay);
        return control;
    }

    private static class Control extends TimerTask implements TimerTaskExecutionControl {
        private final HMCTimerTask task;

        Control(HMCTimerTask task) {
            this.task = task;
        }

        public void run() {
            try {
                task.run(this, null);
            } catch (RuntimeException e) {
                Trace.trace(TRACE_MASKF, "HMCTimer task failed", e);
            }
        }
    }
}
