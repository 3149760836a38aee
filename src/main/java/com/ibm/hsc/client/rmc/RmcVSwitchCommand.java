package com.ibm.hsc.client.rmc;

/**
 * A virtual switch command to a virtual I/O server, with the virtual station interface (VSI)
 * profile of the client adapter it configures: type id and version, manager id, instance id,
 * MAC address (hex) and VLAN ids.
 */
public class RmcVSwitchCommand extends RmcClassAction
{
	private String mVSIInstanceId;
	private int mVSITypeId;
	private byte mVSITypeVersion;
	private byte mVSIMgrId;
	private String mMacAddress;
	private int[] mVlanIds;
	private String mViosMgrCmd;

	/** A virtual switch command line to the virtual I/O server (RmcViosMgrClient). */
	public RmcVSwitchCommand(String viosMgrCmd)
	{
		mViosMgrCmd = viosMgrCmd;
	}

	public String getViosMgrCmd()
	{
		return mViosMgrCmd;
	}

	public RmcVSwitchCommand(String vsiInstanceId, int vsiTypeId, byte vsiTypeVersion, byte vsiMgrId,
		String macAddress, int[] vlanIds)
	{
		mVSIInstanceId = vsiInstanceId;
		mVSITypeId = vsiTypeId;
		mVSITypeVersion = vsiTypeVersion;
		mVSIMgrId = vsiMgrId;
		mMacAddress = macAddress;
		mVlanIds = vlanIds;
	}

	public String getVSI_instance_id()
	{
		return mVSIInstanceId;
	}

	public int getVSI_type_id()
	{
		return mVSITypeId;
	}

	public byte getVSI_type_version()
	{
		return mVSITypeVersion;
	}

	public byte getVSI_mgr_id()
	{
		return mVSIMgrId;
	}

	public String getMacAddress()
	{
		return mMacAddress;
	}

	public int[] getVlanIds()
	{
		return mVlanIds;
	}
}
