package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_MemPool (id 47) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50MemPool
{
	public static final int Index_MemPoolID = 1;
	public static final int Index_Psp1ID = 2;
	public static final int Index_Psp2ID = 3;
}
