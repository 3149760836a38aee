package com.ibm.hwmca.fw.fcs.impl.disc.fsp;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.fcs.MachineId;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Finds the other consoles (HMCs) of the service network: those the FCS server knows.
 */
final class FspUtil
{
	private FspUtil()
	{
	}

	static InetAddress[] findAllHmcs()
	{
		List<InetAddress> found = new ArrayList<InetAddress>();
		MachineId local = FcsServer.getFcsServer().getLocalMachineId();
		for (Iterator<MachineId> it = FcsServer.getFcsServer().getMachineList().iterator(); it.hasNext();)
		{
			MachineId machine = it.next();
			try
			{
				if (!machine.equals(local))
				{
					found.add(InetAddress.getByName(machine.getAddress()));
				}
			}
			catch (UnknownHostException e)
			{
				// not reachable by its address: not reported
			}
		}
		return found.toArray(new InetAddress[found.size()]);
	}
}
