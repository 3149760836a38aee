package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

///////////////////////////////////////////////////////////////////////////////
//
// Class:         PI5250CPWComparator
// Component:     PI providers
//
// Class Overview: This class provides the compare routine to enable sorting
// 				   of 5250 CPW value pairs.
//          
///////////////////////////////////////////////////////////////////////////////

class PI5250CPWComparator implements Comparator
{

	// member variables
	PIResourcesAllocationUtils.Lpar5250CPWValuePair values;

	//
	// constructor
	//
	PI5250CPWComparator()
	{
	}

	/////////////////////////////////////////////////////////////////////////////
	//
	// method:     PI5250CPWComparator
	//
	// Overview:   This method constructs the object of 5250 CPW Valuepair Comparator.
	//
	//  Inputs:    valPair - 5250 CPW valuepair
	//
	/////////////////////////////////////////////////////////////////////////////

	PI5250CPWComparator(PIResourcesAllocationUtils.Lpar5250CPWValuePair valPair)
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

		// Orders value pairs by cpwAmount, ascending. A null element or an object of another type
		// throws from these casts.
		int amount1 = ((PIResourcesAllocationUtils.Lpar5250CPWValuePair)o1).cpwAmount;
		int amount2 = ((PIResourcesAllocationUtils.Lpar5250CPWValuePair)o2).cpwAmount;

		// Compares explicitly rather than subtracting. amount1 - amount2 can overflow an int:
		// Integer.MAX_VALUE - (-1) wraps to a negative and would invert the order. Equal amounts
		// return 0, so a stable sort keeps their input order.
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
