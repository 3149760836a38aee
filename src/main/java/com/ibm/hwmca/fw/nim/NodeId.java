/*
 * Identifies a node by a string id taken from a UUID. The id carries a display name that can
 * change and a revision counter bumped on each rename. A static local node id is created lazily
 * once per process, optionally restored through the persistence manager. It follows the HMC's
 * displayable name through a property listener. Equality and hashing use the id alone; routing and
 * management queries go to the NIM registry, and instances convert to and from a byte form through
 * Encoder.
 */
package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.managed.HMC;
import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.net.msg.util.Encoder;
import com.ibm.hwmca.fw.persist.Persistable;
import com.ibm.hwmca.fw.persist.PersistenceException;
import com.ibm.hwmca.fw.persist.PersistenceManager;
import com.ibm.hwmca.fw.persist.PersistentData;
import com.ibm.hwmca.fw.ui.UIInfo;
import com.ibm.hwmca.fw.util.Trace;
import com.ibm.hwmca.fw.util.UUID;
import com.ibm.hwmca.fw.util.UUIDFactory;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;

public final class NodeId
implements Serializable
{
	////////////////////////////////////////////////////////////////////////////
	//// SerialVersionUID for all serializable classes
	////////////////////////////////////////////////////////////////////////////
	private static final long serialVersionUID = 271828L;
	
	////////////////////////////////////////////////////////////////////////////
	//// Data objVers indicator for this class
	////////////////////////////////////////////////////////////////////////////
	private int objvers = 2;
	
	////////////////////////////////////////////////////////////////////////////
	//// Trace stuff
	////////////////////////////////////////////////////////////////////////////
	private static final String TRACE_T = "XNIMNIDT";
	private static final String TRACE_F = "XNIMNIDF";
	private static void trace(String fmt, Object... args) {
	  String m = String.format(fmt, args);
	  Trace.trace(TRACE_T, m);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Persistence stuff
	////////////////////////////////////////////////////////////////////////////
	private static final String NODEID_DATA_KEY =
	  "com.ibm.hwmca.fw.nim.LocalNodeId";
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Access to the local node id.
	////////////////////////////////////////////////////////////////////////////
	private static NodeId localNodeId = null;
	/**
	 * 0 until getLocalNodeId() runs, then 1 for a newly generated id or the stored value plus one
	 * for a restored id.
	 */
	private static int bootSeqNr = 0;
	private static boolean usePersistentLocalNodeId = false;
	
	public static synchronized NodeId getLocalNodeId() {
	  if (localNodeId == null) {
	    boolean temporary = false;
	    PersistenceManager pm = null;
	    LocalNodeIdData data;
	    
	    // A stored id is reused only when persistence is enabled and a record exists under
	    // NODEID_DATA_KEY.
	    if (usePersistentLocalNodeId) {
	      pm = PersistenceManager.getPersistenceManager();
	      if (pm.contains(NODEID_DATA_KEY)) {
	        try {
	          data = (LocalNodeIdData)pm.read(NODEID_DATA_KEY);
	          // Incremented and stored in the static before the NodeId is built, because the
	          // constructor copies bootSeqNr into creationBSN; a stored value of 4 gives bootSeqNr
	          // 5 and creationBSN 5.
	          bootSeqNr = data.bootSeqNr() + 1;
	          data.setBootSeqNr(bootSeqNr);
	          localNodeId = new NodeId(data);
	          trace("Restored previously generated node id for this system");
	          
            // If this write fails, the id has already been restored, so the catch only marks the
            // data temporary and no new id is generated below.
            pm.write(NODEID_DATA_KEY, (Persistable)data);
	          trace("Resaved updated boot sequence number for this system");
	        } catch (PersistenceException pe) {
	          trace("Unable to restore/resave local node id data: %s", pe);
	          // A failed read leaves localNodeId null, and temporary stops the freshly generated
	          // id from being written over the unreadable record.
	          temporary = true;
	        }
	      }
	    }
	    if (localNodeId == null) {
	      if (!temporary)
	        trace("Generating new node id for this system");
	      else
	        trace("Generating temporary node id for this system");
	      // Set before the constructor for the same reason as above, so a new id starts with
	      // creationBSN 1.
	      bootSeqNr = 1;
	      localNodeId = new NodeId(UUIDFactory.generate(),
	                               HMC.getHMC().getDisplayableName().toString());
	      if (usePersistentLocalNodeId && !temporary) {
	        data = new LocalNodeIdData(localNodeId);
	        data.setBootSeqNr(bootSeqNr);
	        try {
	          pm.write(NODEID_DATA_KEY, (Persistable)data);
	        } catch (PersistenceException pe) {
	          trace("Unable to persist local node id data: %s", pe);
	        }
	      }
	    }
	    
	    // Locks the same monitor that displayName() and setDisplayName() use. The block sits
	    // inside the null check, so once the id exists later calls skip it and add no further
	    // listener.
	    synchronized(localNodeId) {
	      HMC hmc = HMC.getHMC();
	      hmc.addPropertyChangeListener("UIInfo", new HMCNameChangeListener());
	      // Refreshed straight from the HMC rather than through setDisplayName, so revisionSeqNr
	      // stays 1.
	      localNodeId.displayName = hmc.getDisplayableName().toString();
	    }
	    trace("Local NIM node id is %s", localNodeId);
	  }
	  return localNodeId;
	}
	
	/**
	 * Calls getLocalNodeId() first so the number returned has been initialized rather than being
	 * the starting 0.
	 */
	public static synchronized int getBootSeqNr() {
		getLocalNodeId();
		return bootSeqNr;
	}
	
	public static synchronized String getBootUUID() {
		return "Deprecated";
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Instance data
	////////////////////////////////////////////////////////////////////////////
	private String id;
	/**
	 * Boot sequence number at creation; stays 0 for remote ids built from a string.
	 */
	private int creationBSN = 0;
	/**
	 * Starts at 1 and grows by one on each rename through setDisplayName.
	 */
	private int revisionSeqNr = 1;
	private String displayName;
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Constructors
	////////////////////////////////////////////////////////////////////////////
	NodeId(UUID uuid, String displayName) {
	  if (uuid == null)
	    throw new IllegalArgumentException("UUID argument is null");
	  if (displayName == null)
	    throw new IllegalArgumentException("Display name argument is null");
	  
	  // Only the UUID's string form is kept; this id is what equals and hashCode use.
	  this.id = uuid.toString();
	  this.displayName = displayName;
	  this.creationBSN = bootSeqNr;
	  this.revisionSeqNr = 1;
	}
	
	NodeId(LocalNodeIdData data) {
	  if (data == null)
	    throw new IllegalArgumentException("Data argument is null");
	  
	  this.id = data.id();
	  // The stored record holds only the id and boot number, so the display name comes from the
	  // current HMC name.
	  this.displayName = HMC.getHMC().getDisplayableName().toString();
	  this.creationBSN = bootSeqNr;
	  this.revisionSeqNr = 1;
	}
	
	NodeId(String uuid, String displayName) {
	// Constructor for creating already existing remote node IDs.
	// Given that this is a remote node ID, we can't know the current
	// BSN or BUUID....
	  if (uuid == null)
	    throw new IllegalArgumentException("UUID argument is null");
	  if (displayName == null)
	    throw new IllegalArgumentException("Display name argument is null");
	  
	  this.id = uuid;
	  this.displayName = displayName;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Attribute access
	////////////////////////////////////////////////////////////////////////////
	public String displayName() {
	  String displayName;
	  // Read under the instance monitor so a rename made by the listener thread is seen.
	  synchronized(this) {
  	  displayName = this.displayName;
	  }
	  return displayName;
	}
	
	private void setDisplayName(String name) {
	  synchronized(this) {
	    this.displayName = name;
	    // A first rename takes the revision from 1 to 2, the next to 3, and so on.
	    ++this.revisionSeqNr;
	  }
	}
	
	public String id() {
		return id;
	}
	
	public boolean isLocalNode() {
	  // Creates the local id if needed, then compares ids only.
	  NodeId local = NodeId.getLocalNodeId();
	  return equals(local);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// "Transmission mode" conversion
	////////////////////////////////////////////////////////////////////////////
	public static NodeId fromXmitForm(byte[] xmitForm) throws IOException, ClassNotFoundException {
		// Throws ClassCastException if the bytes decode to some other type.
		return (NodeId) Encoder.fromXmitForm(xmitForm);
	}
	
	public byte [] toXmitForm() {
		try {
			return Encoder.toXmitForm(this);
		} catch (IOException ioe) {
			// Returns null rather than throwing, so callers must check the result.
			return null;
		}
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Identity ops
	////////////////////////////////////////////////////////////////////////////
	public boolean equals(Object other) {
	  if (this == other)
		return true;
	
	  if (other == null || other.getClass() != this.getClass())
		return false;
	
	  NodeId otherNodeId = (NodeId) other;
	  // Only id is compared, so the same node under two display names is equal; isIdenticalTo adds
	  // the name check.
	  return id.equals(otherNodeId.id);
	}
	
	public int hashCode() {
	  return id.hashCode();
	}
	
	public boolean isIdenticalTo(NodeId other) {
		if (equals(other))
			return displayName.equals(other.displayName);
		else
			return false;
	}
	
	public String toString() {
	  return id + " (" + displayName + ")";
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Find the next hop on the route to this node, as determined by the
	//// registry.
	////////////////////////////////////////////////////////////////////////////
	public MessageTarget getNextHop() {
	  return NIM.getNIM().getRegistry().routeToNextHop(this);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Check if this node is manageable, and get the nodes managing it.
	////////////////////////////////////////////////////////////////////////////
	public boolean isManageable() {
	  return NIM.getNIM().getRegistry().isManageable(this);
	}
	
	public Collection<NodeId> getManagingNodeIds() {
	  return NIM.getNIM().getRegistry().getManagingNodeIds(this);
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Listen for UIInfo property changes
	////////////////////////////////////////////////////////////////////////////
	private static class HMCNameChangeListener
	implements PropertyChangeListener {
	  /**
	   * Ignores other property names and events where the name did not change. It catches every
	   * exception, such as a null old value or a value that is not a UIInfo, so nothing is thrown
	   * back to the code firing the event.
	   */
	  public synchronized void propertyChange(PropertyChangeEvent event) {
	    try {
  	    String propName = event.getPropertyName();
  	    if (propName.equals("UIInfo")) {
  	      UIInfo oldInfo = (UIInfo) event.getOldValue();
  	      UIInfo newInfo = (UIInfo) event.getNewValue();
  	      String oldName = oldInfo.getName();
  	      String newName = newInfo.getName();
  	      if (!oldName.equals(newName)) {
  	        trace("Console name change:  %s -> %s", oldName, newName);
  	        // Updates the shared local id in place, so every holder of it sees the new name and
  	        // the raised revision.
  	        localNodeId.setDisplayName(newName);
  	        trace("Lcoal NIM node id is now %s", localNodeId);
  	      }
  	    }
	    } catch (Exception exc) {
	      Trace.trace(TRACE_T, "Console name change listener tripped on exception", exc);
	    }
	  }
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	//// Persistent data container for the local node id.
	////////////////////////////////////////////////////////////////////////////
	private static class LocalNodeIdData
	implements Persistable, PersistentData
	{
	  private static final long serialVersionUID = 271828L;

	  private int version;
	  private static final int VERSION_CURRENT = 1;
	  private String id;
	  private int bootSeqNr;
	  
	  private LocalNodeIdData(NodeId n) {
	    version = 1;
	    id = n.id;
	  }
	  
	  private LocalNodeIdData(PersistentData data) {
	    // The argument must be a LocalNodeIdData or the cast throws; id and bootSeqNr are copied
	    // and version is set to VERSION_CURRENT.
	    LocalNodeIdData d = (LocalNodeIdData)data;
	    version = VERSION_CURRENT;
	    this.id = d.id;
	    this.bootSeqNr = d.bootSeqNr;
	  }
	  
	  public PersistentData getPersistentData() {
	    // The object is its own persistent form, so the record written is this instance.
	    return this;
	  }
	  public boolean isUpgradeData() {
	    return true;
	  }
	  
	  private String id() {
	    return this.id;
	  }
	  private int bootSeqNr() {
	    return this.bootSeqNr;
	  }
	  private void setBootSeqNr(int seqNr) {
	    this.bootSeqNr = seqNr;
	  }
	}
}
