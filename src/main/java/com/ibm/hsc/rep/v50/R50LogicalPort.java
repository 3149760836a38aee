package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_LogicalPort (id 44) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50LogicalPort
{
	public static final int Index_ID = 2;
}
