package com.ibm.hwmca.fw.tasklet.impl.response;

/**
 * The tasklet handled the request and nothing further happens.
 */
public class NoActionResponseData extends ResponseData
{
	static final long serialVersionUID = 2011867015429963390L;

	public String toString()
	{
		return "NoActionResponseData";
	}
}
