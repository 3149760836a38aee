package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

/**
 * A comparator so that the array of hugepage values can be sorted.
 * 
 * @ingroup hugePageMemoryFunction
 * 
 * This class and PIHugePageMemoryComparator2 are copies of one another,
 * except that this one compares PIResourcesAllocationUtils.LparHugePageMemValuePair
 * and PIHugePageMemoryComparator2 compares
 * PIResourcesAllocationUtils2.LparHugePageMemValuePair.
 */

class PIHugePageMemoryComparator implements Comparator
{
	PIResourcesAllocationUtils.LparHugePageMemValuePair values;

	PIHugePageMemoryComparator(){}
	PIHugePageMemoryComparator(PIResourcesAllocationUtils.LparHugePageMemValuePair valPair)
	{
		this.values = valPair;
	}

	/**
	 * Compares two LparHugePageMemValuePair by memory amount. The
	 * smallest one will be first in the sorted array.
	 */
	public int compare(Object o1, Object o2)
	{
		// Both arguments must be LparHugePageMemValuePair, or the cast throws ClassCastException.
		long amount1 = ((PIResourcesAllocationUtils.LparHugePageMemValuePair)o1).memAmount;
		long amount2 = ((PIResourcesAllocationUtils.LparHugePageMemValuePair)o2).memAmount;

		// Explicit comparisons avoid subtracting two longs, whose difference could overflow or not
		// fit the int result. For example, 2 against 5 gives -1.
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
