package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

/**
 * Same ordering as PI5250CPWComparator, over PIResourcesAllocationUtils2 pairs: ascending
 * cpwAmount, with ties equal.
 */
class PI5250CPWComparator2 implements Comparator
{

	// member variables
	PIResourcesAllocationUtils2.Lpar5250CPWValuePair values;

	//
	// constructor
	//
	PI5250CPWComparator2()
	{
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// method:     PI5250CPWComparator2
	//
	// Overview:   This method constructs the object of 5250 CPW Valuepair Comparator.
	//
	//  Inputs:    valPair - 5250 CPW valuepair
	//
	/////////////////////////////////////////////////////////////////////////////

	PI5250CPWComparator2(PIResourcesAllocationUtils2.Lpar5250CPWValuePair valPair)
	{
		values = valPair;
	}


	/////////////////////////////////////////////////////////////////////////////
	//
	// method:     compare 
	//
	// Overview:   This method compares 5250 CPW Valuepair.
	//
	//  Inputs:    o1, o2 - Objects to be compared are passed.
	// 
	//  Returns:   int value based on the comparision result
	//
	/////////////////////////////////////////////////////////////////////////////
	@Override
	public int compare(Object o1, Object o2)
	{

		int amount1 = ((PIResourcesAllocationUtils2.Lpar5250CPWValuePair)o1).cpwAmount;
		int amount2 = ((PIResourcesAllocationUtils2.Lpar5250CPWValuePair)o2).cpwAmount;

		// Explicit comparison avoids the overflow amount1 - amount2 can hit, e.g.
		// Integer.MAX_VALUE - (-1) wrapping to a negative.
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
