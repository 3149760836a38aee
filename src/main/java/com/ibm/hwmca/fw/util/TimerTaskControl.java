package com.ibm.hwmca.fw.util;

/**
 * The handle of a task scheduled on the {@link HMCTimer}.
 */
public interface TimerTaskControl {

    /**
     * Keeps the task from running, if it has not run yet.
     * 
     * @return true if this kept the task from running
     */
    boolean cancel();
}
