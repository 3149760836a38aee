package com.ibm.hsc.common.util;

import java.io.Serializable;

/**
 * A SwitchFruVPD that also carries a DCA number. Equality and hash code are both taken from the
 * toString text, so all seven values take part in them.
 */
public class SwitchDcaVPD
  extends SwitchFruVPD
  implements Serializable
{
  //****************************************************************************
  // Data members.
  //****************************************************************************

  /**
   ** DCA Number.
   **/
  private int iDcaNumber;

  //****************************************************************************
  // Constructors for SwitchDcaVPD.
  //****************************************************************************

  /**
   * Constructs a SwitchDcaVPD with the given data.
   * @param iFrameNumber          Frame number for the DCA that this SwitchDcaVPD is for.
   * @param iCageNumber           Cage number for the DCA that this SwitchDcaVPD is for.
   * @param strMTMS               MTMS value for the DCA that this SwitchDcaVPD is for.
   * @param strPartNumber         Part number value for the DCA that this SwitchDcaVPD is for.
   * @param strSerialNumber       Serial number value for the DCA that this SwitchDcaVPD is for.
   * @param strCCIN               CCIN value for the DCA that this SwitchDcaVPD is for.
   * @param iDcaNumber            DCA number value for the DCA that this SwitchDcaVPD is for.
   */

  public SwitchDcaVPD(int iFrameNumber, int iCageNumber, String strMTMS, String strPartNumber, String strSerialNumber, String strCCIN, int iDcaNumber)
  {
    // The frame, cage, MTMS, part, serial and CCIN values are stored by SwitchFruVPD. Only the DCA
    // number is kept here.
    super(iFrameNumber, iCageNumber, strMTMS, strPartNumber, strSerialNumber, strCCIN);
    this.iDcaNumber = iDcaNumber;
  }

  //****************************************************************************
  // Get methods for SwitchDcaVPD.
  //****************************************************************************

  /**
   * Returns DCA Number.
   */
  public int getDcaNumber() {
    return iDcaNumber;
  }
  //****************************************************************************
  // Overrides for java.lang.Object.
  //****************************************************************************

  public int hashCode() {
    // The hash comes from the same text that equals compares, so the two stay consistent. Changing
    // the toString format changes every hash value.
    return toString().hashCode();
  }

  public boolean equals(Object obj) {
    boolean bRc = false;

    if (obj != null) {
      // Any object whose toString text matches counts as equal, whatever its class.
      bRc = toString().equals(obj.toString());
    } else {
      // toString always builds a non-null string here, so a null argument gives false.
      bRc = (toString() == null);
    }

    return bRc;
  }

  public String toString() {
    // The labels and the field order below define identity for equals and hashCode. Adding or
    // reordering a field changes which objects compare equal.
    StringBuffer sbToString = new StringBuffer("SwitchDcaVPD:<");

    sbToString.append("frameNumber=" ).append(super.getFrameNumber() ).append(", ");
    sbToString.append("cageNumber="  ).append(super.getCageNumber()  ).append(", ");
    sbToString.append("mtms="        ).append(super.getMTMS()        ).append(", ");
    sbToString.append("partNumber="  ).append(super.getPartNumber()  ).append(", ");
    sbToString.append("serialNumber=").append(super.getSerialNumber()).append(", ");
    sbToString.append("ccin="        ).append(super.getCCIN()        ).append(", ");
    sbToString.append("dcaNumber="   ).append(iDcaNumber             ).append(">");
    return sbToString.toString();
  }

  //****************************************************************************
  // Methods for the ITraceable class interface.
  //****************************************************************************

  public void traceContents(int iTraceLevel, String strTraceMask, String strTracePrefix, TraceUtilFormat traceUtilFormat) {
    // Traces only when iTraceLevel <= Trace.LEVEL. The text is the toString text with
    // strTracePrefix in front. traceUtilFormat has no effect because the output is always a single
    // line.
    if (iTraceLevel <= Trace.LEVEL) {
      StringBuffer sbTraceText = new StringBuffer(strTracePrefix).append("SwitchDcaVPD:<");

      sbTraceText.append("frameNumber=" ).append(super.getFrameNumber() ).append(", ");
      sbTraceText.append("cageNumber="  ).append(super.getCageNumber()  ).append(", ");
      sbTraceText.append("mtms="        ).append(super.getMTMS()        ).append(", ");
      sbTraceText.append("partNumber="  ).append(super.getPartNumber()  ).append(", ");
      sbTraceText.append("serialNumber=").append(super.getSerialNumber()).append(", ");
      sbTraceText.append("ccin="        ).append(super.getCCIN()        ).append(", ");
      sbTraceText.append("dcaNumber="   ).append(iDcaNumber             ).append(">");

      Trace.trace(strTraceMask, sbTraceText.toString());
    }
  }
}
