package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_Partition (id 52) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50Partition
{
	public static final int Index_Name = 1;
	public static final int Index_UserDefinedName = 2;
	public static final int Index_PartitionState = 3;
	public static final int Index_DefinitionState = 4;
	public static final int Index_CurAMEFactor = 5;
	public static final int Index_CurAllocBSRArrays = 6;
	public static final int Index_CurAllocHugePageRegions = 7;
	public static final int Index_CurAllocMem = 8;
	public static final int Index_CurAllocProcUnits = 9;
	public static final int Index_CurAllocProcs = 10;
	public static final int Index_CurDonorMode = 11;
	public static final int Index_CurMaxHugePageRegions = 12;
	public static final int Index_CurMaxMem = 13;
	public static final int Index_CurMaxProcUnits = 14;
	public static final int Index_CurMaxProcs = 15;
	public static final int Index_CurMinHugePageRegions = 16;
	public static final int Index_CurMinMem = 17;
	public static final int Index_CurMinProcUnits = 18;
	public static final int Index_CurMinProcs = 19;
	public static final int Index_CurProcMode = 20;
	public static final int Index_CurSharingMode = 21;
	public static final int Index_CurUncappedWeight = 22;
	public static final int Index_CurrEntMem = 23;
	public static final int Index_CurrMemMode = 24;
	public static final int Index_CurrPSPServingPartition = 25;
	public static final int Index_CurrVRMWeight = 26;
	public static final int Index_EntUsage = 27;
	public static final int Index_MigrationState = 28;
	public static final int Index_PendAllocProcUnits = 29;
	public static final int Index_PendEntMem = 30;
	public static final int Index_PendProcMode = 31;
	public static final int Index_PendVRMWeight = 32;
	public static final int Index_ProcCompatMode = 33;
	public static final int Index_PspAttribute = 34;
	public static final int Index_RuntimeEntMem = 35;
	public static final int Index_RuntimeVRMWeight = 36;
	public static final int Key_CreationClassName = 0;
	public static final int Key_Name = 1;
}
