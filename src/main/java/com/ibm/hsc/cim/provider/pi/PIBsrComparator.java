package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

/**
 * Orders BSR value pairs by bsrAmount, ascending, with equal amounts comparing as 0.
 */
class PIBsrComparator implements Comparator
{

	// member variables
	PIBsrAllocationUtils.LparBsrValuePair values;

	//
	// constructor
	//
	PIBsrComparator()
	{
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// method:     PIBsrComparator
	//
	// Overview:   This method constructs the object of BSR Valuepair Comparator.
	//
	//  Inputs:    valPair - BSR valuepair
	//
	/////////////////////////////////////////////////////////////////////////////

	PIBsrComparator(PIBsrAllocationUtils.LparBsrValuePair valPair)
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

		long amount1 = ((PIBsrAllocationUtils.LparBsrValuePair)o1).bsrAmount;
		long amount2 = ((PIBsrAllocationUtils.LparBsrValuePair)o2).bsrAmount;

		// bsrAmount is a long, so the difference cannot be returned as an int directly. Narrowing
		// 4294967296L - 0 to int gives 0 and would call unequal amounts equal.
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
