package com.ibm.hsc.vterm;

import com.ibm.hmc.common.lpar.LparState;
import com.ibm.hwmca.fw.util.cmd.Command;
import com.ibm.hwmca.fw.util.cmd.CommandException;
import com.ibm.hwmca.fw.util.cmd.CommandResult;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Information client over the console's command line (lssyscfg): it knows the partitions of a
 * system, not the vports of the hardware server.
 */
class VSerialInfoCMDClient extends VSerialInfoClient
{
	static final String LSSYSCFG = "/opt/hsc/bin/lssyscfg";

	protected VSerialInfoCMDClient(VSerialHelper helper, VSerialHelper.UPMapEntry entry) throws SecurityException
	{
		super(helper, entry);

		if (false == authenticate("CimomLogin"))
		{
			throw new SecurityException("Not authorized");
		}
	}

	public static void newInstance(VSerialHelper helper, Object obj) throws SecurityException
	{
		if (obj instanceof VSerialHelper.UPMapEntry)
		{
			VSerialHelper.UPMapEntry entry = (VSerialHelper.UPMapEntry) obj;
			entry.setClient(new VSerialInfoCMDClient(helper, entry));
		}
	}

	public VSerialSystemInfo[] getSystemInformation() throws UnsupportedOperationException
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * @param partitionID the partition, 0 for every partition of the system
	 * @return the partitions that lssyscfg lists, null where it fails
	 */
	public VSerialPartitionInfo[] getPartitionInformation(String systemTypeModelSerial, int partitionID,
		boolean getSRC) throws SecurityException
	{
		String fields = getSRC ? "lpar_id,state,name,refcode" : "lpar_id,state,name";
		CommandResult result;
		try
		{
			result = Command.exec(new String[] { LSSYSCFG, "-r", "lpar", "-m", systemTypeModelSerial, "-F", fields });
		}
		catch (CommandException e)
		{
			VSerialHelper.logTrace("VSerialInfoCMDClient lssyscfg failed: " + e.getMessage());
			return null;
		}
		if (result.getExitValue() != 0)
		{
			VSerialHelper.logTrace("VSerialInfoCMDClient lssyscfg rc " + result.getExitValue() + " " + result.getStdErr());
			return null;
		}
		Vector partitions = new Vector();
		StringTokenizer lines = new StringTokenizer(result.getStdOut(), "\n");
		while (lines.hasMoreTokens())
		{
			String[] f = lines.nextToken().trim().split(",", -1);
			if (f.length < 3)
			{
				continue;
			}
			int id = Integer.parseInt(f[0].trim());
			if (partitionID != 0 && id != partitionID)
			{
				continue;
			}
			// lssyscfg lists a partition's state as its PartitionState code
			int state = String.valueOf(LparState.RUNNING).equals(f[1].trim()) ? 1 : 0;
			partitions.addElement(new VSerialPartitionInfo(id, state, getSRC && f.length > 3 ? f[3] : "",
				VSerialPartitionInfo.CONSOLE_STATE_UNKNOWN, "", f[2], ""));
		}
		return (VSerialPartitionInfo[]) partitions.toArray(new VSerialPartitionInfo[partitions.size()]);
	}
}
