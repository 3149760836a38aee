/*
 * Value object pairing a node id with a facility id. Equality and hashing combine both parts;
 * because FacilityId compares by name only, providers differing just in facility level or info are
 * equal.
 */
package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.util.Trace;

///////////////////////////////////////////////////////////////////////////
//// FacilityProvider - Identifies a provider of a single facility as
//// the pair of its node id and facility id.
///////////////////////////////////////////////////////////////////////////
public class FacilityProvider {
  ////////////////////////////////////////////////////////////////////////////
  //// Trace stuff
  ////////////////////////////////////////////////////////////////////////////
  private static final String TRACE_T = "XNIMFPRT";
  private static final String TRACE_F = "XNIMFPRF";
  private static void trace(String msg) {
    Trace.trace(TRACE_T, msg);
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Instance data
  ////////////////////////////////////////////////////////////////////////////
  private NodeId nodeId;
  private FacilityId facilityId;
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Constructor
  ////////////////////////////////////////////////////////////////////////////
  public FacilityProvider(NodeId nodeId, FacilityId facilityId) {
    // Node id is checked first, so when both arguments are null the message names the node id; the
    // failure is thrown as NullPointerException, not IllegalArgumentException.
    String npemsg = null;
    if (nodeId == null)
      npemsg = "Node id argument is null";
    else if (facilityId == null)
      npemsg = "Facility id argument is null";
    if (npemsg != null) {
      trace("<> Ctor called with invalid arguments");
      throw new NullPointerException(npemsg);
    }
    
    this.nodeId = nodeId;
    this.facilityId = facilityId;
  }
  
  
  ////////////////////////////////////////////////////////////////////////////
  //// Attribute access
  ////////////////////////////////////////////////////////////////////////////
  public NodeId nodeId() {
    return nodeId;
  }
  
  public FacilityId facilityId() {
    return facilityId;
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
    
    FacilityProvider otherProvider = (FacilityProvider) other;
    return nodeId.equals(otherProvider.nodeId) &&
           facilityId.equals(otherProvider.facilityId);
  }
  
  public int hashCode() {
      // Sum of both hashes, consistent with equals because equal providers have equal parts.
      return nodeId.hashCode() + facilityId.hashCode();
    }
}
