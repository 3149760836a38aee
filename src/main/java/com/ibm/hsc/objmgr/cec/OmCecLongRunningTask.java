package com.ibm.hsc.objmgr.cec;

/**
 * A task of a CEC that runs on a thread of its own (OmPendingThreadHandler) while its caller waits.
 */
public interface OmCecLongRunningTask {

    /** Runs the task; @return its result for the waiting caller */
    Object performLongRunningTask(Object[] inParams) throws Exception;
}
