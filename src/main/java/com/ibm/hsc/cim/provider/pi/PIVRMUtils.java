package com.ibm.hsc.cim.provider.pi;

import com.ibm.hmc.common.util.ComplexCommandImpl;
import com.ibm.hmc.common.util.PIHSCCommand;
import com.ibm.hmc.common.util.SetPendingVRMMem;
import com.ibm.hmc.common.util.VaryOnOffMem;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.MemPoolDataBean;
import com.ibm.hsc.client.ReleasePartitionBean;
import com.ibm.hsc.client.rmc.PIHSCRMCClient;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.fsp.lockmgr.FspLockHelper;
import com.ibm.hsc.objmgr.cec.OmCecMgr;
import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;
import com.ibm.hsc.rep.RObject;
import com.ibm.hsc.rep.v50.R50Partition;

import java.util.Vector;

import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;
import org.snia.wbem.cim.CIMValue;
import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;
import org.snia.wbem.client.ProviderCIMOMHandle;

/**
 * The entitled memory and memory weight of one shared memory partition (its pool's memory, in MB):
 * the checks against its memory and its pool's free memory, the pending values set at the
 * hypervisor (SET_LPAR_PENDING_SHARED_MEMORY, 0xFF.. where a value does not change), the commands
 * that set them and vary the memory on or off in the partition, and the partition's memory lock.
 */
public class PIVRMUtils
{
	/** Values that SET_LPAR_PENDING_SHARED_MEMORY leaves as they are. */
	public static final UnsignedInt32 NO_CHANGE_PEND_MEM = new UnsignedInt32(0xFFFFFFFFL);
	public static final UnsignedInt32 NO_CHANGE_ENT_MEM = new UnsignedInt32(0xFFFFFFFFL);
	public static final UnsignedInt8 NO_CHANGE_ENT_USAGE = new UnsignedInt8((short) 0xFF);
	public static final UnsignedInt16 NO_CHANGE_VRM_WEIGHT = new UnsignedInt16(0xFFFF);

	/** Entitled usage schemes (ENT_USAGE_SCHEME): the console's own (auto) and the user's (manual). */
	public static final UnsignedInt8 VRM_ENTITLED_USAGE_DEFAULT = new UnsignedInt8((short) 0);
	public static final UnsignedInt8 VRM_ENTITLED_USAGE_MANUAL = new UnsignedInt8((short) 1);

	/** The memory lock's request type, as PIMMDlparFunctions takes it. */
	private static final int MEM_LOCK_TYPE = 64;

	public String m_lparName;
	private OmCecMgr m_cecMgr;
	private RObject m_lparObj;
	private PIHSCRMCClient m_rmcClient;
	private boolean m_noRMCConnection;
	private ProviderCIMOMHandle m_cimomHandle;
	private CIMObjectPath m_lparObjPath;
	private FspLockHelper m_lockHelper;

	public PIVRMUtils(OmCecMgr cecMgr, RObject lparObj, PIHSCRMCClient rmcClient, boolean noRMCConnection,
		ProviderCIMOMHandle cimomHandle, CIMObjectPath lparObjPath) throws RException
	{
		m_cecMgr = cecMgr;
		m_lparObj = lparObj;
		m_rmcClient = rmcClient;
		m_noRMCConnection = noRMCConnection;
		m_cimomHandle = cimomHandle;
		m_lparObjPath = lparObjPath;
		m_lparName = (String) lparObj.getProperty(R50Partition.Index_UserDefinedName);
	}

	public PIVRMUtils(OmCecMgr cecMgr, RObject lparObj, ProviderCIMOMHandle cimomHandle, CIMObjectPath lparObjPath) throws RException
	{
		this(cecMgr, lparObj, null, true, cimomHandle, lparObjPath);
	}

	/** For the partitions of cecMgr that its callers name by id. */
	protected PIVRMUtils(OmCecMgr cecMgr)
	{
		m_cecMgr = cecMgr;
		m_noRMCConnection = true;
	}

	/**
	 * The entitled memory the partition needs at least: the entitled memory the hypervisor runs
	 * it with (RUN_ENTITLED_MEMORY of GET_PARTITION_INFO).
	 */
	public static int getTotalBaseEntMem(RObject lparObj) throws RException
	{
		Object runEntMem = lparObj.getProperty(R50Partition.Index_RuntimeEntMem);
		return (runEntMem == null) ? 0 : ((Number) runEntMem).intValue();
	}

	/**
	 * Checks that adding (opCode 1) or removing (2) mem MB leaves the entitled memory a positive
	 * multiple of the logical memory block, within the partition's memory (11C4, 2993).
	 */
	public void checkMinMaxMemLimit(int mem, int opCode) throws PIHscServerException, RException
	{
		long entMem = number(R50Partition.Index_CurrEntMem) + ((opCode == 1) ? mem : -mem);
		long lmbSize;
		try
		{
			lmbSize = m_cecMgr.getLMBSize();
		}
		catch (RException e)
		{
			throw new PIHscServerException("7004", null, e);
		}
		long memory = number(R50Partition.Index_CurAllocMem);
		if (entMem <= 0 || (memory > 0 && entMem > memory))
		{
			throw new PIHscServerException("11C4");
		}
		if (entMem % lmbSize != 0)
		{
			throw new PIHscServerException("2993", new String[] { Long.toString(lmbSize) }, null);
		}
	}

	/**
	 * Checks that the partition's pool has mem MB free for partition lparId. Where it has not,
	 * the partitions of the pool that can release memory (OmCecMgr.listMemoryReleasablePartitions)
	 * are given where their memory makes up the rest; else the request is refused (2994).
	 * @return null where the pool has the memory free
	 */
	public ReleasePartitionBean checkAvailableMem(int lparId, int mem) throws PIHscServerException, RException
	{
		UnsignedInt8 poolId = (UnsignedInt8) m_lparObj.getProperty(R50Partition.Index_CurrMemMode);
		MemPoolDataBean pool = m_cecMgr.getMemPoolData(new String[] { poolId.toString() }, Boolean.TRUE);
		long free = (pool.getCurrAvailPoolMem() == null) ? 0 : pool.getCurrAvailPoolMem().longValue();
		HMCLogger.log("partition " + lparId + " entitled memory " + mem + " MB of pool " + poolId + ", free " + free);
		if (mem <= free)
		{
			return null;
		}
		ReleasePartitionBean release = m_cecMgr.listMemoryReleasablePartitions(poolId, null);
		Vector memory = (Vector) release.getProperty("Memory");
		for (int i = 0; i < memory.size(); i++)
		{
			free += ((Number) memory.get(i)).longValue();
		}
		if (mem > free)
		{
			throw new PIHscServerException("2994", new String[] { Integer.toString(mem) }, null);
		}
		return release;
	}

	/** @return whether the partition is in a (workload) group, whose pending values are its own */
	public boolean isLparInCluster(CIMObjectPath lparObjPath, ProviderCIMOMHandle cimomHandle)
	{
		return PIClusterModifier.getLparClusterInfo(cimomHandle, lparObjPath)[0] != PIClusterModifier.NO_CLUSTER;
	}

	/**
	 * Sets the partition's pending entitled memory back to its current entitled memory where
	 * pendEntMem differs from it; @return whether it was set
	 */
	public boolean syncPendingMemToCurrentMemEnt(UnsignedInt16 lparId, int pendEntMem, UnsignedInt8 entUsage,
		UnsignedInt16 weight) throws PIHscServerException, RException
	{
		long currEntMem = number(R50Partition.Index_CurrEntMem);
		if (currEntMem == pendEntMem)
		{
			return false;
		}
		try
		{
			setPendingMem(NO_CHANGE_PEND_MEM, new UnsignedInt32(currEntMem), lparId, entUsage, weight);
		}
		catch (PIHscCmdMgrException e)
		{
			throw new PIHscServerException("A43E", new String[] { m_lparName }, e);
		}
		return true;
	}

	/**
	 * Sets the partition's pending memory (pendMem logical memory blocks, NO_CHANGE_PEND_MEM to
	 * keep it), entitled memory in MB, entitled usage and weight in its pool at the hypervisor.
	 */
	public void setPendingMem(UnsignedInt32 pendMem, UnsignedInt32 entMem, UnsignedInt16 lparId, UnsignedInt8 entUsage,
		UnsignedInt16 weight) throws PIHscCmdMgrException, PIHscServerException
	{
		OmLparMgr lparMgr = m_cecMgr.getLparMgr(lparId.intValue());
		if (lparMgr == null)
		{
			throw new PIHscServerException("2916", null);
		}
		if (m_lparName == null)
		{
			m_lparName = lparMgr.getLparName();
		}
		try
		{
			UnsignedInt64 noChange64 = new UnsignedInt64(UnsignedInt64.MAX_VALUE);
			lparMgr.setPendingLparSharedMem(lparId, lparMgr.getMemMode(), NO_CHANGE_ENT_USAGE,
				NO_CHANGE_PEND_MEM.longValue(), pendMem.longValue(), NO_CHANGE_PEND_MEM.longValue(), entMem,
				new UnsignedInt8((short) 0xFF), weight, entUsage, noChange64, noChange64);
		}
		catch (RException e)
		{
			throw new PIHscServerException("7004", null, e);
		}
	}

	/** Puts value under name at slot loc of the output. */
	public void setOutParam(String value, String name, Vector outParams, int loc)
	{
		if (outParams.size() <= loc)
		{
			outParams.setSize(loc + 1);
		}
		outParams.set(loc, new CIMProperty(name, new CIMValue(value)));
	}

	/**
	 * The commands of an entitled memory change: the pending entitled memory (prevEntMem to
	 * entMem) with its usage, then, where the partition runs with another amount, drmEnt bytes
	 * varied on (add) or off in it; each is rolled back where a later one fails.
	 */
	public ComplexCommandImpl setComplCmd(UnsignedInt32 prevEntMem, UnsignedInt32 entMem, UnsignedInt16 lparId,
		UnsignedInt8 prevEntUsage, UnsignedInt8 entUsage, UnsignedInt16 weight, boolean isDRMGRrequired, boolean add,
		long drmEnt, UnsignedInt16 timeout, short detail, byte vrmType, boolean isVIO)
	{
		ComplexCommandImpl cmdImpl = new ComplexCommandImpl(new PIHSCCommand[] {
			new SetPendingVRMMem(prevEntMem, entMem, lparId, prevEntUsage, entUsage, this, weight) });
		if (isDRMGRrequired)
		{
			cmdImpl.addCommand(new VaryOnOffMem(add, drmEnt, lparId, m_rmcClient, m_noRMCConnection, timeout, detail,
				vrmType, m_cecMgr, m_cimomHandle, isVIO, entMem, this, prevEntMem, weight));
		}
		return cmdImpl;
	}

	/** Takes the system's memory lock for the partition's change. */
	public void obtainLock(CIMObjectPath lparObjPath) throws PIHscServerException
	{
		m_lockHelper = new FspLockHelper(m_cecMgr.getFspLockMgr(), MEM_LOCK_TYPE);
		m_lockHelper.addMemLock(m_cecMgr.getObjectId());
		m_lockHelper.lock();
	}

	public void releaseLock()
	{
		if (m_lockHelper == null)
		{
			return;
		}
		try
		{
			m_lockHelper.unlock();
		}
		catch (PIHscServerException e)
		{
			e.printStackTrace();
		}
		m_lockHelper = null;
	}

	private long number(int index) throws RException
	{
		Object value = m_lparObj.getProperty(index);
		return (value == null) ? 0 : ((Number) value).longValue();
	}
}
