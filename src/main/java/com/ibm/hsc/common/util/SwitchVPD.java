package com.ibm.hsc.common.util;

import java.io.Serializable;

/**
 * Vital product data of a switch: the frame and cage it is in and its MTMS. Equality and the
 * hash come from toString, as in its subclasses.
 */
public class SwitchVPD
  implements Serializable, ITraceable
{
  private int iFrameNumber;

  private int iCageNumber;

  private String strMTMS;

  public SwitchVPD(int iFrameNumber, int iCageNumber, String strMTMS) {
    this.iFrameNumber = iFrameNumber;
    this.iCageNumber  = iCageNumber;
    this.strMTMS      = strMTMS;
  }

  public int getFrameNumber() {
    return iFrameNumber;
  }

  public int getCageNumber() {
    return iCageNumber;
  }

  public String getMTMS() {
    return strMTMS;
  }

  public int hashCode() {
    return toString().hashCode();
  }

  public boolean equals(Object obj) {
    return (obj instanceof SwitchVPD) && toString().equals(obj.toString());
  }

  public String toString() {
    StringBuffer sbToString = new StringBuffer("SwitchVPD:<");
    sbToString.append("frameNumber=").append(iFrameNumber).append(", ");
    sbToString.append("cageNumber=").append(iCageNumber).append(", ");
    sbToString.append("mtms=").append(strMTMS).append(">");

    return sbToString.toString();
  }

  public void traceContents(int iTraceLevel, String strTraceMask, String strTracePrefix, TraceUtilFormat traceUtilFormat) {
    if (iTraceLevel <= Trace.LEVEL) {
      Trace.trace(strTraceMask, strTracePrefix + toString());
    }
  }
}
