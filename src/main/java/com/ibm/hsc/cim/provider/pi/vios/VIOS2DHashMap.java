package com.ibm.hsc.cim.provider.pi.vios;

import java.io.Serializable;

/**
 * Values of the virtual I/O servers, kept by server and by field.
 */
public class VIOS2DHashMap implements Serializable
{
	private static final long serialVersionUID = 1L;
}
