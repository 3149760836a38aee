package com.ibm.hwmca.fw.util;

/**
 * Told when a piece of work run by a {@link WorkThread} is done.
 */
public interface WorkListener {

    void workCompleted(WorkEvent event);
}
