/*
 * Orders PIResourcesAllocationUtils2.LparProcValuePair objects by ascending procAmount, for
 * sorting. compare returns -1, 0 or 1 by explicit comparison instead of subtracting longs, which
 * avoids int overflow; for example, amounts 2 and 9 give -1.
 */
package com.ibm.hsc.cim.provider.pi;

import java.util.Comparator;

class PIProcComparator2 implements Comparator {
    PIResourcesAllocationUtils2.LparProcValuePair values;

    PIProcComparator2() {

    }

    PIProcComparator2(PIResourcesAllocationUtils2.LparProcValuePair valPair) {
        values = valPair;
    }

    @Override
    public int compare(Object o1, Object o2) {
        long amount1 = ((PIResourcesAllocationUtils2.LparProcValuePair) o1).procAmount;
        long amount2 = ((PIResourcesAllocationUtils2.LparProcValuePair) o2).procAmount;

        if (amount1 == amount2) {
            return 0;
        } else if (amount1 > amount2) {
            return 1;
        }
        return -1;
    }
}
