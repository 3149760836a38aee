package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

/**
 * A comparator so that the array of hugepage values can be sorted.
 * 
 * @ingroup hugepage
 * 
 * This class and PIHugePageMemoryComparator are copies of one another,
 * except that this one compares PIResourcesAllocationUtils2.LparHugePageMemValuePair
 * and PIHugePageMemoryComparator compares
 * PIResourcesAllocationUtils.LparHugePageMemValuePair.
 */

class PIHugePageMemoryComparator2 implements Comparator
{
	PIResourcesAllocationUtils2.LparHugePageMemValuePair values;

	PIHugePageMemoryComparator2(){}
	PIHugePageMemoryComparator2(PIResourcesAllocationUtils2.LparHugePageMemValuePair valPair)
	{
		this.values = valPair;
	}

	/**
	 * Compares two LparHugePageMemValuePair by memory amount. The
	 * smallest one will be first in the sorted array.
	 */
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be the PIResourcesAllocationUtils2 pair type, or the cast throws
		// ClassCastException.
		long amount1 = ((PIResourcesAllocationUtils2.LparHugePageMemValuePair)o1).memAmount;
		long amount2 = ((PIResourcesAllocationUtils2.LparHugePageMemValuePair)o2).memAmount;

		// Comparing directly, instead of returning amount1 - amount2, avoids long overflow and
		// narrowing to int. For example, 5 against 2 gives 1.
		if(amount1 == amount2)
		{
			return 0;
		}
		else if (amount1 > amount2)
		{
			return 1;
		}
		else
		{
			return -1;
		}
	}

}
