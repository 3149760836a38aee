package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_LparProfile (id 45) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50LparProfile
{
	public static final int Index_SettingID = 2;
	public static final int Index_DesiredCPUCount = 4;
	public static final int Index_DesiredMemory = 5;
	public static final int Index_DesiredProcUnit = 6;
	public static final int Index_DonorMode = 7;
	public static final int Index_EntMem = 8;
	public static final int Index_EntitledMode = 9;
	public static final int Index_MaxProcUnit = 10;
	public static final int Index_MaximumCPUCount = 11;
	public static final int Index_MaximumMemory = 12;
	public static final int Index_MemMode = 13;
	public static final int Index_MinProcUnit = 14;
	public static final int Index_MinimumCPUCount = 15;
	public static final int Index_MinimumMemory = 16;
	public static final int Index_ProcMode = 17;
	public static final int Index_SharingMode = 18;
	public static final int Index_UncappedWeight = 19;
	public static final int Index_VRMWeight = 20;
}
