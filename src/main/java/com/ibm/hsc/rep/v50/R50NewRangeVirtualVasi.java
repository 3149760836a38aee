package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_NewRangeVirtualVasi (id 49) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50NewRangeVirtualVasi
{
	public static final int Index_PartitionName = 0;
	public static final int Index_Slot = 1;
	public static final int Index_DrcIndex = 2;
	public static final int Index_DrcName = 3;
	public static final int Index_NumOfStreams = 4;
	public static final int Index_StreamType = 5;
}
