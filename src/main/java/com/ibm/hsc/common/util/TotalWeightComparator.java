/*
 * Sorts port beans by the total weight each reports for index 0, putting the heaviest first.
 */
package com.ibm.hsc.common.util;

import com.ibm.hsc.client.migration.PIMigSRIOVPPortBean;

import java.util.Comparator;

/**
 * Compares two SR-IOV physical port total weight
 */
public class TotalWeightComparator implements Comparator {
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare(Object o1, Object o2) {
		// Any argument that is not a PIMigSRIOVPPortBean makes these casts throw
		// ClassCastException.
		PIMigSRIOVPPortBean pport1 = (PIMigSRIOVPPortBean) o1;
		PIMigSRIOVPPortBean pport2 = (PIMigSRIOVPPortBean) o2;

		// Sorts in descending order: weights 5 and 3 give -1, so the weight-5 port comes first,
		// and equal weights give 0.
		if (pport1.getTotalWeight(0).intValue() > pport2.getTotalWeight(0).intValue())
			return -1;
		else if (pport1.getTotalWeight(0).intValue() < pport2.getTotalWeight(0).intValue())
			return 1;
		else
			return 0;
	}

	public boolean equals(Object o1) {
		return false;
	}
}
