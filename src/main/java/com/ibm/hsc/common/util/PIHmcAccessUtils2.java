package com.ibm.hsc.common.util;

import java.util.Vector;

/**
 * PIHmcAccessUtils for the providers reached through the router (repository object ids instead of
 * CIM object paths).
 */
public class PIHmcAccessUtils2 {

	/** Whether the calling user may do the task on each of the resources (resource ids). */
	public static boolean checkPermission(Vector resInst, String task) {
		return PIHmcAccessUtils.checkPermission(resInst, task);
	}
}
