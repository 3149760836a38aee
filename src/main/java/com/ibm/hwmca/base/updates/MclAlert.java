/*
 * Holds one alert as a description, a localizable system name and the triggering MCL level, all
 * set by the constructor with no setters. Two alerts are equal when all three values are equal,
 * while the hash uses the MCL alone, which keeps equal alerts hashing alike.
 */
package com.ibm.hwmca.base.updates;

import com.ibm.hwmca.fw.util.LocalizableText;
import com.ibm.hwmca.xfw.updates.UpdateLevel;

/**
 * Class MclAlert
 * <p>
 * An alert with a description, a system name and the MCL that
 * triggered it.
 * <p>
 */
public class MclAlert {

  private static final String TRACE_MASKT = "XMCLALET";
  private static final String TRACE_MASKF = "XMCLALEF";
  private static final String TRACE_MASKD = "XMCLALED";

  private String descriptionText;
  private LocalizableText systemName;
  private UpdateLevel triggeringMcl;

  public MclAlert(final String description,
                  final LocalizableText system,
                  final UpdateLevel mcl) {

    PatchTrace.trace(TRACE_MASKT, "-> MclAlert()");

    descriptionText = description;
    systemName = system;
    triggeringMcl = mcl;

    PatchTrace.trace(TRACE_MASKT, "<- MclAlert()");

  }

  public String getDescriptionText() {
    return descriptionText;
  }

  public LocalizableText getSystemName() {
    return systemName;
  }

  public UpdateLevel getTriggeringMcl() {
    return triggeringMcl;
  }

  public boolean equals(final Object otherObject) {

    boolean equal = false;

    if (otherObject instanceof MclAlert) {
      MclAlert otherAlert = (MclAlert)otherObject;
      // The MCL is compared first; a null field in this alert throws NullPointerException instead
      // of returning false.
      if (triggeringMcl.equals(otherAlert.getTriggeringMcl()) &&
          systemName.equals(otherAlert.getSystemName()) &&
          descriptionText.equals(otherAlert.getDescriptionText())) {
        equal = true;
      }
    }

    PatchTrace.trace(TRACE_MASKT, "<-> equals returns " + equal);

    return equal;

  }

  public int hashCode() {

    // Only the MCL is hashed, which stays consistent with equals because equal alerts share an
    // equal MCL; alerts differing only in system or description land in the same bucket.
    return triggeringMcl.hashCode();

  }

}
