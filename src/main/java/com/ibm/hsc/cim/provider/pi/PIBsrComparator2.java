package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

/**
 * Same ordering as PIBsrComparator, over PIBsrAllocationUtils2 pairs: ascending bsrAmount.
 */
class PIBsrComparator2 implements Comparator
{

	// member variables
	PIBsrAllocationUtils2.LparBsrValuePair values;

	//
	// constructor
	//
	PIBsrComparator2()
	{
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// method:     PIBsrComparator2
	//
	// Overview:   This method constructs the object of BSR Valuepair Comparator.
	//
	//  Inputs:    valPair - BSR valuepair
	//
	/////////////////////////////////////////////////////////////////////////////

	PIBsrComparator2(PIBsrAllocationUtils2.LparBsrValuePair valPair)
	{
		values = valPair;
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// method:     compare 
	//
	// Overview:   This method compares BSR Valuepair.
	//
	//  Inputs:    o1, o2 - Objects to be compared are passed.
	// 
	//  Returns:   int value based on the comparision result
	//
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public int compare(Object o1, Object o2)
	{

		long amount1 = ((PIBsrAllocationUtils2.LparBsrValuePair)o1).bsrAmount;
		long amount2 = ((PIBsrAllocationUtils2.LparBsrValuePair)o2).bsrAmount;

		// Explicit comparison, because a long difference narrowed to int can lose its sign or
		// become 0, as with 4294967296L, which narrows to 0.
		if(amount1 == amount2)
		{
			return 0;
		}
		else if( amount1 > amount2)
		{
			return 1;
		}
		else
		{
			return -1;	
		}

	}

}
