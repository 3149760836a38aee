package com.ibm.hsc.objmgr.cec;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.rep.RException;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * This class provides common calculation/validation methods for VP and PU,
 * by taking supported VP and PU ratios as inputs. 
 */

public class OmCecSharedProcCalc
{
  private OmCecMgr mCecMgr;
  private UnsignedInt16[] mSuppVP_PURatios;

  public OmCecSharedProcCalc(OmCecMgr cecMgr)
  {
    mCecMgr = cecMgr;
    try
    {
      // Supported ratios are read once here; the methods below index this array and never re-read
      // the repository.
      mSuppVP_PURatios = (UnsignedInt16[])mCecMgr.getProperty("SuppMinProcUnit");
    }
    catch(RException e)
    {
      e.printStackTrace();
      HMCLogger.log("WARNING: PISharedProcessorCalculations Important Repository objectSuppMinProcUnit not updated");
    }
  }


  /**
   * Picks the largest supported PU to VP ratio that the current ratio still satisfies.
   * @param curVP 
   * @param curPU 
   * @return the ratio to maintain; the first supported ratio if curVP or curPU is 0,
   *         10 if no supported ratio fits
   */
  public int getRatioNeedToMaintain(int curVP, int curPU)
  {
    if(mSuppVP_PURatios == null)
    {
      throw new IllegalStateException("Supported VP to PU ratios (SuppMinProcUnit) could not be read from the repository");
    }
    // A zero count skips the division below and falls back to the first supported ratio.
    if(curVP == 0 || curPU == 0)
    {
      return mSuppVP_PURatios[0].intValue();
    }
    // Integer division truncates, so 25 PU over 2 VP gives 12. The loop keeps the largest
    // supported ratio not above that, so list order does not matter. With ratios 5, 10 and 20 it
    // picks 10.
    int curRatio = curPU/curVP;
    int ratioNeedToMaintain = -1;
    for (int i = 0; i < mSuppVP_PURatios.length; i++)
    {
      if(curRatio >= mSuppVP_PURatios[i].intValue()
          && ratioNeedToMaintain < mSuppVP_PURatios[i].intValue())
      {
        ratioNeedToMaintain = mSuppVP_PURatios[i].intValue();
      }
    }
    if(ratioNeedToMaintain == -1) ratioNeedToMaintain=10; //just in case
    HMCLogger.log("getRatioNeedToMaintain = " + ratioNeedToMaintain);
    return ratioNeedToMaintain;
  }

  /**
   * Valid vp/pu numbers that will result after steal processor unit operation
   * 
   * @param curVP   Current virtual processors
   * @param curPU   Current processor units
   * @param minVP   Minimum virtual processors
   * @param minPU   Minimum processor units
   * @param neededPU    Number of processor units to steal
   * @return  Integer array of size 2, with {Returned Virtual Processors, Returned Proc Units}
   */
  public int [] getValidProcStealResult(int curVP, int curPU, 
      int minVP, int minPU, int neededPU) 
  {
    int[] rtn = new int[2];
    int ratioNeedToMaintain = getRatioNeedToMaintain(curVP, curPU);
    int validMinPU = getValidMinProcUnit(minVP, minPU, ratioNeedToMaintain);
    // Equality also falls back to the minimum pair, so the returned PU never goes below
    // validMinPU.
    if(neededPU >= curPU - validMinPU)
    {
      rtn[0] = minVP;
      rtn[1] = validMinPU;
      return rtn;
    }
    rtn[1] = curPU - neededPU;
    // Here rtn[1] exceeds minVP times the ratio, so VP cannot drop below minVP. For example, 100
    // PU minus 30 at ratio 10 gives 70 PU and 7 VP, capped at curVP.
    rtn[0] = rtn[1]/ratioNeedToMaintain;
    if(rtn[0] > curVP) rtn[0] = curVP;
    return rtn;
  }

  /**
   * Valid vp/pu numbers that will result after activate processor unit operation
   * 
   * @param curVP   Current virtual processors
   * @param curPU   Current processor units
   * @param minVP   Minimum virtual processors
   * @param minPU   Minimum processor units
   * @param availablePU   Number of processor units available
   * @return  Integer array of size 2, with {Returned Virtual Processors, Returned Proc Units}
   */
  public int [] getValidProcActivateResult(int curVP, int curPU, 
      int minVP, int minPU, int availablePU) 
  {
    int[] rtn = new int[2];
    if(availablePU > curPU) 
    {
      rtn[0] = curVP;
      rtn[1] = curPU;
      return rtn;
    }
    // Below minPU the PU slot keeps its array default of 0, so VP comes out as minVP.
    if(availablePU >= minPU)
    {
      rtn[1] = availablePU;
    }
    int ratioNeedToMaintain = getRatioNeedToMaintain(curVP, curPU);
    rtn[0] = rtn[1]/ratioNeedToMaintain;
    if(rtn[0] > curVP) rtn[0] = curVP;
    else if(rtn[0] < minVP) rtn[0] = minVP;

    return rtn;
  }

  /**
   * Calculate minimum processor units to fulfill minVP based on ratio. 
   * This function is to get more exact minPU, while minPU also what user configures.
   * 
   * @param minVP   minimum virtual processors
   * @param minPU   minimum processor units
   * @param ratioNeedToMaintain   ratio between minVP and minPU
   * @return  integer value
   */
  public int getValidMinProcUnit(int minVP, int minPU, int ratioNeedToMaintain)
  {
    // Raises minPU so each minimum VP gets the full ratio: minVP 3, ratio 10 and minPU 20 give 30.
    if(minVP * ratioNeedToMaintain > minPU) return minVP * ratioNeedToMaintain;
    return minPU;
  }
}
