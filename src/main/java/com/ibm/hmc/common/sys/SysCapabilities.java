package com.ibm.hmc.common.sys;

import java.io.Serializable;

/**
 * The capabilities that a managed system reports.
 */
public class SysCapabilities implements Serializable
{
	private static final long serialVersionUID = 1L;
}
