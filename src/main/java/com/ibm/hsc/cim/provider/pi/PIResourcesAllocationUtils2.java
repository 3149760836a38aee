package com.ibm.hsc.cim.provider.pi;

import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.cmdhelpers.FspCmdHelper;
import com.ibm.hsc.fsp.cmdhelpers.FspLparCompatibilityModes;
import com.ibm.hsc.rep.client.RClientObjectId;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;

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
}
