package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_VirtualEthernet (id 66) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50VirtualEthernet
{
	public static final int Index_DrcIndex = 4;
	public static final int Index_DrcName = 5;
	public static final int Index_FilterMacAddress = 6;
	public static final int Index_IsIEEE = 7;
	public static final int Index_MACAddress = 8;
	public static final int Index_MacAddressFlags = 9;
	public static final int Index_PVlanID = 10;
	public static final int Index_QoSPriority = 11;
	public static final int Index_QoSPriorityControl = 12;
	public static final int Index_Required = 13;
	public static final int Index_vSwitchID = 14;
	public static final int Key_SystemCreationClassName = 0;
	public static final int Key_SystemName = 1;
	public static final int Key_CreationClassName = 2;
	public static final int Key_Name = 3;
}
