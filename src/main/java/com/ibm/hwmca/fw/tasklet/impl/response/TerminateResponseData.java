package com.ibm.hwmca.fw.tasklet.impl.response;

/**
 * The tasklet ends. methodReturn says whether the end is the normal return of its method.
 */
public class TerminateResponseData extends ResponseData
{
	static final long serialVersionUID = -7365386049102155745L;

	private final boolean methodReturn;

	public TerminateResponseData(boolean methodReturn)
	{
		this.methodReturn = methodReturn;
	}

	public String toString()
	{
		return "TerminateResponseData[methodReturn=" + methodReturn + "]";
	}
}
