package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.util.HashSet;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * What a partition's activation and resource allocation do to the other partitions of the CEC.
 */
public class PILparActivateFunc
{
	private static final UnsignedInt32 MIN_MAX_CONSTANT = new UnsignedInt32(-1L);

	/**
	 * Takes the memory that memInfo names from the inactive partitions it names: each one's
	 * pending memory is set to what it keeps (lparMem, MB, in logical memory blocks), so it no
	 * longer starts with its profile's memory. Their ids are added to notBootableLpars.
	 */
	public static void setStolenLparsToNotBootable(HashSet notBootableLpars, Object procInfo, OmCecMgr cecMgr,
		PIResourcesAllocationUtils.AllocMemAndLparInfo memInfo, Object bsrInfo) throws PIHscServerException
	{
		if (memInfo == null || memInfo.lparIDs == null)
		{
			return;
		}
		int lmbSize;
		try
		{
			lmbSize = cecMgr.getLMBSize();
		}
		catch (com.ibm.hsc.rep.RException e)
		{
			throw new PIHscServerException("7004", null, e);
		}
		for (int i = 0; i < memInfo.lparIDs.length; i++)
		{
			HMCLogger.log("setStolenLparsToNotBootable: partition " + memInfo.lparIDs[i] + " keeps " + memInfo.lparMem[i] + " MB");
			cecMgr.getCmdHelper().setLparPendingMemory(memInfo.lparIDs[i], cecMgr.getRecommandedHptRatio(), MIN_MAX_CONSTANT,
				new UnsignedInt32(memInfo.lparMem[i].longValue() / lmbSize), MIN_MAX_CONSTANT);
			notBootableLpars.add(memInfo.lparIDs[i]);
		}
	}
}
