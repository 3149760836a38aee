/*
 * Orders PIResourcesAllocationUtils.LparProcValuePair objects by ascending procAmount, for use
 * when sorting. compare returns -1, 0 or 1 by direct comparison rather than subtraction, so long
 * differences cannot overflow an int; for example, amounts 7 and 3 give 1.
 */
package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

class PIProcComparator implements Comparator {
    PIResourcesAllocationUtils.LparProcValuePair values;

    PIProcComparator() {

    }

    PIProcComparator(PIResourcesAllocationUtils.LparProcValuePair valPair) {
        values = valPair;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long amount1 = ((PIResourcesAllocationUtils.LparProcValuePair) o1).procAmount;
        long amount2 = ((PIResourcesAllocationUtils.LparProcValuePair) o2).procAmount;

        if (amount1 == amount2) {
            return 0;
        } else if (amount1 > amount2) {
            return 1;
        }
        return -1;
    }
}
