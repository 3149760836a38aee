package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_PCISlot (id 51) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50PCISlot
{
	public static final int Index_DeviceID = 1;
}
