package com.ibm.hwmca.fw.tasklet.impl;

import com.ibm.hwmca.fw.tasklet.AbstractRequestResponse;

/**
 * A response of a tasklet before it says what happens next: its named data, and whether its
 * handling is traced.
 */
public class RawResponse extends AbstractRequestResponse
{
	static final long serialVersionUID = 3405427425716186962L;

	/** True where the handling of this response is not traced (e.g. the logger's own). */
	protected boolean quiet = false;

	public boolean isQuiet()
	{
		return quiet;
	}
}
