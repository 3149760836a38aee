package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.cim.provider.rs6k.CimomWrapper2;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspLparCompatibilityModes;
import com.ibm.hsc.rep.client.RClientObject;
import com.ibm.hsc.rep.client.RClientObjectId;

import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.UnsignedInt16;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * The resource allocation of the ...2 providers (by repository object id); the memory is
 * allocated as by PIResourcesAllocationUtils.
 */
public class PIResourcesAllocationUtils2
{
	/** The processor compatibility mode a partition gets where none is asked for. */
	public static final UnsignedInt64 DEFAULT_COMPAT_MODE_UINT64 =
		FspLparCompatibilityModes.uint8ToUint64(FspLparCompatibilityModes.DEFAULT_PROC_COMPAT_MODE_UINT8);

	/** A partition's dedicated processors and virtual processors, ordered by PIProcComparator2 and PIVirProcComparator2. */
	public static class LparProcValuePair
	{
		int lparID;
		long procAmount;
		long virProcAmount;
	}

	/** A partition's huge page memory, ordered by PIHugePageMemoryComparator2. */
	public static class LparHugePageMemValuePair
	{
		int lparID;
		long memAmount;
	}

	/** A partition's 5250 commercial processing workload, ordered by PI5250CPWComparator2. */
	public static class Lpar5250CPWValuePair
	{
		int lparID;
		int cpwAmount;
	}

	public static RClientObjectId constructCecRid(String cecName, String nameSpace)
	{
		RClientObjectId ret = new RClientObjectId(nameSpace, "IBMHSC_ComputerSystem");
		ret.setKey("CreationClassName", "IBMHSC_ComputerSystem");
		ret.setKey("Name", cecName);
		return ret;
	}

	/**
	 * @param phypTargetMem the memory (MB) the hypervisor asks for
	 * @return what it needs (MB) beyond the logical memory blocks it holds now
	 */
	public static long getAdditionPhypMemNeeded(long phypTargetMem, long lmbSize, FspCmdHelper cmdHelper)
		throws PIHscServerException
	{
		UnsignedInt32 rsvd = cmdHelper.getHvConfigurableProcsAndMemory().getMLmbsRsvdForPhyp();
		long held = (rsvd == null) ? 0 : rsvd.longValue() * lmbSize;
		return Math.max(0, phypTargetMem - held);
	}

	/**
	 * Lists the inactive partitions of the CEC, other than actLparID, in the group that
	 * filterForClusterId names (PIClusterModifier.NO_CLUSTER: all), with their current memory and
	 * minimum, as PIResourcesAllocationUtils.getLparMemInfo does from the CIM instances.
	 */
	public static PIResourcesAllocationUtils.MemoryTable getLparMemInfo(int actLparID, String cecName, String namespace,
		int filterForClusterId) throws PIHscServerException
	{
		Vector lpars;
		try
		{
			lpars = CimomWrapper2.enumInstances(new RClientObjectId(namespace, "IBMHSC_Partition"), true);
		}
		catch (CIMException e)
		{
			lpars = new Vector();
		}
		Vector pairs = new Vector();
		for (Enumeration e = lpars.elements(); e.hasMoreElements();)
		{
			RClientObject lpar = (RClientObject) e.nextElement();
			String name = (String) lpar.getProperty("Name");
			int lparID = Integer.parseInt(name.substring(0, name.indexOf('*')));
			if (!name.endsWith("*" + cecName) || lparID == actLparID)
			{
				continue;
			}
			int[] wlmInfo = PIClusterModifier2.getLparClusterInfo(lpar.getObjectId());
			if (PIClusterModifier2.isUserDefinedCluster(filterForClusterId)
				|| !PIClusterModifier2.inSameCluster(wlmInfo[0], filterForClusterId))
			{
				continue;
			}
			UnsignedInt8 state = (UnsignedInt8) lpar.getProperty("PartitionState");
			if (state == null)
			{
				throw new PIHscServerException("2523", new String[] { "R50Partition.PartitionState" }, null);
			}
			// only the inactive partitions give up memory
			if (state.intValue() != 0)
			{
				continue;
			}
			PIResourcesAllocationUtils.LparMemValuePair pair = new PIResourcesAllocationUtils.LparMemValuePair();
			pair.lparID = lparID;
			pair.memAmount = mb(lpar, "CurAllocMem");
			pair.minMemAmount = mb(lpar, "CurMinMem");
			pairs.add(pair);
		}
		PIResourcesAllocationUtils.MemoryTable retVal = new PIResourcesAllocationUtils.MemoryTable();
		retVal.memForNotBootableLpar = new UnsignedInt32(0);
		retVal.notBootableLpars = new UnsignedInt16[0];
		retVal.lparMemValPairs = (PIResourcesAllocationUtils.LparMemValuePair[]) pairs
			.toArray(new PIResourcesAllocationUtils.LparMemValuePair[0]);
		return retVal;
	}

	private static long mb(RClientObject inst, String property)
	{
		Object v = inst.getProperty(property);
		return (v == null) ? 0 : ((Number) v).longValue();
	}
}
