package com.ibm.hsc.common.util;

import java.io.Serializable;

/**
 * Adds part number, serial number and CCIN to the frame, cage and MTMS kept by SwitchVPD. Equality
 * and hash code are taken from the toString text.
 */
public class SwitchFruVPD
  extends SwitchVPD
  implements Serializable, ITraceable
{
  //****************************************************************************
  // Data members.
  //****************************************************************************

  /**
   ** Part number for this SwitchFruVPD.
   **/

  private String strPartNumber = null;

  /**
   ** Serial number for this SwitchFruVPD.
   **/

  private String strSerialNumber = null;

  /**
   ** CCIN for this SwitchFruVPD.
   **/

  private String strCCIN = null;

  //****************************************************************************
  // Constructors for SwitchFruVPD.
  //****************************************************************************

  /**
   * Constructs a SwitchFruVPD with the given data.
   * @param iFrameNumber    Frame number for the Switch that this SwitchFruVPD is for.
   * @param iCageNumber     Cage number for the Switch that this SwitchFruVPD is for.
   * @param strMTMS         MTMS value for the Switch that this SwitchFruVPD is for.
   * @param strPartNumber   Part number value for the SwitchFRU that this SwitchFruVPD is for.
   * @param strSerialNumber Serial number value for the SwitchFRU that this SwitchFruVPD is for.
   * @param strCCIN         CCIN value for the SwitchFRU that this SwitchFruVPD is for.
   */

  public SwitchFruVPD(int iFrameNumber, int iCageNumber, String strMTMS, String strPartNumber, String strSerialNumber, String strCCIN) {
    // Null strings are accepted. They print as "null" in toString and in the trace text.
    super(iFrameNumber, iCageNumber, strMTMS);

    this.strPartNumber   = strPartNumber;
    this.strSerialNumber = strSerialNumber;
    this.strCCIN         = strCCIN;
  }

  //****************************************************************************
  // Get methods.
  //****************************************************************************

  /**
   * Returns part number for this SwitchFruVPD.
   */
  public String getPartNumber() {
    return strPartNumber;
  }

  /**
   * Returns serial number for this SwitchFruVPD.
   */
  public String getSerialNumber() {
    return strSerialNumber;
  }

  /**
   * Returns CCIN for this SwitchFruVPD.
   */
  public String getCCIN() {
    return strCCIN;
  }

  //****************************************************************************
  // Overrides for java.lang.Object.
  //****************************************************************************

  public int hashCode() {
    // The hash comes from the same text that equals compares. A format change alters both.
    return toString().hashCode();
  }

  public boolean equals(Object obj) {
    boolean bEquals = false;

    if (obj instanceof SwitchFruVPD) {
      // Only SwitchFruVPD and its subclasses can match. Each subclass shown starts its toString
      // with its own class name, so none of them equals a plain SwitchFruVPD holding the same
      // values.
      bEquals = toString().equals(obj.toString());
    }

    return bEquals;
  }

  /**
   * The labels and field order here decide equality. A null field and the literal text "null"
   * produce the same output, so the two compare equal.
   */
  public String toString() {
    StringBuffer sbToString = new StringBuffer("SwitchFruVPD:<");
    sbToString.append("frameNumber=").append(super.getFrameNumber()).append(", ");
    sbToString.append("cageNumber=").append(super.getCageNumber()).append(", ");
    sbToString.append("mtms=").append(super.getMTMS()).append(", ");
    sbToString.append("partNumber=").append(strPartNumber).append(", ");
    sbToString.append("serialNumber=").append(strSerialNumber).append(", ");
    sbToString.append("ccin=").append(strCCIN).append(">");

    return sbToString.toString();
  }

  //****************************************************************************
  // Methods for the ITraceable class interface.
  //****************************************************************************

  public void traceContents(int iTraceLevel, String strTraceMask, String strTracePrefix, TraceUtilFormat traceUtilFormat) {
    // Traces only when iTraceLevel <= Trace.LEVEL, as one line prefixed with strTracePrefix.
    // traceUtilFormat is not used.
    if (iTraceLevel <= Trace.LEVEL) {
      StringBuffer sbTraceText = new StringBuffer(strTracePrefix).append("SwitchFruVPD:<");

      sbTraceText.append("frameNumber=").append(super.getFrameNumber()).append(", ");
      sbTraceText.append("cageNumber=").append(super.getCageNumber()).append(", ");
      sbTraceText.append("mtms=").append(super.getMTMS()).append(", ");
      sbTraceText.append("partNumber=").append(strPartNumber).append(", ");
      sbTraceText.append("serialNumber=").append(strSerialNumber).append(", ");
      sbTraceText.append("ccin=").append(strCCIN).append(">");

      Trace.trace(strTraceMask, sbTraceText.toString());
    }
  }
}
