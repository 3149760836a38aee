package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.util.UUID;

import java.util.ArrayList;
import java.util.Date;

public class TestShim {

	/**
	 * Holds static helpers only.
	 */
	private TestShim(){
		// don't create me
	}
	
	/**
	 * Creates a new NodeID with the specified UUID and name
	 * @param uuid
	 * @param name
	 * @return The new node ID.
	 */
	public static NodeId newNodeId( UUID uuid, String name ){
		return new NodeId( uuid, name );	
	}
	
	
	/**
	 * Creates a new SessionInfo with the specified parameters 
	 * @param sessionId ID of the session, must be unique within this node
	 * @param displayId Displayable session id
	 * @param creationTime When the session was created
	 * @param disconnected true if disconnected, false if not
	 * @param userName Name of the user
	 * @param location Location of the session
	 * @return The newly created session info
	 */
	public static SessionInfo newSessionInfo( String sessionId, String displayId,
			Date creationTime, boolean disconnected, String userName, String location ){
		
		// Gives tests access to the package-private constructor. Neither creationTime nor location
		// may be null.
		return new SessionInfo( sessionId, displayId, creationTime, 
				disconnected, userName, location );
	}
	
	
	/**
	 * Adds the specified session to the global list of sessions managed by SessionInfo.getLoggedOnSessions and 
	 * SessionInfo.getAllSessions().  These sessions must be cleared with clearSessions() or they will carry
	 * from test to test as long as the class is loaded.
	 * @param s See above.
	 */
	public static void addSession( SessionInfo s ){
		// Locks the same class monitor as SessionInfo.getLoggedOnSessions. Duplicates are not
		// checked and are stored twice.
		synchronized ( SessionInfo.class ){
			if( SessionInfo.dummySessions == null ){
				SessionInfo.dummySessions = new ArrayList<SessionInfo>();
			}
			SessionInfo.dummySessions.add( s );
		}
	}
	

	/**
	 * Clears any sessions previously added to this class via addSession
	 */
	public static void clearSessions(){
		synchronized( SessionInfo.class){
			// Creating an empty list here means that after a clear, getLoggedOnSessions returns
			// this shared empty list instead of a new one.
			if( SessionInfo.dummySessions == null ){
				SessionInfo.dummySessions = new ArrayList<SessionInfo>();
			}
			SessionInfo.dummySessions.clear();
		}
	}
	
	
	/**
	 * Creates a NodeId object for the specified string
	 * @param identifier What the node id represents
	 */
	public static NodeId createNodeId( String identifier ){
		return new NodeId( identifier, identifier );
	}
}
