/*
 * Orders MSP load entries so the least loaded comes first: by the share of configured concurrent
 * migration slots still available, then by the count of available slots.
 */
package com.ibm.hsc.objmgr.lpar.migration;

import java.util.Comparator;

public class OmLparMigMspLoadComparator implements Comparator {

  public int compare(Object obj1, Object obj2) {

    OmLparMigMspLoadInfo mspLoadInfo1 = (OmLparMigMspLoadInfo)obj1;
    OmLparMigMspLoadInfo mspLoadInfo2 = (OmLparMigMspLoadInfo)obj2;

    int availAmt1 = mspLoadInfo1.getAvailConcurrMigCount();
    int availAmt2 = mspLoadInfo2.getAvailConcurrMigCount();

    int configAmt1 = mspLoadInfo1.getConfigConcurrMigCount();
    int configAmt2 = mspLoadInfo2.getConfigConcurrMigCount();

    int retValue = 0;

    // An entry with a configured count of -1 compares equal to every other entry, and a configured
    // count of 0 gives a share of 0.
    if (configAmt1 == -1 || configAmt2 == -1) return 0;

    double availPect1 = configAmt1 == 0 ? 0.0 : 1.0*availAmt1/configAmt1;
    double availPect2 = configAmt2 == 0 ? 0.0 : 1.0*availAmt2/configAmt2;

    System.out.println("COMP_COMP :: availPect1 = " + availPect1 + ", availPect2 = " + availPect2);

    // A smaller share sorts later. For example, 2 of 4 (0.5) against 3 of 4 (0.75) returns 1, so
    // the second entry goes first.
    if (availPect1 < availPect2) {
      retValue = 1;
    } else if (availPect1 == availPect2) {
      if (availAmt1 < availAmt2) retValue = 1;
      else if (availAmt1 == availAmt2) retValue = 0;
      else retValue = -1;
    } else {
      retValue = -1;
    }
    return retValue;
  }
}
