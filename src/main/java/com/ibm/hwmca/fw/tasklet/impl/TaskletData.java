package com.ibm.hwmca.fw.tasklet.impl;

import java.io.Serializable;

/**
 * What a tasklet client tells the tasklet manager about the tasklet to run: its class and the
 * data its init method gets.
 */
public class TaskletData implements Serializable
{
	static final long serialVersionUID = 4031875302416823385L;

	private String serverTaskletClass = null;
	private Object initializationData = null;

	public String getServerTaskletClass()
	{
		return serverTaskletClass;
	}

	public void setServerTaskletClass(String serverTaskletClass)
	{
		this.serverTaskletClass = serverTaskletClass;
	}

	public Object getInitializationData()
	{
		return initializationData;
	}

	public void setInitializationData(Object initializationData)
	{
		this.initializationData = initializationData;
	}
}
