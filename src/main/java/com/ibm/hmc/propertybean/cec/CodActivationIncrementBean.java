package com.ibm.hmc.propertybean.cec;

import java.io.Serializable;

/**
 * Property bean of a managed system (CodActivationIncrementBean).
 */
public class CodActivationIncrementBean implements Serializable
{
	private static final long serialVersionUID = 1L;
}
