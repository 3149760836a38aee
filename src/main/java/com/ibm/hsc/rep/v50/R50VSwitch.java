package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_VSwitch (id 65) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50VSwitch
{
	public static final int Index_SystemName = 0;
	public static final int Index_vSwitchID = 1;
	public static final int Index_vSwitchName = 2;
	public static final int Index_vLanIDs = 3;
	public static final int Index_desSwitchMode = 4;
}
