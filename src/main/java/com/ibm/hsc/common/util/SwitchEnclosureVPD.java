/*
 * Holds the vital product data of one switch enclosure: the switch's own VPD, an optional planar
 * VPD, and insertion-ordered sets of DCA and riser VPD. The constructor and the two set getters
 * copy the sets, so neither the caller's set nor a returned set shares state with this object.
 * equals, hashCode, toString and traceContents all read switchVPD without a null check, so it must
 * be non-null for any of them to work. toString and traceContents render the same header, planar
 * line and indexed DCA and riser entries, with the trace output split per part or joined into one
 * line.
 */
package com.ibm.hsc.common.util;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class SwitchEnclosureVPD
  implements Serializable, ITraceable
{
  //****************************************************************************
  // Data members.
  //****************************************************************************

  /**
   ** SwitchVPD for this SwitchEnclosureVPD.
   **/

  private SwitchVPD switchVPD = null;

  /**
   ** SwitchPlanarVPD for this SwitchEnclosureVPD.
   **/

  private SwitchPlanarVPD switchPlanarVPD = null;

  /**
   ** Collection of SwitchDcaVPD objects associated with this SwitchEnclosureVPD.
   **/

  private LinkedHashSet lhsSwitchDcaVPD = null;

  /**
   ** Collection of SwitchRiserVPD objects associated with this SwitchEnclosureVPD.
   **/

  private LinkedHashSet lhsSwitchRiserVPD = null;

  //****************************************************************************
  // Constructors for SwitchEnclosureVPD.
  //****************************************************************************

  /**
   * Constructs a SwitchEnclosureVPD with the given data.
   * @param switchVPD          SwitchVPD for this SwitchEnclosureVPD.
   * @param switchPlanarVPD    SwitchPlanarVPD for this SwitchEnclosureVPD.
   * @param lhsSwitchDcaVPD    Set of available SwitchDcaVPD objects for this SwitchEnclosureVPD.
   * @param lhsSwitchRiserVPD  Set of available SwitchRiserVPD objects for this SwitchEnclosureVPD.
   */

  public SwitchEnclosureVPD(SwitchVPD switchVPD, SwitchPlanarVPD switchPlanarVPD, LinkedHashSet lhsSwitchDcaVPD, LinkedHashSet lhsSwitchRiserVPD) {
    // The switch and planar VPD objects are stored by reference, not copied.
    this.switchVPD          = switchVPD;
    this.switchPlanarVPD    = switchPlanarVPD;
    // Copying into a new LinkedHashSet keeps the caller's iteration order while cutting the link
    // to the caller's set; a null argument stays null rather than becoming empty, which equals
    // treats as a different state.
    this.lhsSwitchDcaVPD    = lhsSwitchDcaVPD    != null ? new LinkedHashSet(lhsSwitchDcaVPD    ) : null;
    this.lhsSwitchRiserVPD  = lhsSwitchRiserVPD  != null ? new LinkedHashSet(lhsSwitchRiserVPD  ) : null;
  }

  //****************************************************************************
  // Get methods.
  //****************************************************************************

  /**
   * Returns SwitchVPD for this SwitchEnclosureVPD.
   */

  public SwitchVPD getSwitchVPD() {
    // Returns the stored reference, not a copy.
    return switchVPD;
  }

  /**
   * Returns SwitchPlanarVPD for this SwitchEnclosureVPD.
   */

  public SwitchPlanarVPD getSwitchPlanarVPD() {
    return switchPlanarVPD;
  }

  /**
   * Returns Set of SwitchDcaVPD objects associated with this SwitchEnclosureVPD.
   */

  public Set getSwitchDcaVPD() {
    // A fresh copy on each call means changes to the returned set do not reach this object; null
    // comes back only when the constructor was given null.
    return lhsSwitchDcaVPD != null ? new LinkedHashSet(lhsSwitchDcaVPD) : null;
  }

  /**
   * Returns Set of SwitchRiserVPD objects associated with this SwitchEnclosureVPD.
   */

  public Set getSwitchRiserVPD() {
    return lhsSwitchRiserVPD != null ? new LinkedHashSet(lhsSwitchRiserVPD) : null;
  }

  //****************************************************************************
  // Overrides for java.lang.Object.
  //****************************************************************************

  public boolean equals(Object obj) {
    boolean bRc = false;

    // Any object that is not a SwitchEnclosureVPD, including null, leaves bRc false.
    if (obj instanceof SwitchEnclosureVPD) {
      SwitchEnclosureVPD switchEnclosureVPD = (SwitchEnclosureVPD)obj;

      // The planar part uses a null-aware test because the planar VPD is optional, while switchVPD
      // is compared directly.
      bRc = switchVPD.equals(switchEnclosureVPD.switchVPD) &&
        (switchPlanarVPD == null ? switchEnclosureVPD.switchPlanarVPD == null : switchPlanarVPD.equals(switchEnclosureVPD.switchPlanarVPD));

      // Both sets must be null, or both non-null with equal size; a null set and an empty set are
      // therefore not equal.
      bRc = bRc && (lhsSwitchDcaVPD == null && switchEnclosureVPD.lhsSwitchDcaVPD == null ||
        lhsSwitchDcaVPD != null && switchEnclosureVPD.lhsSwitchDcaVPD != null &&
        lhsSwitchDcaVPD.size() == switchEnclosureVPD.lhsSwitchDcaVPD.size());

      // With equal sizes and no duplicates possible in a set, checking that every element here is
      // contained in the other set is enough for set equality; for example {a, b} against {a, c}
      // passes the size test at 2 each but fails when b is not found.
      if (bRc && lhsSwitchDcaVPD != null) {
        Iterator itSwitchDcaVPD = lhsSwitchDcaVPD.iterator();

        // Checking bRc in the loop condition stops the scan at the first missing element.
        while (itSwitchDcaVPD.hasNext() && bRc) {
          SwitchDcaVPD switchDcaVPD = (SwitchDcaVPD)itSwitchDcaVPD.next();
          // contains relies on the element classes' equals and hashCode, which compare their
          // toString text.
          bRc &= switchEnclosureVPD.lhsSwitchDcaVPD.contains(switchDcaVPD);
        }
      }

      // Same null-or-equal-size rule as for the DCA set, applied only if everything before
      // matched.
      bRc = bRc && (lhsSwitchRiserVPD == null && switchEnclosureVPD.lhsSwitchRiserVPD == null ||
        lhsSwitchRiserVPD != null && switchEnclosureVPD.lhsSwitchRiserVPD != null &&
        lhsSwitchRiserVPD.size() == switchEnclosureVPD.lhsSwitchRiserVPD.size());

      if (bRc && lhsSwitchRiserVPD != null) {
        Iterator itSwitchRiserVPD = lhsSwitchRiserVPD.iterator();

        while (itSwitchRiserVPD.hasNext() && bRc) {
          SwitchRiserVPD switchRiserVPD = (SwitchRiserVPD)itSwitchRiserVPD.next();
          bRc &= switchEnclosureVPD.lhsSwitchRiserVPD.contains(switchRiserVPD);
        }
      }
    }

    return bRc;
  }

  public int hashCode() {
    // The hash comes from the same parts that equals compares. Set hashes do not depend on
    // insertion order.
    int iHash = switchVPD.hashCode();
    // Each absent part adds 0 before the next multiplication by 31, so a null planar and a planar
    // whose hash is 0 give the same result.
    iHash = 31 * iHash + (switchPlanarVPD != null ? switchPlanarVPD.hashCode() : 0);
    iHash = 31 * iHash + (lhsSwitchDcaVPD != null ? lhsSwitchDcaVPD.hashCode() : 0);
    iHash = 31 * iHash + (lhsSwitchRiserVPD != null ? lhsSwitchRiserVPD.hashCode() : 0);
    return iHash;
  }

  public String toString() {
    StringBuffer sbToString = new StringBuffer("SwitchEnclosureVPD: <");

    // The header takes frame, cage and MTMS from switchVPD only; the planar, DCA and riser lines
    // show their own part, serial and CCIN values but not their frame or cage.
    sbToString.append("frameNo=\""   ).append(switchVPD.getFrameNumber() ).append("\", ");
    sbToString.append("cageNo=\""    ).append(switchVPD.getCageNumber()).append("\", ");
    sbToString.append("switchMTMS=\"").append(switchVPD.getMTMS()       ).append("\">\n");

    if (switchPlanarVPD != null) {
      sbToString.append("  switchPlanarVPD=<");

      sbToString.append("partNo=\""  ).append(switchPlanarVPD.getPartNumber()  ).append("\", ");
      sbToString.append("serialNo=\"").append(switchPlanarVPD.getSerialNumber()).append("\", ");
      sbToString.append("ccin=\""    ).append(switchPlanarVPD.getCCIN()        ).append("\">\n");
    }

    if (lhsSwitchDcaVPD != null) {
      // The index counts entries in set iteration order, so the first DCA added prints as [0], the
      // next as [1], and so on.
      int iDcaIndex = 0;

      Iterator itSwitchDcaVPD = lhsSwitchDcaVPD.iterator();

      while (itSwitchDcaVPD.hasNext()) {
        SwitchDcaVPD switchDcaVPD = (SwitchDcaVPD)itSwitchDcaVPD.next();

        sbToString.append("  switchDcaVPD=[").append(iDcaIndex++).append("]=<");

        sbToString.append("mtms=\""    ).append(switchDcaVPD.getMTMS()        ).append("\", ");
        sbToString.append("partNo=\""  ).append(switchDcaVPD.getPartNumber()  ).append("\", ");
        sbToString.append("serialNo=\"").append(switchDcaVPD.getSerialNumber()).append("\", ");
        sbToString.append("ccin=\""    ).append(switchDcaVPD.getCCIN()        ).append("\">\n");
      }
    }

    if (lhsSwitchRiserVPD != null) {
      int iRiserIndex = 0;

      Iterator itSwitchRiserVPD = lhsSwitchRiserVPD.iterator();

      while (itSwitchRiserVPD.hasNext()) {
        SwitchRiserVPD switchRiserVPD = (SwitchRiserVPD)itSwitchRiserVPD.next();

        sbToString.append("  switchRiserVPD=[").append(iRiserIndex++).append("]=<");

        // Riser entries end with ">" but no newline, unlike the DCA entries above.
        sbToString.append("mtms=\""    ).append(switchRiserVPD.getMTMS()        ).append("\", ");
        sbToString.append("partNo=\""  ).append(switchRiserVPD.getPartNumber()  ).append("\", ");
        sbToString.append("serialNo=\"").append(switchRiserVPD.getSerialNumber()).append("\", ");
        sbToString.append("ccin=\""    ).append(switchRiserVPD.getCCIN()        ).append("\">");
      }
    }

    return sbToString.toString();
  }

  //****************************************************************************
  // Methods for the ITraceable class interface.
  //****************************************************************************

  public void traceContents(int iTraceLevel, String strTraceMask, String strTracePrefix, TraceUtilFormat traceUtilFormat) {
    // Nothing is built or traced when the requested level is above Trace.LEVEL.
    if (iTraceLevel <= Trace.LEVEL) {
      StringBuffer sbTraceLine = new StringBuffer(strTracePrefix).append("SwitchEnclosureVPD: <");

      sbTraceLine.append("frameNo=\"").append(switchVPD.getFrameNumber()).append("\", ");
      sbTraceLine.append("cageNo=\"").append(switchVPD.getCageNumber()).append("\", ");
      sbTraceLine.append("switchMTMS=\"").append(switchVPD.getMTMS()).append("\">");

      // In MULTI_LINE mode the header is written at once and the buffer cleared, so each later
      // part starts a fresh trace line.
      if (traceUtilFormat == TraceUtilFormat.MULTI_LINE) {
        Trace.trace(strTraceMask, sbTraceLine.toString());
        sbTraceLine.setLength(0);
      }

      if (switchPlanarVPD != null) {
        // Only the planar part adds strTracePrefix again; in SINGLE_LINE mode this places the
        // prefix in the middle of the combined line.
        sbTraceLine.append(strTracePrefix).append("  switchPlanarVPD=<");

        sbTraceLine.append("partNo=\"").append(switchPlanarVPD.getPartNumber()).append("\", ");
        sbTraceLine.append("serialNo=\"").append(switchPlanarVPD.getSerialNumber()).append("\", ");
        sbTraceLine.append("ccin=\"").append(switchPlanarVPD.getCCIN()).append("\">");
      }

      // Requiring a planar VPD here avoids writing an empty trace line, since the buffer was
      // already cleared after the header.
      if (traceUtilFormat == TraceUtilFormat.MULTI_LINE && switchPlanarVPD != null) {
        Trace.trace(strTraceMask, sbTraceLine.toString());
        sbTraceLine.setLength(0);
      }

      if (lhsSwitchDcaVPD != null) {
        int iDcaIndex = 0;

        Iterator itSwitchDcaVPD = lhsSwitchDcaVPD.iterator();

        while (itSwitchDcaVPD.hasNext()) {
          SwitchDcaVPD switchDcaVPD = (SwitchDcaVPD)itSwitchDcaVPD.next();

          sbTraceLine.append("  switchDcaVPD=[").append(iDcaIndex++).append("]=<");

          sbTraceLine.append("mtms=\"").append(switchDcaVPD.getMTMS()).append("\", ");
          sbTraceLine.append("partNo=\"").append(switchDcaVPD.getPartNumber()).append("\", ");
          sbTraceLine.append("serialNo=\"").append(switchDcaVPD.getSerialNumber()).append("\", ");
          sbTraceLine.append("ccin=\"").append(switchDcaVPD.getCCIN()).append("\">");

          // Each DCA entry becomes its own trace line in MULTI_LINE mode; in SINGLE_LINE mode
          // entries keep accumulating in the same buffer.
          if (traceUtilFormat == TraceUtilFormat.MULTI_LINE) {
            Trace.trace(strTraceMask, sbTraceLine.toString());
            sbTraceLine.setLength(0);
          }
        }
      }

      if (lhsSwitchRiserVPD != null) {
        int iRiserIndex = 0;

        Iterator itSwitchRiserVPD = lhsSwitchRiserVPD.iterator();

        while (itSwitchRiserVPD.hasNext()) {
          SwitchRiserVPD switchRiserVPD = (SwitchRiserVPD)itSwitchRiserVPD.next();

          sbTraceLine.append("  switchRiserVPD=[").append(iRiserIndex++).append("]=<");

          sbTraceLine.append("mtms=\"").append(switchRiserVPD.getMTMS()).append("\", ");
          sbTraceLine.append("partNo=\"").append(switchRiserVPD.getPartNumber()).append("\", ");
          sbTraceLine.append("serialNo=\"").append(switchRiserVPD.getSerialNumber()).append("\", ");
          sbTraceLine.append("ccin=\"").append(switchRiserVPD.getCCIN()).append("\">");

          if (traceUtilFormat == TraceUtilFormat.MULTI_LINE) {
            Trace.trace(strTraceMask, sbTraceLine.toString());
            sbTraceLine.setLength(0);
          }
        }
      }

      // SINGLE_LINE writes the whole accumulated text in one trace call; a format that is neither
      // MULTI_LINE nor SINGLE_LINE builds the text but never writes any of it.
      if (traceUtilFormat == TraceUtilFormat.SINGLE_LINE) {
        Trace.trace(strTraceMask, sbTraceLine.toString());
      }
    }
  }
}
