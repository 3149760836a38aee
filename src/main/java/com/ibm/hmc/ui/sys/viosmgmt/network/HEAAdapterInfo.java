package com.ibm.hmc.ui.sys.viosmgmt.network;

import java.io.Serializable;

/**
 * A host Ethernet adapter as the virtual I/O server management shows it.
 */
public class HEAAdapterInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
}
