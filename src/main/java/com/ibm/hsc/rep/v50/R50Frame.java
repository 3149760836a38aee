package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_Frame (id 32) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50Frame
{
	public static final int Index_UserDefinedName = 2;
	public static final int Index_State = 3;
	public static final int Index_BpcCapability = 4;
	public static final int Index_FrameNumber = 5;
	public static final int Index_FrameType = 6;
}
