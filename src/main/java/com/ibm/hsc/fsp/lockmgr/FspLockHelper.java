package com.ibm.hsc.fsp.lockmgr;

/**
 * Takes and releases the locks of a managed system's service processor for a task.
 */
public class FspLockHelper {
}
