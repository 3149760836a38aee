/*
 * Names a service facility by a string, with a non-negative level and optional debug info. It
 * forwards registration, deregistration, provider lookup and per-node checks to the registry of
 * the NIM singleton. Identity is the name alone, so instances differing only in level or info are
 * equal and interchangeable as hash keys.
 */
package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.util.Trace;

import java.io.Serializable;
import java.util.List;

public final class FacilityId
implements Serializable {
  ////////////////////////////////////////////////////////////////////////////
  //// SerialVersionUID for all serializable classes
  ////////////////////////////////////////////////////////////////////////////
  private static final long serialVersionUID = 271828L;
  
  ////////////////////////////////////////////////////////////////////////////
  //// Data objVers indicator for this class
  ////////////////////////////////////////////////////////////////////////////
  private int objvers = 1;
  
  ////////////////////////////////////////////////////////////////////////////
  //// Trace stuff
  ////////////////////////////////////////////////////////////////////////////
  private static final String TRACE_T = "XNIMFIDT";
  private static final String TRACE_F = "XNIMFIDF";
  private static void trace(String msg) {
    Trace.trace(TRACE_T, msg);
  }
  private static void ee(String msg) {
    Trace.trace(TRACE_T, msg);
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Instance data
  ////////////////////////////////////////////////////////////////////////////
  private String name;    // Name of service facility provider
  private int level;      // Level of service facility provider
  private String info;    // Public debugging information
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Constructors
  ////////////////////////////////////////////////////////////////////////////
  public FacilityId(String name, int level, String info) {
    // Name is required and level must be zero or more; info may be null.
    if (name == null)
      throw new IllegalArgumentException("Name argument is null");
    if (level < 0)
      throw new IllegalArgumentException("Level argument is negative");
    
    this.name = name;
    this.level = level;
    this.info = info;
  }
  
  public FacilityId(String name) {
    // Shorthand for level 0 with no info.
    this(name, 0, null);
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// FacilityId attribute access
  ////////////////////////////////////////////////////////////////////////////
  public String name() {
    return name;
  }
  
  public int level() {
    return level;
  }
  
  public String info() {
    return info;
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Identity ops
  ////////////////////////////////////////////////////////////////////////////
  public boolean equals(Object other) {
    if (this == other)
      return true;
    
    if ( (other == null) ||
         (other.getClass() != this.getClass()) ) {
      return false;
    }
    
    FacilityId otherFacilityId = (FacilityId) other;
    // Only the name is compared: new FacilityId("x", 1, null) equals new FacilityId("x", 3,
    // "dbg"), and hashCode also uses only the name so the two stay consistent.
    return name.equals(otherFacilityId.name);
  }
  public int hashCode() {
    return name.hashCode();
  }
  public String toString() {
    // Unlike equals, the text includes the level, for example "x (level: 3)".
    return name + " (level: " + level + ")";
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Register/deregister local facility
  ////////////////////////////////////////////////////////////////////////////
  public boolean register() {
    ee("-> register() Registering facility " + this);
    // Registers this id as a facility of the local node; the registry decides on duplicates, and a
    // false result is traced as already registered.
    boolean ok = NIM.getNIM().getRegistry().registerLocalFacility(this);
    if (ok)
      ee("<- register() Ok");
    else
      ee("<- register() Already registered");
    return ok;
  }
  
  public boolean deregister() {
    ee("-> deregister() Deregistering facility " + this);
    // A false result from the registry is traced as not previously registered and passed back to
    // the caller.
    boolean ok = NIM.getNIM().getRegistry().deregisterLocalFacility(this);
    if (ok)
      ee("<- deregister() Ok");
    else
      ee("<- deregister() Not previously registered");
    return ok;
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Perform lookup
  ////////////////////////////////////////////////////////////////////////////
  public List<FacilityProvider> lookup() {
    ee("-> lookup() Getting providers for facility " + this);
    // The registry's list is used without a null check, so it must return an empty list rather
    // than null when no node provides the facility.
    List<FacilityProvider> list = NIM.getNIM().getRegistry().lookupSupportingNodes(this);
    if (list.isEmpty())
      ee("<- lookup() None found");
    else
      ee("<- lookup() Ok, one or more facility providers found");
    return list;
  }
  
  public boolean isProvidedBy(NodeId node) {
    // Checked before tracing because the trace message dereferences node.
    if (node == null)
      throw new IllegalArgumentException("node argument is null");
    
    ee("-> isProvidedBy() Checking if " + node.displayName() + " provides " + this);
    boolean provided = NIM.getNIM().getRegistry().providesFacility(node, this);
    if (provided)
      ee("<- isProvidedBy() Returning true, node provides facility");
    else
      ee("<- isProvidedBy() Returning false, node doesn't provide facility");
    return provided;
  }
}
