/*
 * Ranks MSP entries by load. Both static methods read each entry's supported and in-progress
 * concurrent migration counts, wrap them with the entry's position, sort with
 * OmLparMigMspLoadComparator, and return the original positions as Integers in the new order.
 * Callers then use those positions to index back into the bean they passed in.
 */
package com.ibm.hsc.objmgr.lpar.migration;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.migration.PIMigMspBean;
import com.ibm.hsc.client.migration.PIMigMspMatchBean;

import java.util.Collections;
import java.util.Vector;

public class OmLparMigMspLoadInfo {

  /**
   * The entry's position in the source bean, kept so the sorted result can refer back to it.
   */
  private int mOrigBeanIndex;
  private int mAvailConcurrMigCount;
  private int mConfigConcurrMigCount;

  public OmLparMigMspLoadInfo(int origBeanIndex, int availConcurrMigCount, int configConcurrMigCount) {
    mOrigBeanIndex = origBeanIndex;
    mAvailConcurrMigCount = availConcurrMigCount;
    mConfigConcurrMigCount = configConcurrMigCount;
  }

  public int getOrigBeanIndex() {
    return mOrigBeanIndex;
  }

  public int getAvailConcurrMigCount() {
    return mAvailConcurrMigCount;
  }

  public int getConfigConcurrMigCount() {
    return mConfigConcurrMigCount;
  }

  public String toString() {
    return "OmLparMigMspLoadInfo: origBeanIndex = " + mOrigBeanIndex + ", availConcurrMigCount = " + mAvailConcurrMigCount + ", configConcurrMigCount = " + mConfigConcurrMigCount;
  }

  public static Vector getSortedMspBeanIndx(PIMigMspBean mspBean) {

    HMCLogger.log("getSortedMspBeanIndx() -> mspBean = " + mspBean);

    Vector retValue = new Vector();

    if ( mspBean == null || mspBean.size() == 0) {
      return retValue;
    }

    Vector loadInfoVec = new Vector();
    OmLparMigMspLoadInfo mspLoadInfo = null;
 
    for (int iter = 0; iter < mspBean.size(); iter++) {

      // Available slots are the supported count minus the in-progress count. For example, 4
      // supported with 1 in progress gives 3 available of 4 configured.
      int availConcurrMigCount = mspBean.getCurrConcurrMigSupported(iter) - mspBean.getConcurrMigInProgress(iter);
      int configConcurrMigCount = mspBean.getCurrConcurrMigSupported(iter);

      mspLoadInfo = new OmLparMigMspLoadInfo(iter, availConcurrMigCount, configConcurrMigCount);
      loadInfoVec.add(mspLoadInfo);
    }

    OmLparMigMspLoadComparator comp = new OmLparMigMspLoadComparator();
    // Collections.sort is stable, so entries the comparator ranks equal keep their original
    // relative order.
    Collections.sort(loadInfoVec, comp);

    HMCLogger.log("getSortedMspBeanIndx() <> after sorting, loadInfoVec = " + loadInfoVec);

    for (int iter = 0; iter < loadInfoVec.size(); iter++) {
      mspLoadInfo = (OmLparMigMspLoadInfo)loadInfoVec.elementAt(iter);
      retValue.add(new Integer(mspLoadInfo.getOrigBeanIndex()));
    }

    HMCLogger.log("getSortedMspBeanIndx() <- retValue = " + retValue);
    return retValue;
  }

  /**
   * Does the same as getSortedMspBeanIndx, but for a match bean; a null or empty bean gives an
   * empty Vector.
   */
  public static Vector getSortedMspMatchBeanIndx(PIMigMspMatchBean mspMatchBean) {

    HMCLogger.log("getSortedMspMatchBeanIndx() -> mspMatchBean = " + mspMatchBean);

    Vector retValue = new Vector();

    if ( mspMatchBean == null || mspMatchBean.size() == 0) {
      return retValue;
    }

    Vector loadInfoVec = new Vector();
    OmLparMigMspLoadInfo mspLoadInfo = null;
 
    for (int iter = 0; iter < mspMatchBean.size(); iter++) {

      int availConcurrMigCount = mspMatchBean.getCurrConcurrMigSupported(iter) - mspMatchBean.getConcurrMigInProgress(iter);
      int configConcurrMigCount = mspMatchBean.getCurrConcurrMigSupported(iter);

      mspLoadInfo = new OmLparMigMspLoadInfo(iter, availConcurrMigCount, configConcurrMigCount);
      loadInfoVec.add(mspLoadInfo);
    }

    OmLparMigMspLoadComparator comp = new OmLparMigMspLoadComparator();
    Collections.sort(loadInfoVec, comp);

    HMCLogger.log("getSortedMspMatchBeanIndx() <> after sorting, loadInfoVec = " + loadInfoVec);

    for (int iter = 0; iter < loadInfoVec.size(); iter++) {
      mspLoadInfo = (OmLparMigMspLoadInfo)loadInfoVec.elementAt(iter);
      retValue.add(new Integer(mspLoadInfo.getOrigBeanIndex()));
    }

    HMCLogger.log("getSortedMspMatchBeanIndx() <- retValue = " + retValue);
    return retValue;
  }
}
