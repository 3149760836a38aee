package com.ibm.hsc.rep.v50;

/**
 * Class IBMHSC_SharedProcPool (id 61) of namespace root/ibmhscS1_0: the positions of its
 * properties (Index_) and of its keys (Key_), as in root_ibmhscS1_0.classes.
 */
public class R50SharedProcPool
{
	public static final int Index_SharedProcPoolId = 1;
	public static final int Index_SharedProcPoolName = 2;
	public static final int Index_MaxPoolCapacity = 3;
	public static final int Index_CurrReservedPoolCapacity = 4;
	public static final int Index_PendReservedPoolCapacity = 5;
}
