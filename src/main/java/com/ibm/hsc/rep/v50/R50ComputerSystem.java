package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_ComputerSystem (id 29) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50ComputerSystem
{
	public static final int Index_UserDefinedName = 2;
	public static final int Index_State = 3;
	public static final int Index_ActivatedExtFuncs = 4;
	public static final int Index_Capability = 5;
	public static final int Index_EFsWithWarnOff = 6;
	public static final int Index_HugePageSupportFlag = 7;
	public static final int Index_LMBSize = 8;
	public static final int Index_MaxNumberHugePages = 9;
	public static final int Index_MaxProcPools = 10;
	public static final int Index_MaxSysMemCapacity = 11;
	public static final int Index_MaxSysProcUnitsCapacity = 12;
	public static final int Index_SlaveFSPExists = 13;
	public static final int Index_VTPMAvailablePartitionStores = 14;
	public static final int Index_VTPMMaxPartitionStores = 15;
	public static final int Index_VTPMPartitionStoreIDs = 16;
	public static final int Index_VTPMStoreFlags = 17;
}
