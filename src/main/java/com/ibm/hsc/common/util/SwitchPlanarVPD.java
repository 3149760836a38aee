package com.ibm.hsc.common.util;

import java.io.Serializable;

/**
 * Adds no fields to SwitchFruVPD. Its own "SwitchPlanarVPD:<" prefix in toString keeps it from
 * equalling a SwitchFruVPD or a riser or DCA VPD holding the same values.
 */
public class SwitchPlanarVPD
  extends SwitchFruVPD
  implements Serializable
{
  //****************************************************************************
  // Constructors for SwitchPlanarVPD.
  //****************************************************************************

  /**
   * Constructs a SwitchPlanarVPD with the given data.
   * @param iFrameNumber    Frame number for the Switch that this SwitchPlanarVPD is for.
   * @param iCageNumber     Cage number for the Switch that this SwitchPlanarVPD is for.
   * @param strMTMS         MTMS value for the Switch that this SwitchPlanarVPD is for.
   * @param strPartNumber   Part number value for the Switch that this SwitchPlanarVPD is for.
   * @param strSerialNumber Serial number value for the Switch that this SwitchPlanarVPD is for.
   * @param strCCIN         CCIN value for the Switch that this SwitchPlanarVPD is for.
   */

  public SwitchPlanarVPD(int iFrameNumber, int iCageNumber, String strMTMS, String strPartNumber, String strSerialNumber, String strCCIN) {
    // All six values are stored by SwitchFruVPD and SwitchVPD.
    super(iFrameNumber, iCageNumber, strMTMS, strPartNumber, strSerialNumber, strCCIN);
  }

  //****************************************************************************
  // Overrides for java.lang.Object.
  //****************************************************************************

  public int hashCode() {
    // The hash comes from the toString text, the same text equals compares.
    return toString().hashCode();
  }

  public boolean equals(Object obj) {
    if (obj != null) {
      // Any object with identical toString text counts as equal, whatever its class.
      return toString().equals(obj.toString());
    } else {
      // toString always returns a built string here, so a null argument yields false.
      return toString() == null;
    }
  }

  /**
   * The labels and field order define identity for equals and hashCode. Changing them changes
   * both.
   */
  public String toString() {
    StringBuffer sbToString = new StringBuffer("SwitchPlanarVPD:<");

    sbToString.append("frameNumber=" ).append(super.getFrameNumber() ).append(", ");
    sbToString.append("cageNumber="  ).append(super.getCageNumber()  ).append(", ");
    sbToString.append("mtms="        ).append(super.getMTMS()        ).append(", ");
    sbToString.append("partNumber="  ).append(super.getPartNumber()  ).append(", ");
    sbToString.append("serialNumber=").append(super.getSerialNumber()).append(", ");
    sbToString.append("ccin="        ).append(super.getCCIN()        ).append(">");
    return sbToString.toString();
  }

  //****************************************************************************
  // Methods for the ITraceable class interface.
  //****************************************************************************

  public void traceContents(int iTraceLevel, String strTraceMask, String strTracePrefix, TraceUtilFormat traceUtilFormat) {
    // Traces only when iTraceLevel <= Trace.LEVEL, as a single line with strTracePrefix in front.
    // traceUtilFormat has no effect.
    if (iTraceLevel <= Trace.LEVEL) {
      StringBuffer sbTraceText = new StringBuffer(strTracePrefix).append("SwitchPlanarVPD:<");

      sbTraceText.append("frameNumber=" ).append(super.getFrameNumber() ).append(", ");
      sbTraceText.append("cageNumber="  ).append(super.getCageNumber()  ).append(", ");
      sbTraceText.append("mtms="        ).append(super.getMTMS()        ).append(", ");
      sbTraceText.append("partNumber="  ).append(super.getPartNumber()  ).append(", ");
      sbTraceText.append("serialNumber=").append(super.getSerialNumber()).append(", ");
      sbTraceText.append("ccin="        ).append(super.getCCIN()        ).append(">");

      Trace.trace(strTraceMask, sbTraceText.toString());
    }
  }
}
