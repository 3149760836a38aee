package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_SNIAdapter (id 54) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50SNIAdapter
{
	public static final int Index_DeviceID = 3;
	public static final int Index_NetworkID = 5;
	public static final int Index_PhysicalLocation = 6;
	public static final int Index_SMAHandle = 7;
}
