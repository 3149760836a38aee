package com.ibm.hsc.objmgr.lpar.procs;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * A class to hold desired pending processor settings, used as input for pending processor changes in OmLparMgr.
 * 
 * If more than one pending value must to be set, this class consolidates all changes in one object.
 */
public class PendingProcessorInfo {
  /**
   * Every field starts null, and null means no change, so OmLparSharedProcModifier keeps the
   * partition's current value for it. The unit fields are read by that class as .01 processor
   * units, so 150 means 1.5 processors.
   */
  private UnsignedInt8  pendProcessorType = null;
  private UnsignedInt8  pendDonorMode;
  private UnsignedInt8  pendSharingMode;
  private UnsignedInt8  pendCompatability;
  private UnsignedInt16 pendProcessors = null;
  private UnsignedInt16 pendMinProcessors = null;
  private UnsignedInt16 pendMaxProcessors = null;
  private UnsignedInt32 pendProcUnits;
  private UnsignedInt32 pendMinProcUnits;
  private UnsignedInt32 pendMaxProcUnits;
  private UnsignedInt8  pendWeight;

  /**
   * Constructor
   */
  public PendingProcessorInfo() {
    // Each field stays null until its setter is called. Passing null to a setter withdraws that
    // pending change.
    pendDonorMode = null;
    pendSharingMode = null;
    pendCompatability = null;
    pendProcUnits = null;
    pendMinProcUnits = null;
    pendMaxProcUnits = null;
    pendWeight = null;
  }

  /**
   * @return The pending desired processor value
   */
  public UnsignedInt16 getPendProcessors() {
    return pendProcessors;
  }

  /**
   * @param pendProcessors The pending desired processor value to set
   */
  public void setPendProcessors(UnsignedInt16 pendProcessors) {
    this.pendProcessors = pendProcessors;
  }

  /**
   * @return The pending processor type value
   */
  public UnsignedInt8 getPendProcessorType() {
    return pendProcessorType;
  }
  /**
   * @param pendProcessorType The pending processor type value to set
   */
  public void setPendProcessorType(UnsignedInt8 pendProcessorType) {
    this.pendProcessorType = pendProcessorType;
  }
  /**
   * @return The pending donor mode
   */
  public UnsignedInt8 getPendDonorMode() {
    return pendDonorMode;
  }

  /**
   * @param pendDonorMode The pending donor mode
   */
  public void setPendDonorMode(UnsignedInt8 pendDonorMode) {
    this.pendDonorMode = pendDonorMode;
  }

  /**
   * @return the pendSharingMode
   */
  public UnsignedInt8 getPendSharingMode() {
    return pendSharingMode;
  }

  /**
   * @param pendSharingMode The pending processor sharing mode.
   */
  public void setPendSharingMode(UnsignedInt8 pendSharingMode) {
    this.pendSharingMode = pendSharingMode;
  }

  /**
   * @return the pendCompatability
   */
  public UnsignedInt8 getPendCompatability() {
    return pendCompatability;
  }

  /**
   * @param pendCompatability The pending processor compatability mode
   */
  public void setPendCompatability(UnsignedInt8 pendCompatability) {
    this.pendCompatability = pendCompatability;
  }

  /**
   * @return the pendMinProcessors
   */
  public UnsignedInt16 getPendMinProcessors() {
    return pendMinProcessors;
  }
  /**
   * @param pendMinProcessors The pending minimum processors value to set
   */
  public void setPendMinProcessors(UnsignedInt16 pendMinProcessors) {
    this.pendMinProcessors = pendMinProcessors;
  }

  /**
   * A null maximum keeps the partition's current maximum virtual processors once the modifier
   * resolves commit values.
   */
  public UnsignedInt16 getPendMaxProcessors() {
    return pendMaxProcessors;
  }

  public void setPendMaxProcessors(UnsignedInt16 pendMaxProcessors) {
    this.pendMaxProcessors = pendMaxProcessors;
  }

  /**
   * @return the pendProcUnits
   */
  public UnsignedInt32 getPendProcUnits() {
    return pendProcUnits;
  }

  /**
   * @param pendProcUnits the pendProcUnits to set
   */
  public void setPendProcUnits(UnsignedInt32 pendProcUnits) {
    this.pendProcUnits = pendProcUnits;
  }

  /**
   * @return the pendMinProcUnits
   */
  public UnsignedInt32 getPendMinProcUnits() {
    return pendMinProcUnits;
  }
  /**
   * @param pendMinProcUnits pendMinProcUnits to set
   */
  public void setPendMinProcUnits(UnsignedInt32 pendMinProcUnits) {
    this.pendMinProcUnits = pendMinProcUnits;
  }

  /**
   * @return the pendMaxProcUnits
   */
  public UnsignedInt32 getPendMaxProcUnits() {
    return pendMaxProcUnits;
  }

  /**
   * @param pendMaxProcUnits the pendMaxProcUnits to set
   */
  public void setPendMaxProcUnits(UnsignedInt32 pendMaxProcUnits) {
    this.pendMaxProcUnits = pendMaxProcUnits;
  }

  /**
   * @return the pendWeight
   */
  public UnsignedInt8 getPendWeight() {
    return pendWeight;
  }

  /**
   * @param pendWeight the pendWeight to set
   */
  public void setPendWeight(UnsignedInt8 pendWeight) {
    this.pendWeight = pendWeight;
  }

  /**
   * Returns true when any field is set, including donor mode and compatibility, which
   * OmLparSharedProcModifier never reads. So true here does not mean that class will find mode or
   * allocation changes.
   */
  public boolean hasPendingChanges() {
    if (pendCompatability == null
        && pendDonorMode == null
        && pendSharingMode == null
        && pendMaxProcessors == null
        && pendMinProcessors == null
        && pendProcessors == null
        && pendProcessorType == null
        && pendProcUnits == null
        && pendMinProcUnits == null
        && pendMaxProcUnits == null
        && pendWeight == null) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    StringBuffer bfr = new StringBuffer();

    bfr.append("PendingProcessorInfo::");
    bfr.append("\npendProcessors: " + pendProcessors);
    bfr.append("\npendMinProcessor: " + pendMinProcessors);
    bfr.append("\npendMaxProcessors: " + pendMaxProcessors);
    bfr.append("\npendProcessorType: " + pendProcessorType);
    bfr.append("\npendProcUnits: " + pendProcUnits);
    bfr.append("\npenMinProcUnits: " + pendMinProcUnits);
    bfr.append("\npendMaxProcUnits: " + pendMaxProcUnits);
    bfr.append("\npendWeight: " + pendWeight);
    bfr.append("\npendDonorMode: " + pendDonorMode);
    bfr.append("\npendSharingMode: " + pendSharingMode);
    bfr.append("\n");
    return bfr.toString();
  }
}
