package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.net.msg.util.Encoder;
import com.ibm.hwmca.fw.system.ClientUserContext;
import com.ibm.hwmca.fw.system.HMCSession;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class SessionInfo implements Serializable {
	
	/**
	 * Changing this value makes serialized forms from peers with the other value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 271828L;
	
	// Version of the serialized object form
	private int objvers = 1;
	
	private static final String TRACE_T = "XNIMSINT";
	private static final String TRACE_F = "XNIMSINF";
	
	private static void trace( String msg ){
		Trace.trace( TRACE_T, msg);
	}
	
	private static void fdbg( String msg ){
		Trace.trace( TRACE_F, msg);
	}

	
	private static String LOCATION_LOCAL = "<Local>";
	private static String LOCATION_UNKNOWN = "<Unknown>";
  static Collection<SessionInfo> dummySessions = null;

	/**
	 * Set to the node that built the object. Equality and getHMCSession depend on it.
	 */
	private NodeId nodeId = NodeId.getLocalNodeId();
	
	private String sessionId;
	private long creationTime;
	private String displayId;	
	private boolean disconnected;
	private String userName;
	private String location;	
	
	/**
	 * Creates a session info from information about a live login session
	 * @param session Logged on session from HMC security
	 */
	public SessionInfo( HMCSession session){
		// The numeric id is stored as a string, and equals and hashCode use that string.
		sessionId = new Long( session.getSessionId() ).toString(); 
		displayId = session.getDisplayableSessionId();
		creationTime = session.getCreationTime().getTime();
		ClientUserContext uctx = session.getUserContext();
		userName = uctx.getUserName();
		location = null;
        // If the locality check throws, the session is treated as remote and the host name of its
        // address is used.
        try	{
		    if( uctx.isLocalContext() ){
		        location = LOCATION_LOCAL;	        
		    }
        }
        catch( Exception e ) {
            // Doesn't matter if we can't tell if it's local - just get the address
        }
		if ( location == null ) {
	        location = uctx.getAddress().getHostName();			
		}
	}
	

	/**
	 * Creates a session info from component pieces 
	 * @param sessionId
	 * @param creationTime
	 * @param displayId
	 * @param disconnected
	 * @param userName
	 * @param location
	 */
	SessionInfo( String sessionId, String displayId, Date creationTime, 
			boolean disconnected, String userName, String location ){
		this.sessionId = sessionId;
		this.displayId = displayId;
		// creationTime must not be null. Only the milliseconds are kept, so later changes to the
		// Date do not affect this object.
		this.creationTime = creationTime.getTime();
		this.disconnected = disconnected;
		this.userName = userName;
		// location must not be null, because isLocationLocal, remoteLocation and toString call
		// equals on it.
		this.location = location;
	}
	


	/**
	 * Returns the node id of the session (Machine ID/console name)
	 * @return See above.
	 */
	public NodeId nodeId() {
		return nodeId;
	}


	/**
	 * Returns the "internal" session id 
	 */
	public String sessionId() {
		return sessionId;
	}


	/**
	 * Returns the creation time of this session
	 * @return The session's creation time
	 */
	public Date creationTime() {
		// A new Date is returned on each call, so callers cannot change the stored time.
		return new Date(creationTime);
	}


	/**
	 * Returns the "display" session id. This is useful for "User ... is logged on at ..."
	 * type messages. 
	 */
	public String displayableSessionId() {
		return displayId;
	}


	/**
	 * Returns the name of the user associated with the session
	 */
	public String userName() {
		return userName;
	}


	/**
	 * Returns true if this session is logged on at the local console, false
	 * if it is logged on remotely.
	 * @return T/F per above.
	 */
	public boolean isLocationLocal(){
		// A location passed through the component constructor counts as local only if it is
		// exactly the marker text.
		if( location.equals( LOCATION_LOCAL) ){
		  return true;
		}
		return false;
	}
	
	
	/**
	 * Returns the location information of a remote session. Returns null
	 * if this session is logged on locally or its location is unknown.
	 * @return The host name of the system on which this session is logged on, or
	 * null if it's local or unknown. 
	 */
	public String remoteLocation(){
		// Both marker strings map to null, so callers cannot tell local from unknown here;
		// isLocationLocal separates them.
		if( location.equals( LOCATION_LOCAL) || location.equals( LOCATION_UNKNOWN) ){
			return null;
		}
		
		return location;
	}
	
	/**
	 * Returns true if this session is in the disconnected state, that is,
	 * it is not logged in but work units still exist under its context.
	 * @return T/F per above.
	 */
	public boolean isDisconnected(){
		return disconnected;
	}
	
  /**
   * De-serializes the xmitForm data and returns a SessionInfo object.
   * @param xmitForm Object in transmittable form
   * @return The session info object
   * @throws IOException
   * @throws ClassNotFoundException
   */
  public static SessionInfo fromXmitForm( byte[] xmitForm ) throws IOException, ClassNotFoundException{
      return (SessionInfo)Encoder.fromXmitForm(xmitForm);
  }
  
  
  /**
   * Returns the SessionInfo object in xmit form
   * @return The session info object in xmit form
   */
  public byte[] toXmitForm(){
      try {
          return Encoder.toXmitForm( this);
      }
      catch( IOException ioe){
          // Callers get null rather than an exception when encoding fails.
          return null;
      }
  }	
  
  
  /* (non-Javadoc)
 * @see java.lang.Object#equals(java.lang.Object)
 */
public boolean equals(Object other){
	  if (this == other ) return true;
	  // Exact class check; the class is final, so no subclass can take part.
	  if (other == null || other.getClass() != this.getClass() ) return false;
	  SessionInfo otherSessionInfo = (SessionInfo) other;
	  // Identity is node plus internal session id. Display id, user, location and creation time
	  // are ignored.
	  return this.nodeId.equals( otherSessionInfo.nodeId ) &&
	  			 this.sessionId.equals( otherSessionInfo.sessionId );
  }
  
  public int hashCode(){
	  // Uses the same two fields as equals, so equal objects hash equally.
	  return this.nodeId.hashCode() + this.sessionId.hashCode();
  }
  
  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString(){
	  String loc = null;
	  if (isLocationLocal()){
		  loc = "At local console"; 
	  }
	  else {
		  loc = remoteLocation();
		  if (loc == null ) loc = "Unknown";
	  }
	  String s = String.format(
	    "%s (user=%s, location=%s)", sessionId(), userName(), loc );
	  return s;
  }
 
  /**
   * Looks up the HMC session for this SessionInfo on the local node.
   * @return Always null; the lookup is traced but no session is returned.
   */
  public HMCSession getHMCSession(){
	  fdbg( "-> getHMCSession() for session id " + displayId );
	  // A session id is looked up only on its own node, so requests for other nodes stop here.
	  if ( !nodeId.equals( NodeId.getLocalNodeId() ) ){
		  fdbg( "<- getHMCSession() Wrong node!  SessionInfo is for node "+nodeId.displayName() );
		  return null;
	  }
	  HMCSession s = com.ibm.hwmca.fw.servlet.util.HMCSession.getHMCSession( sessionId );
	  if( s==null ){
		  fdbg( "<- getHMCSession() No HMCSEssion with id "+ displayId );
		  return null;
	  }
	  if( s.getUserContext().getUserName().equals( userName) ){
		  return s;
	  }
	  fdbg( "<- getHMCSession() HMCSession exists, but wrong user/create time");
	  return null;
  }
  
  /** 
   * Returns the sessions registered through TestShim, if any, otherwise
   * an empty collection.
   * @return Collection of sessions
   */
  public static Collection<SessionInfo> getLoggedOnSessions(){
	  fdbg( "-> getLoggedOnSessions()" );
    // Guarded by the class lock, the same one TestShim holds when changing the list.
    synchronized (SessionInfo.class) {
        if (SessionInfo.dummySessions != null) {
            fdbg("<- getLoggedOnSessions() Ok, returning " + SessionInfo.dummySessions.size() + " DUMMY sessions");
            // This is the shared list itself, not a copy, so later TestShim changes show through
            // it.
            return SessionInfo.dummySessions;
        }
    }
	  // Without test sessions the result is a new empty list.
	  Collection<SessionInfo> sessions = new ArrayList<SessionInfo>();
	  
	  fdbg( "<- getLoggedOnSessions() Ok, returning " + sessions.size() + " sessions" );
 	  return sessions;
  }
  
  /**
   * Returns a list of all HMC sessions on the console; same as
   * getLoggedOnSessions().
   * @return The list of sessions.
   */
  public static Collection<SessionInfo> getAllSessions(){
	  return getLoggedOnSessions();
  }
}
