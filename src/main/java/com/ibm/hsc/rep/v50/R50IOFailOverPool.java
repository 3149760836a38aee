package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_IOFailOverPool (id 38) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50IOFailOverPool
{
	public static final int Index_ComputerSystemCreationClassName = 0;
	public static final int Index_ComputerSystemName = 1;
	public static final int Key_ComputerSystemCreationClassName = 0;
	public static final int Key_ComputerSystemName = 1;
	public static final int Key_CollectionID = 2;
}
