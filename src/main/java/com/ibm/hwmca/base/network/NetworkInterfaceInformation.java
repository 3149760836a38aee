package com.ibm.hwmca.base.network;

import java.io.Serializable;

/**
 * The settings of one network interface of the console: its name, MAC address and IPv4 address.
 */
public class NetworkInterfaceInformation implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String ifname;
	private String macAddress;
	private String ipAddr;

	public NetworkInterfaceInformation()
	{
	}

	public NetworkInterfaceInformation(String ifname, String macAddress, String ipAddr)
	{
		this.ifname = ifname;
		this.macAddress = macAddress;
		this.ipAddr = ipAddr;
	}

	public String getIfname()
	{
		return ifname;
	}

	public String getMacAddress()
	{
		return macAddress;
	}

	/** The IPv4 address in dotted form, or null if the interface has none. */
	public String getIpAddress()
	{
		return ipAddr;
	}

	public String getIpAddr()
	{
		return ipAddr;
	}
}
