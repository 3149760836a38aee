package com.ibm.hwmca.fw.tasklet.impl.response;

import java.io.Serializable;

/**
 * What a tasklet's response says happens next (no action, an error, a redirect, the end).
 */
public abstract class ResponseData implements Serializable
{
	static final long serialVersionUID = -4503669440380328470L;
}
