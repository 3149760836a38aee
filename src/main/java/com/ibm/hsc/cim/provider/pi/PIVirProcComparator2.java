/*
 * Orders LparProcValuePair objects ascending by virProcAmount, so sorting with it puts the
 * smallest virtual processor amounts first.
 */
package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

class PIVirProcComparator2 implements Comparator 
{

	PIResourcesAllocationUtils2.LparProcValuePair values;
	PIVirProcComparator2() {}
	
	PIVirProcComparator2( PIResourcesAllocationUtils2.LparProcValuePair valPair ) {
		values = valPair;
	}
	
	public int compare(Object o1, Object o2) {
		
		// Any argument that is not an LparProcValuePair fails here with a ClassCastException.
		PIResourcesAllocationUtils2.LparProcValuePair vp1 = (PIResourcesAllocationUtils2.LparProcValuePair) o1;
		PIResourcesAllocationUtils2.LparProcValuePair vp2 = (PIResourcesAllocationUtils2.LparProcValuePair) o2;

		long long1 = vp1.virProcAmount;
		long long2 = vp2.virProcAmount;
		
		// Comparing the longs directly, rather than returning their difference, avoids truncating
		// a long result to int; for example, amounts 5 and 3 give 1.
		if( long1 == long2 ) {
			return 0;
		} else if( long1 > long2 ) {
			return 1;
		} else {
			return -1;
		}
	}

}
