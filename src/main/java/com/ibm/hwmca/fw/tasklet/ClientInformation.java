package com.ibm.hwmca.fw.tasklet;

import java.io.Serializable;

/**
 * What a tasklet knows of the client it serves: the user id.
 */
public class ClientInformation implements Serializable
{
	static final long serialVersionUID = 1990612850931366213L;

	private String userid = null;

	public ClientInformation()
	{
	}

	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}
}
