package com.ibm.hwmca.fw.util;

/**
 * Handed to a running {@link HMCTimerTask}: the control of the run.
 */
public interface TimerTaskExecutionControl extends TimerTaskControl {
}
