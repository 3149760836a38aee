package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_IORSlot (id 41) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50IORSlot
{
	public static final int Index_DrcIndex = 1;
	public static final int Index_Description = 2;
	public static final int Index_DrcName = 3;
	public static final int Index_IsBusSlot = 4;
	public static final int Index_SlotType = 5;
	public static final int Index_Timestamp = 6;
}
