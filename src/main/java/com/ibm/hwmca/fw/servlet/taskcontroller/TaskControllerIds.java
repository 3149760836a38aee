package com.ibm.hwmca.fw.servlet.taskcontroller;

/**
 * <i>Message IDs for the task controller.</i>
 */
public interface TaskControllerIds {
    /** Message ID for exceeding the maximum number of disconnected scripts. */
	public static final short MAX_DISCON_SCRIPTS_EXCEEDED = 1024;

}
