package com.ibm.hwmca.fw.util;

/**
 * Does a piece of work that a {@link WorkThread} runs.
 */
public interface WorkPerformer {

    /**
     * @param data the data the work was requested with
     * @return the result, handed to the listener in the {@link WorkEvent}
     */
    Object performWork(Object data) throws Throwable;
}
