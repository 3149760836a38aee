package com.ibm.hsc.common.util;

import java.io.Serializable;

/**
 * A SwitchFruVPD that also carries a riser number. Equality and hash code both come from the
 * toString text, so all seven values take part.
 */
public class SwitchRiserVPD
  extends SwitchFruVPD
  implements Serializable
{
  //****************************************************************************
  // Data members.
  //****************************************************************************

  /**
   ** Riser Number.
   **/
  private int iRiserNumber;

  //****************************************************************************
  // Constructors for SwitchRiserVPD.
  //****************************************************************************

  /**
   * Constructs a SwitchRiserVPD with the given data.
   * @param iFrameNumber          Frame number for the Riser that this SwitchRiserVPD is for.
   * @param iCageNumber           Cage number for the Riser that this SwitchRiserVPD is for.
   * @param strMTMS               MTMS value for the Riser that this SwitchRiserVPD is for.
   * @param strPartNumber         Part number value for the Riser that this SwitchRiserVPD is for.
   * @param strSerialNumber       Serial number value for the Riser that this SwitchRiserVPD is for.
   * @param strCCIN               CCIN value for the Riser that this SwitchRiserVPD is for.
   * @param iRiserNumber          Riser number value for the Riser that this SwitchRiserVPD is for.
   */

  public SwitchRiserVPD(int iFrameNumber, int iCageNumber, String strMTMS, String strPartNumber, String strSerialNumber, String strCCIN, int iRiserNumber)
  {
    // The frame, cage, MTMS, part, serial and CCIN values are stored by SwitchFruVPD. Only the
    // riser number is kept here.
    super(iFrameNumber, iCageNumber, strMTMS, strPartNumber, strSerialNumber, strCCIN);
    this.iRiserNumber = iRiserNumber;
  }

  //****************************************************************************
  // Get methods for SwitchRiserVPD.
  //****************************************************************************

  /**
   * Returns Riser Number.
   */
  public int getRiserNumber() {
    return iRiserNumber;
  }
  //****************************************************************************
  // Overrides for java.lang.Object.
  //****************************************************************************

  public int hashCode() {
    // The hash comes from the same text equals compares, so the two stay consistent. A format
    // change alters every hash value.
    return toString().hashCode();
  }

  public boolean equals(Object obj) {
    if (obj != null) {
      // Any object whose toString text matches counts as equal, whatever its class.
      return toString().equals(obj.toString());
    } else {
      // toString never returns null here, so a null argument gives false.
      return toString() == null;
    }
  }

  public String toString() {
    // The labels and field order define identity for equals and hashCode. Adding or reordering a
    // field changes which risers compare equal.
    StringBuffer sbToString = new StringBuffer("SwitchRiserVPD:<");

    sbToString.append("frameNumber=" ).append(super.getFrameNumber() ).append(", ");
    sbToString.append("cageNumber="  ).append(super.getCageNumber()  ).append(", ");
    sbToString.append("mtms="        ).append(super.getMTMS()        ).append(", ");
    sbToString.append("partNumber="  ).append(super.getPartNumber()  ).append(", ");
    sbToString.append("serialNumber=").append(super.getSerialNumber()).append(", ");
    sbToString.append("ccin="        ).append(super.getCCIN()        ).append(", ");
    sbToString.append("riserNumber=" ).append(iRiserNumber           ).append(">");
    return sbToString.toString();
  }

  //****************************************************************************
  // Methods for the ITraceable class interface.
  //****************************************************************************

  public void traceContents(int iTraceLevel, String strTraceMask, String strTracePrefix, TraceUtilFormat traceUtilFormat) {
    // Traces only when iTraceLevel <= Trace.LEVEL. The text is the toString text with
    // strTracePrefix in front. traceUtilFormat has no effect because the output is always one
    // line.
    if (iTraceLevel <= Trace.LEVEL) {
      StringBuffer sbTraceText = new StringBuffer(strTracePrefix).append("SwitchRiserVPD:<");

      sbTraceText.append("frameNumber=" ).append(super.getFrameNumber() ).append(", ");
      sbTraceText.append("cageNumber="  ).append(super.getCageNumber()  ).append(", ");
      sbTraceText.append("mtms="        ).append(super.getMTMS()        ).append(", ");
      sbTraceText.append("partNumber="  ).append(super.getPartNumber()  ).append(", ");
      sbTraceText.append("serialNumber=").append(super.getSerialNumber()).append(", ");
      sbTraceText.append("ccin="        ).append(super.getCCIN()        ).append(", ");
      sbTraceText.append("riserNumber=" ).append(iRiserNumber           ).append(">");

      Trace.trace(strTraceMask, sbTraceText.toString());
    }
  }
}
