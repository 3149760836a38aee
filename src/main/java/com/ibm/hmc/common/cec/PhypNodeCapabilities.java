package com.ibm.hmc.common.cec;

import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt8;

/**
 * What the hypervisor of a system can do, as its GET_PHYP_NODE_CAPABILITIES reply gives it: one
 * u8 field a capability, 1 where the system has it. A field the reply does not carry counts as 0.
 */
public class PhypNodeCapabilities
{
	public static final String GET_PHYP_NODE_CAPABILITIES = "GET_PHYP_NODE_CAPABILITIES";

	private final Hashtable mReply;

	public PhypNodeCapabilities(Hashtable reply)
	{
		mReply = (reply == null) ? new Hashtable() : reply;
	}

	private boolean has(String field)
	{
		Object value = mReply.get(field);
		return (value instanceof UnsignedInt8) && ((UnsignedInt8) value).intValue() == 1;
	}

	public boolean isLparCapable()
	{
		return has("LPAR_CAPABLE");
	}

	public boolean isOS400Capable()
	{
		return has("OS400_CAPABLE");
	}

	public boolean isRpaIoServerCapable()
	{
		return has("RPA_IO_SERVER_CAPABLE");
	}

	/** Feature on Demand: the system takes FoD keys and keeps an FoD history log. */
	public boolean isFodCapable()
	{
		return has("FOD_CAPABLE");
	}

	/** The number of shared processor pools the hypervisor has (MAX_SHARED_PROC_POOLS), 0 where it has none. */
	public UnsignedInt8 getMaxSharedProcPools()
	{
		Object value = mReply.get("MAX_SHARED_PROC_POOLS");
		return (value instanceof UnsignedInt8) ? (UnsignedInt8) value : new UnsignedInt8((short) 0);
	}

	public boolean isSharedProcPoolCapable()
	{
		return has("SHARED_PROC_POOL_CAPABLE");
	}

	/** The partitions' virtual Ethernet adapters connect to virtual switches. */
	public boolean isVirtualEthernetSwitchCapable()
	{
		return has("VIRTUAL_ETHERNET_SWITCH_CAPABLE");
	}

	/** The virtual switches have a switch mode (GET_DEFINED_VSWITCH_INFO_V2). */
	public boolean isVSNPhase2Capable()
	{
		return has("VSN_PHASE2_CAPABLE");
	}

	/** The virtual Ethernet adapters carry VSI ids, and a switch's mode is set with its name. */
	public boolean isVSIIDOnVethDevicesCapable()
	{
		return has("VSI_ID_ON_VETH_CAPABLE");
	}

	/** A partition's dedicated processors can be shared while it is idle (donor mode). */
	public boolean isSharedDedicatedProcCapable()
	{
		return has("SHARED_DEDICATED_PROC_CAPABLE");
	}

	/** Barrier synchronization register arrays can be given to partitions. */
	public boolean isBsrCapable()
	{
		return has("BSR_CAPABLE");
	}

	/** Huge page memory can be given to partitions. */
	public boolean isHugePageCapable()
	{
		return has("HUGE_PAGE_CAPABLE");
	}

	/** Partitions can have shared processors. */
	public boolean isSharedProcCapable()
	{
		return has("SHARED_PROC_CAPABLE");
	}

	/** A PowerVM Express system: only its first partitions may have shared processors. */
	public boolean isPowerVMExpressCapable()
	{
		return has("POWERVM_EXPRESS_CAPABLE");
	}

	/** A number the reply gives (MAX_SHARED_PROC_LPAR_ID, MIN_PROC_UNITS_PER_VIRTUAL_PROC, MAX_IBMI_PROC_UNITS), null where it has none. */
	public Number getValue(String field)
	{
		Object value = mReply.get(field);
		return (value instanceof Number) ? (Number) value : null;
	}

	/** Partitions can have Active Memory Expansion (an AME factor). */
	public boolean isAMECapable()
	{
		return has("AME_CAPABLE");
	}

	/** The system partition processor limit (SPPL) of the IPL parameters is set without a restart. */
	public boolean isPlatformDynamicSPPLCapable()
	{
		return has("PLATFORM_DYNAMIC_SPPL_CAPABLE");
	}

	/** Partitions may take their memory from a shared memory pool (virtual real memory). */
	public boolean isVRMCapable()
	{
		return has("VRM_CAPABLE");
	}

	/** A partition may be restarted on another system (its paging streams kept for it). */
	public boolean isRemoteRestartCapable()
	{
		return has("REMOTE_RESTART_CAPABLE");
	}

	/** Partitions can have a virtual trusted platform module (vTPM). */
	public boolean isVTPMCapable()
	{
		return has("VTPM_CAPABLE");
	}

	/** Partitions have an availability priority. */
	public boolean isLparAvailabilityPriorityCapable()
	{
		return has("LPAR_AVAILABILITY_PRIORITY_CAPABLE");
	}

	/** An IBM i partition's electronic error reporting can be set. */
	public boolean isLparElectErrReportingCapable()
	{
		return has("LPAR_ELECT_ERR_REPORTING_CAPABLE");
	}

	/** A partition's redundant error path reporting can be set. */
	public boolean isLparRedundantErrorPathCapable()
	{
		return has("LPAR_REDUNDANT_ERR_PATH_CAPABLE");
	}

	/** Partitions can be given access to the hardware memory compression. */
	public boolean isHardwareMemCompressionCapable()
	{
		return has("HW_MEM_COMPRESSION_CAPABLE");
	}

	/** Partitions can be given access to the hardware memory encryption. */
	public boolean isHardwareMemEncryptionCapable()
	{
		return has("HW_MEM_ENCRYPTION_CAPABLE");
	}

	/** The system has SR-IOV adapters whose logical ports partitions use. */
	/** The partitions' and the physical processor pool's power management modes can be set. */
	public boolean isLparPowerMgmtCapable()
	{
		return has("LPAR_POWER_MGMT_CAPABLE");
	}

	public boolean isSRIOVCapable()
	{
		return has("SRIOV_CAPABLE");
	}

	/** The virtual I/O slots have the new numbering, from slot 0. */
	public boolean isNewVioRangeCapable()
	{
		return has("NEW_VIO_RANGE_CAPABLE");
	}

	/** The concurrent maintenance allocates resources to the partitions itself. */
	public boolean isResourceAllocationCapable()
	{
		return has("RESOURCE_ALLOCATION_CAPABLE");
	}

	/** Files are closed without replication to the other service processor. */
	public boolean isCloseWithoutReplicationCapable()
	{
		return has("CLOSE_WITHOUT_REPLICATION_CAPABLE");
	}

	/** The huge page memory pool is set with SET_HUGE_PAGE_MEMORY_POOL. */
	public boolean isSetHugePagePoolCapable()
	{
		return has("SET_HUGE_PAGE_POOL_CAPABLE");
	}

	/**
	 * Capacity on demand of the kind (PERMANENT_PROC, ON_OFF_PROC, METERED_PROC, TRIAL_PROC,
	 * UTILITY_PROC; P7_ENHANCEMENTS, the larger limits): COD_<kind>_CAPABLE.
	 */
	public boolean isCodCapable(String kind)
	{
		return has("COD_" + kind + "_CAPABLE");
	}
}
