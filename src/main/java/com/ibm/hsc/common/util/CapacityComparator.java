/*
 * Orders Vectors of physical-port beans ascending by the source VF capacity at index 0 of the bean
 * held first in each Vector.
 */
package com.ibm.hsc.common.util;

import com.ibm.hsc.client.migration.PIMigSRIOVEtherPPortBean;

import java.util.Comparator;
import java.util.Vector;

/**
 * Sort the source physical ports with regard to Capacity.
 */
public class CapacityComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		Vector v1 = (Vector) arg0;
		Vector v2 = (Vector) arg1;

		PIMigSRIOVEtherPPortBean pport1 = (PIMigSRIOVEtherPPortBean) v1.elementAt(0);
		PIMigSRIOVEtherPPortBean pport2 = (PIMigSRIOVEtherPPortBean) v2.elementAt(0);
	
		// If either capacity is null, the pair is treated as equal.
		if((pport1.getSourceVFCapacity(0)==null) || (pport2.getSourceVFCapacity(0)==null)){
			return 0;
		}

		// Compares the values as shorts; for example, 4 against 8 gives -1.
		if (pport1.getSourceVFCapacity(0).shortValue() > pport2.getSourceVFCapacity(0).shortValue()) {
			return 1;
		} else if (pport1.getSourceVFCapacity(0).shortValue() < pport2.getSourceVFCapacity(0).shortValue()) {
			return -1;
		} else {
			return 0;
		}

	}

	@Override
	public boolean equals(Object arg0) {

		return false;
	}

}
