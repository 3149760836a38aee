package com.ibm.hwmca.fw.tasklet;

import java.io.Serializable;

/**
 * An exit that a tasklet sends through invokeExitOnClient: it runs on the client side and its
 * return value goes back to the tasklet.
 */
public interface TaskletClientExitInterface extends Serializable
{
	public Object exit();
}
