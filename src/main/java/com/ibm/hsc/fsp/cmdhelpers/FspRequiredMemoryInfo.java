/*
 * Queries the hypervisor through the command manager for the memory a partition of a given maximum
 * size needs, and keeps the answers for the getters to read. Each command method fills fields from
 * the response table and returns this, so a call can be chained straight into a getter. The V2
 * method also asks a second helper for the mirror state and works out the hypervisor's share in
 * logical memory blocks itself. Getters return null for any field the chosen command did not set,
 * apart from the two mirror fields, which start at zero.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

public class FspRequiredMemoryInfo {

	private final static String GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM = "GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM";
	private final static String GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM_V2 = "GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM_V2";
	private final static String MIN_MEMORY = "MIN_MEMORY";
	private final static String MEM_REG = "MEM_REG";

	private final static String NUM_OF_PLIC_BYTES_NEEDED = "NUM_OF_PLIC_BYTES_NEEDED";
	private final static String NUMBER_OF_PHYP_D_BYTES_NEEDED = "NUMBER_OF_PHYP_D_BYTES_NEEDED";
	private final static String MAX_NUM_OF_ADJUNCT_BASE_DEV_SUPPORTED = "MAX_NUM_OF_ADJUNCT_BASE_DEV_SUPPORTED";

	private UnsignedInt32 mReqMinMemForLpar;
	private UnsignedInt32 mReqMemForPhyp;
	private UnsignedInt32 mReqMemForPhypInMB;
	/**
	 * Both mirror values start at zero, so their getters give 0 rather than null when only the
	 * first command has run.
	 */
	private UnsignedInt32 mReqMirrirMemForPhyp = new UnsignedInt32(0); // always init to zero
	private UnsignedInt32 mReqMirrirMemForPhypInMB = new UnsignedInt32(0); // always init to zero
	private UnsignedInt64 mNumOfPlicBytes;
	private UnsignedInt64 mNumOfPhypDBytes;
	private UnsignedInt8 mNumOfAdjunctDev;

	/**
	 * Bytes per megabyte. The divisions by it truncate, so a partial megabyte is dropped before
	 * any rounding up.
	 */
	private static final long MB_VALUE = 1024*1024;

	FspRequiredMemoryInfo ()
	{

	}


	FspRequiredMemoryInfo getRequiredMinimumMemoryForMaximumCmd (FSPCmdMgr cmdMgr,
			UnsignedInt8 parType,
			UnsignedInt8 hptRatio,
			UnsignedInt32 maxMem,
			int isVrm)
	throws PIHscServerException, PIHscCmdMgrException
	{
		Hashtable resp;
		resp = cmdMgr.doPhypCommand(GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM,
				new String[] { parType.toString(), hptRatio.toString(), "" + isVrm,
				maxMem.toString() });
		// Both values are stored as returned. Unlike the V2 path, MEM_REG is not rounded here and
		// mReqMemForPhypInMB is left untouched.
		mReqMinMemForLpar = (UnsignedInt32) resp.get(MIN_MEMORY);
		mReqMemForPhyp = (UnsignedInt32) resp.get(MEM_REG);

		return this;
	}


	FspRequiredMemoryInfo getRequiredMinimumMemoryForMaximumCmdV2 (FSPCmdMgr cmdMgr,
			UnsignedInt8 parType,
			UnsignedInt8 hptRatio,
			UnsignedInt32 maxMem,
			int isVrm,
			int lmbSize)
	throws PIHscServerException, PIHscCmdMgrException
	{
		Hashtable resp;
		resp = cmdMgr.doPhypCommand(GET_REQUIRED_MINIMUM_MEMORY_FOR_MAXIMUM_V2,
				new String[] { parType.toString(), hptRatio.toString(), "" + isVrm,
				maxMem.toString() });
		mReqMinMemForLpar = (UnsignedInt32) resp.get(MIN_MEMORY);

		mNumOfPlicBytes = (UnsignedInt64) resp.get(NUM_OF_PLIC_BYTES_NEEDED);
		mNumOfPhypDBytes = (UnsignedInt64) resp.get(NUMBER_OF_PHYP_D_BYTES_NEEDED);
		mNumOfAdjunctDev = (UnsignedInt8) resp.get(MAX_NUM_OF_ADJUNCT_BASE_DEV_SUPPORTED);

		// Example with lmbSize 256: 300 MB of PLIC bytes gives plicInLMB 2, so the mirror value
		// becomes 512, which is the MB amount rounded up to whole blocks, while the MB value stays
		// 300.
		long plicInMB = mNumOfPlicBytes.longValue() / MB_VALUE; //1MB;
		long plicInLMB = roundUpToNextLMB(plicInMB, lmbSize).longValue();

		mReqMirrirMemForPhyp = new UnsignedInt32(plicInLMB*lmbSize);
		mReqMirrirMemForPhypInMB = new UnsignedInt32(plicInMB);

		// Reads the current mirror state with a second command on the same manager. A null or zero
		// state counts as mirroring off.
		FspCecHvConfigurableProcsAndMemory currMemInfo = new FspCecHvConfigurableProcsAndMemory();
		currMemInfo = currMemInfo.getHvConfigurableProcsAndMemoryCmdV2(cmdMgr);
		UnsignedInt8 mirrorMemState = currMemInfo.getMMirrorState();

		long mult = 1;
		if (mirrorMemState!=null && mirrorMemState.shortValue() != 0)
		{
			mult = 2;
		}
		// With mirroring on, the PLIC bytes are counted twice. Example with lmbSize 256: 512 MB of
		// PHYP_D plus 300 MB of PLIC doubled is 1112 MB, which rounds up to 5 blocks, and 1112 is
		// kept as the MB value.
		long totalMemForPhyp = mNumOfPhypDBytes.longValue() + mNumOfPlicBytes.longValue()*mult;  
		long totalMemForPhypInMB = totalMemForPhyp / MB_VALUE; // 1MB;

		System.out.println("totalMemForPhyp = "+totalMemForPhyp
				+", totalMemForPhypInMB = "+totalMemForPhypInMB);

		mReqMemForPhyp =  roundUpToNextLMB(totalMemForPhypInMB, lmbSize);
		mReqMemForPhypInMB = new UnsignedInt32(totalMemForPhypInMB);

		System.out.println("mReqMemForPhyp = "+mReqMemForPhyp
				+", mReqMemForPhypInMB = "+mReqMemForPhypInMB);

		return this;
	}



	public UnsignedInt32 getReqMinMemRegionsAssignedToLpar() {
		return mReqMinMemForLpar;
	}

	public UnsignedInt32 getReqMemRegionsAssignedToPhyp() {
		return mReqMemForPhyp;
	}

	public UnsignedInt32 getReqMemAssignedToPhyp() {
		return mReqMemForPhypInMB;
	}

	public UnsignedInt32 getReqMirrorMemAssignedToPhyp() {
		return mReqMirrirMemForPhyp;
	}

	public UnsignedInt32 getReqMirrorMemAssignedToPhypInMB() {
		return mReqMirrirMemForPhypInMB;
	}

	public UnsignedInt64 getNumOfPlicBytes() {
		return mNumOfPlicBytes;
	}

	public UnsignedInt64 getNumOfPhypDBytes() {
		return mNumOfPhypDBytes;
	}

	public UnsignedInt8 getNumOfAdjunctDev() {
		return mNumOfAdjunctDev;
	}


	/**
	 * Ceiling division of an MB amount into blocks of lmbSize MB. With size 256, 512 gives 2 and
	 * 513 gives 3. lmbSize must not be zero, or the long division throws ArithmeticException.
	 */
	private UnsignedInt32 roundUpToNextLMB (long mbValue, long lmbSize)
	{
		//roundup to the next LMB
		long retValueLong = mbValue / lmbSize + 
		(mbValue % lmbSize == 0 ? 0 : 1);

		return new UnsignedInt32(retValueLong);
	}
}
