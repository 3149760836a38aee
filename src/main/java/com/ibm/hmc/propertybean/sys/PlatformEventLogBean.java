package com.ibm.hmc.propertybean.sys;

import java.io.Serializable;

/**
 * Platform event log entries read from a managed system.
 */
public class PlatformEventLogBean implements Serializable
{
	private static final long serialVersionUID = 1L;
}
