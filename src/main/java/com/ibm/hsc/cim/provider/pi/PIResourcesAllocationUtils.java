package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.cim.provider.rs6k.CimomWrapper;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.Trace;
import com.ibm.hsc.fsp.cmdhelpers.FspCecHvAvailableProcsAndMemory;
import com.ibm.hsc.fsp.cmdhelpers.FspLparMemory;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMInstance;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The memory a partition can be given: what the hypervisor has free, and what inactive
 * partitions of the CEC can give up (they are then not bootable with their profiles). Amounts are
 * in MB; the hypervisor counts logical memory blocks (the CEC's LMBSize in MB). The BSR arrays
 * are allocated the same way by PIBsrAllocationUtils.
 */
public class PIResourcesAllocationUtils
{
	public static void debug(String s)
	{
		HMCLogger.log("| RES." + s);
	}

	/**
	 * The memory obtained for a request, and the inactive partitions it is taken from: lparMem[i]
	 * is the memory (MB) left to partition lparIDs[i]. Both arrays are null where nothing is taken.
	 */
	public static class AllocMemAndLparInfo
	{
		UnsignedInt32 allocatedMem;
		UnsignedInt16[] lparIDs;
		UnsignedInt32[] lparMem;

		public String toString()
		{
			String ret = "allocatedMem = " + allocatedMem + "; lparIDs = ";
			if (null != lparIDs)
			{
				for (int i = 0; i < lparIDs.length; i++)
				{
					ret += lparIDs[i] + ", " + lparMem[i] + "; ";
				}
			}
			return ret + "\n";
		}
	}

	/** A partition's memory (MB) and the minimum it keeps. */
	public static class LparMemValuePair
	{
		int lparID;
		long memAmount;
		long minMemAmount;

		public String toString()
		{
			return "lparID = " + lparID + "; memAmount = " + memAmount + "; minMemAmount = " + minMemAmount + "\n";
		}
	}

	/** The inactive partitions of a CEC and their memory. */
	public static class MemoryTable
	{
		public UnsignedInt32 memForNotBootableLpar;
		public UnsignedInt16[] notBootableLpars;
		public LparMemValuePair[] lparMemValPairs;

		public String toString()
		{
			return "memForNotBootableLpar = " + memForNotBootableLpar + "; lparMemValPairs = "
				+ (lparMemValPairs == null ? null : Arrays.asList(lparMemValPairs)) + "\n";
		}
	}

	/** A partition's processing units, ordered by PIProcComparator. */
	public static class LparProcValuePair
	{
		int lparID;
		long procAmount;
	}

	/** A partition's huge page memory, ordered by PIHugePageMemoryComparator. */
	public static class LparHugePageMemValuePair
	{
		int lparID;
		long memAmount;
	}

	/** A partition's 5250 commercial processing workload, ordered by PI5250CPWComparator. */
	public static class Lpar5250CPWValuePair
	{
		int lparID;
		int cpwAmount;
	}

	private static final UnsignedInt32 MIN_MAX_CONSTANT = new UnsignedInt32(-1L);

	public static CIMObjectPath constructCecPath(String cecName, String nameSpace)
	{
		CIMObjectPath ret = new CIMObjectPath("IBMHSC_ComputerSystem", nameSpace);
		ret.addKey("CreationClassName", new CIMValue("IBMHSC_ComputerSystem"));
		ret.addKey("Name", new CIMValue(cecName));
		return ret;
	}

	/** @return the id of a partition named "<id>*<cec>" */
	private static int lparID(CIMInstance lparInst) throws PIHscServerException
	{
		CIMValue name = lparInst.getProperty("Name").getValue();
		if (name == null)
		{
			throw new PIHscServerException("2523", new String[] { "R50Partition.Name" }, null);
		}
		String s = (String) name.getValue();
		return Integer.parseInt(s.substring(0, s.indexOf('*')));
	}

	private static long mb(CIMInstance inst, String property)
	{
		CIMValue v = inst.getProperty(property) == null ? null : inst.getProperty(property).getValue();
		return (v == null || v.getValue() == null) ? 0 : ((Number) v.getValue()).longValue();
	}

	/**
	 * @return the memory (MB) the hypervisor of the partition's CEC has free: its available logical
	 *         memory blocks times the CEC's LMBSize
	 */
	public static long getAvailableMem(CIMInstance lparInst, CIMInstance cecInst, ProviderCIMOMHandle cimHandle,
		String namespace) throws PIHscServerException
	{
		String cecName = (String) cecInst.getProperty("Name").getValue().getValue();
		long lmbSize = mb(cecInst, "LMBSize");
		UnsignedInt32 lmbs = OmCecMgr.getCecMgr(cecName).getCmdHelper().getHvAvailableProcsAndMemory().getCurAvailMem();
		if (lmbs == null)
		{
			throw new PIHscServerException("2523", new String[] { "CURRENT_MEMORY" }, null);
		}
		debug("getAvailableMem: " + lmbs + " lmbs of " + lmbSize + " MB");
		return lmbs.longValue() * lmbSize;
	}

	/**
	 * Lists the inactive partitions of the CEC, other than actLparID, in the group that
	 * filterForClusterId names (PIClusterModifier.NO_CLUSTER: all), with their current memory and
	 * minimum.
	 */
	public static MemoryTable getLparMemInfo(int actLparID, String cecName, ProviderCIMOMHandle cimHandle,
		String namespace, int filterForClusterId) throws PIHscServerException
	{
		Trace.trace("appahscT", "-> PIResourcesAllocationUtils.getLparMemInfo");
		MemoryTable retVal = new MemoryTable();
		Vector pairs = new Vector();
		Vector lpars;
		try
		{
			CIMObjectPath lparClass = new CIMObjectPath("IBMHSC_Partition", namespace);
			lpars = CimomWrapper.enumInstances(cimHandle, lparClass, true, cimHandle.getClass(lparClass, false), false);
		}
		catch (CIMException e)
		{
			lpars = new Vector();
		}
		String suffix = "*" + cecName;
		for (Enumeration e = lpars.elements(); e.hasMoreElements();)
		{
			CIMInstance lparInst = (CIMInstance) e.nextElement();
			String name = (String) lparInst.getProperty("Name").getValue().getValue();
			if (!name.endsWith(suffix) || lparID(lparInst) == actLparID)
			{
				continue;
			}
			CIMObjectPath lparPath = new CIMObjectPath("IBMHSC_Partition", namespace);
			lparPath.addKey("CreationClassName", new CIMValue("IBMHSC_Partition"));
			lparPath.addKey("Name", new CIMValue(name));
			int[] wlmInfo = PIClusterModifier.getLparClusterInfo(cimHandle, lparPath);
			if (PIClusterModifier.isUserDefinedCluster(filterForClusterId)
				|| !PIClusterModifier.inSameCluster(wlmInfo[0], filterForClusterId))
			{
				continue;
			}
			CIMValue state = lparInst.getProperty("PartitionState").getValue();
			if (state == null)
			{
				throw new PIHscServerException("2523", new String[] { "R50Partition.PartitionState" }, null);
			}
			// only the inactive partitions give up memory
			if (((UnsignedInt8) state.getValue()).intValue() != 0)
			{
				continue;
			}
			LparMemValuePair pair = new LparMemValuePair();
			pair.lparID = lparID(lparInst);
			pair.memAmount = mb(lparInst, "CurAllocMem");
			pair.minMemAmount = mb(lparInst, "CurMinMem");
			pairs.add(pair);
		}
		retVal.memForNotBootableLpar = new UnsignedInt32(0);
		retVal.notBootableLpars = new UnsignedInt16[0];
		retVal.lparMemValPairs = (LparMemValuePair[]) pairs.toArray(new LparMemValuePair[0]);
		debug("MemoryTable=" + retVal);
		Trace.trace("appahscT", "<- PIResourcesAllocationUtils.getLparMemInfo");
		return retVal;
	}

	/**
	 * Picks inactive partitions to take amountNeeded MB from, the ones with least memory to give
	 * first. With keepMinimum each keeps its minimum; else, where their surplus is not enough,
	 * their minimums are taken too. The result may hold less than amountNeeded.
	 */
	public static AllocMemAndLparInfo checkMemForSteal(int lparID, long amountNeeded, LparMemValuePair[] lparMemPairList,
		boolean keepMinimum)
	{
		debug("checkMemForSteal: lparID=" + lparID + ", amountNeeded=" + amountNeeded);
		AllocMemAndLparInfo retVal = new AllocMemAndLparInfo();
		Vector ids = new Vector();
		Vector memToSetTo = new Vector();
		long accumulated = 0;
		LparMemValuePair[] pairs = lparMemPairList.clone();
		for (int pass = 0; pass < (keepMinimum ? 1 : 2) && accumulated < amountNeeded; pass++)
		{
			final boolean surplus = pass == 0;
			Arrays.sort(pairs, (a, b) -> Long.compare(surplus ? a.memAmount - a.minMemAmount : a.minMemAmount,
				surplus ? b.memAmount - b.minMemAmount : b.minMemAmount));
			for (int i = 0; i < pairs.length && accumulated < amountNeeded; i++)
			{
				long give = surplus ? pairs[i].memAmount - pairs[i].minMemAmount : pairs[i].minMemAmount;
				long left = surplus ? pairs[i].minMemAmount : 0;
				if (give <= 0)
				{
					continue;
				}
				if (accumulated + give > amountNeeded)
				{
					left += accumulated + give - amountNeeded;
					give = amountNeeded - accumulated;
				}
				accumulated += give;
				UnsignedInt16 id = new UnsignedInt16(pairs[i].lparID);
				int index = ids.indexOf(id);
				if (index == -1)
				{
					ids.add(id);
					memToSetTo.add(new UnsignedInt32(left));
				}
				else
				{
					memToSetTo.setElementAt(new UnsignedInt32(left), index);
				}
			}
		}
		retVal.allocatedMem = new UnsignedInt32(accumulated);
		retVal.lparIDs = (UnsignedInt16[]) ids.toArray(new UnsignedInt16[0]);
		retVal.lparMem = (UnsignedInt32[]) memToSetTo.toArray(new UnsignedInt32[0]);
		debug("retVal=" + retVal);
		return retVal;
	}

	/**
	 * Works out how much memory (MB) the partition can get for its request: the desired amounts
	 * of its memory and of its two reserved memory pools, from what the hypervisor has free, then
	 * from the inactive partitions of the CEC (keeping their minimums where keepMinimum).
	 * allocatedMem tells what was found; the caller refuses a request that it does not cover.
	 */
	public static AllocMemAndLparInfo checkMemForAlloc(UnsignedInt32 minMem, UnsignedInt32 desMem, UnsignedInt32 maxMem,
		UnsignedInt32 res1MinMem, UnsignedInt32 res1DesMem, UnsignedInt32 res1MaxMem, UnsignedInt32 res2MinMem,
		UnsignedInt32 res2DesMem, UnsignedInt32 res2MaxMem, CIMObjectPath lparPath, String cecName,
		ProviderCIMOMHandle cimHandle, boolean keepMinimum) throws PIHscServerException, CIMException
	{
		String namespace = lparPath.getNameSpace();
		long required = desMem.longValue() + res1DesMem.longValue() + res2DesMem.longValue();
		CIMObjectPath cecPath = constructCecPath(cecName, namespace);
		CIMInstance cecInst = CimomWrapper.getInstance(cimHandle, cecPath, cimHandle.getClass(cecPath, false), false);
		CIMInstance lparInst = CimomWrapper.getInstance(cimHandle, lparPath, cimHandle.getClass(lparPath, false), false);
		if (cecInst == null)
		{
			throw new PIHscServerException("0228", null);
		}
		if (lparInst == null)
		{
			throw new PIHscServerException("2916", null);
		}
		long available = getAvailableMem(lparInst, cecInst, cimHandle, namespace);
		debug("checkMemForAlloc: required=" + required + ", available=" + available);
		AllocMemAndLparInfo retVal;
		if (available >= required)
		{
			retVal = new AllocMemAndLparInfo();
			retVal.allocatedMem = new UnsignedInt32(required);
			return retVal;
		}
		MemoryTable memTable = getLparMemInfo(lparID(lparInst), cecName, cimHandle, namespace, PIClusterModifier.NO_CLUSTER);
		retVal = checkMemForSteal(lparID(lparInst), required - available, memTable.lparMemValPairs, keepMinimum);
		retVal.allocatedMem = new UnsignedInt32(available + retVal.allocatedMem.longValue());
		return retVal;
	}

	/**
	 * @return whether the partitions of the CEC are given more memory pending than they have now:
	 *         the hypervisor then has less memory available pending than now
	 */
	public static boolean totalPendingOverConfigured(OmCecMgr cecMgr, boolean includeReserved) throws PIHscServerException
	{
		FspCecHvAvailableProcsAndMemory avail = cecMgr.getCmdHelper().getHvAvailableProcsAndMemory();
		return avail.getPendAvailMem() != null && avail.getCurAvailMem() != null
			&& avail.getPendAvailMem().longValue() < avail.getCurAvailMem().longValue();
	}

	/** Sets the partition's pending memory back to its current memory where it is more. */
	public static void syncPendMemToCur(OmCecMgr cecMgr, OmLparMgr lparMgr) throws PIHscServerException
	{
		if (lparMgr == null)
		{
			return;
		}
		UnsignedInt16 lparID = new UnsignedInt16(lparMgr.getLparIndex());
		FspLparMemory mem = cecMgr.getCmdHelper().getCurrAndPendLparMem(lparID);
		if (mem.getCurAllocMem() != null && mem.getPendAllocMem() != null
			&& mem.getCurAllocMem().longValue() < mem.getPendAllocMem().longValue())
		{
			cecMgr.getCmdHelper().setLparPendingMemory(lparID, cecMgr.getRecommandedHptRatio(), MIN_MAX_CONSTANT,
				mem.getCurAllocMem(), MIN_MAX_CONSTANT);
		}
	}

	/** Sets the pending memory of every partition of the CEC back to its current memory where it is more. */
	public static void syncAllAccessiblePendResToCur(OmCecMgr cecMgr, OmLparMgr lparMgr, ProviderCIMOMHandle cimHandle,
		boolean includeActive) throws PIHscServerException
	{
		for (Enumeration e = cecMgr.getLparMgrHash().elements(); e.hasMoreElements();)
		{
			OmLparMgr other = (OmLparMgr) e.nextElement();
			if (other != lparMgr)
			{
				syncPendMemToCur(cecMgr, other);
			}
		}
	}
}
