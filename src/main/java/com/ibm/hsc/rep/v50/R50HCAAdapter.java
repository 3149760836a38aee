package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_HCAAdapter (id 33) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50HCAAdapter
{
	public static final int Index_DeviceID = 3;
	public static final int Index_ListOfAssignedLPARIDs = 4;
	public static final int Key_SystemCreationClassName = 0;
	public static final int Key_SystemName = 1;
	public static final int Key_CreationClassName = 2;
	public static final int Key_DeviceID = 3;
}
