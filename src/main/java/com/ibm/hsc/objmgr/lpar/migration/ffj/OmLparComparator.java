/*
 * Orders partition managers in ascending order of one stealable amount, chosen by mode: 0 soft
 * processor, 1 hard processor, 2 soft memory, 3 hard memory. getInstance sets the mode on a single
 * shared instance and returns it, so a later call changes the ordering for every holder of that
 * instance.
 */
package com.ibm.hsc.objmgr.lpar.migration.ffj;

import com.ibm.hsc.objmgr.lpar.OmLparMgr;
import com.ibm.hsc.rep.RException;

import java.util.Comparator;

public class OmLparComparator implements Comparator {
    private int mMode = 0;
    private static OmLparComparator sComparator = new OmLparComparator();

    public static OmLparComparator getInstance(int mode) {
	sComparator.mMode = mode;
	return sComparator;
    }

    public int compare(Object obj1, Object obj2) {
	OmLparMgr lparMgr1 = (OmLparMgr)obj1;
	OmLparMgr lparMgr2 = (OmLparMgr)obj2;
	long amt1, amt2;
	try {
	    if (mMode == 0) { // SoftStealProc
		amt1 = lparMgr1.getSoftStealableProcAmount();
		amt2 = lparMgr2.getSoftStealableProcAmount();
	    }
	    else if (mMode == 1) { // HardStealProc
		amt1 = lparMgr1.getHardStealableProcAmount();
		amt2 = lparMgr2.getHardStealableProcAmount();
	    }
	    else if (mMode == 2) { // SoftStealMem
		amt1 = lparMgr1.getSoftStealableMemAmount();
		amt2 = lparMgr2.getSoftStealableMemAmount();
	    }
	    else if (mMode == 3) { // HardStealMem
		amt1 = lparMgr1.getHardStealableMemAmount();
		amt2 = lparMgr2.getHardStealableMemAmount();
	    }
	    else {
		// Any other mode, and any repository error, surfaces as IllegalArgumentException.
		throw new IllegalArgumentException("OmLparComparator: unknown stealing mode");
	    }
	}
	catch (RException re) {
	    re.printStackTrace();
	    throw new IllegalArgumentException("OmLparComparator: repostiroy error");
	}
	// Compares explicitly instead of subtracting. For example, amounts 5 and 8 give -1, and 8 and
	// 8 give 0.
	if (amt1 < amt2) return -1;
	else if (amt1 == amt2) return 0;
	else return 1;
    }
}
