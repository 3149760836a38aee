package com.ibm.hwmca.fw.util;

/**
 * Work that the {@link HMCTimer} runs once its delay has passed.
 */
public abstract class HMCTimerTask {

    /**
     * Runs the task.
     * 
     * @param timerTaskExecutionControl the control of this run
     * @param runParms the parameters given when the task was scheduled
     */
    public abstract void run(TimerTaskExecutionControl timerTaskExecutionControl, Object runParms);
}
