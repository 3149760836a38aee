package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.net.msg.util.StdMessage;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Remote query messages.
 * 
 */
class RQMsg extends StdMessage {

	private static final String TRACE_MASK_PREFIX = "XNIMRQM";
	private static final String TRACE_T = TRACE_MASK_PREFIX + "T";
	/**
	 * These keys and type strings must match on both sides of a conversation. A peer using
	 * different values will reject or misread the messages.
	 */
	static final String MK_APPL_ID = "application";
	static final String MK_MSG_TYPE = "msgtype";
	static final String APPL_ID = "Remote-Query";
	static final String MT_GAS = "RQ-GetAllSessions";
	static final String MT_GAS_RESP = "RQ-GetAllSessions-R";
	static final String MK_SESSION_CT = "rq.sessionct";
	static final String MK_SESSIONS = "rq.sessions";

    private static void trace( String fmt, Object ... args){
        String m = String.format( fmt, args);
        Trace.trace( TRACE_T, m);
    }

	/**
	 * The list of sessions from the last validated response message.
	 */
	ArrayList<SessionInfo> sessions = null;

	  /**
	   * Creates a new instance of the receiver.
	   */
	  RQMsg() {
		  super( APPL_ID, TRACE_MASK_PREFIX );
	  }


	  /**
	   * Creates a new instance of this class.  Used internally by the framework.
	   * @return A new RQMsg object.
	   */
	  protected RQMsg newInstance() {
	    return new RQMsg();
	  }
	  
	  /**
	   * Returns a new Get-All-Sessions request message.
	   * @return A new request message.
	   */
	  RQMsg newGetAllSessionsMsg() {
		  return (RQMsg)newMsg( MT_GAS );
	  }
	  
	  /**
	   * Returns a new Get All Sessions response message containing the specified list of sessions.
	   * @param sessions List of sessions to return in the response to a 
	   *    successful get-all-sessions request.
	   * @return The response message.
	   */
	  RQMsg newGetAllSessionsRespMsg( Collection<SessionInfo> sessions){
		  RQMsg msg = (RQMsg)newMsg( MT_GAS_RESP );
		  // The count is always set, even for zero sessions, because the validator reads a missing
		  // count as -1 and rejects it.
		  msg.setProperty( MK_SESSION_CT, sessions.size() );
		  // The list property is added only when it is non-empty. The validator reads it only for
		  // a positive count, so an empty response carries the count alone.
		  if( sessions.size() > 0 ){
			  // Copied into an array because that is the type the validator asks for when reading
			  // the property back.
			  SessionInfo[] sa = new SessionInfo[ sessions.size() ];
			  int ix = 0;
			  for ( SessionInfo si: sessions){
				  sa[ ix++ ] = si;
			  }
			  msg.setProperty( MK_SESSIONS, sa );
		  }
		  return msg;
	  }
	  
	  /**
	   * Returns true if this is a Get All Sessions request message, false
	   * if not.  No content checking is done.
	   * @return T/F per above.
	   */
	  boolean isGetAllSessionsMsg(){
		  return isType( MT_GAS );
	  }
	  
	  /**
	   * Returns true if this is a valid Get All Sessions request message, false
	   * if not.
	   * @return T/F per above.
	   */
	  boolean isValidGetAllSessionsMsg(){
		  String mt = MT_GAS;
		  boolean ok = checkMsgType( mt );
		  if (!ok) dump( "Invalid "+mt+" message, contents follow:");
		  return ok;
	  }
	  

	  
	  /**
	   * Returns true if this is a valid Get All Sessions response message, false
	   * if not.
	   * @return T/F per above.
	   */
	  boolean isValidGetAllSessionsRespMsg(){
		  String mt = MT_GAS_RESP;
		  boolean ok = checkMsgType( mt );
		  // Reset on every call, even when the type check fails, so sessions() returns an empty
		  // list rather than stale data. It is null only before the first validation.
		  sessions = new ArrayList<SessionInfo>();
		  if( ok ){
			  String ct_field = "session count";
			  // A missing or unreadable count yields -1. The list size can never equal that, so
			  // the message fails.
			  int ct = getIntProp( ct_field, MK_SESSION_CT, -1 );
			  if( ct < 0){
				  trace( "Invalid message: %s is invalid (%s)", ct_field, ct );
			  }
			  if( ct > 0){
				  String list_field = "session list";
				  SessionInfo[] siArray = (SessionInfo[])getObjectProp( 
						  list_field, MK_SESSIONS, SessionInfo[].class );
				  // A missing list leaves sessions empty. With a positive count this fails the
				  // size check below.
				  if( siArray != null){
					  for( SessionInfo si: siArray ){
						  sessions.add( si );
					  }
				  }
				  if( sessions.size() != ct ){
					  trace( "Invalid message: %s does not match %s contents (%d vs. %d)", ct_field, list_field, ct, sessions.size() );
				  }
			  }
			  // Valid only when the list length equals the count. For example, count 3 with 2
			  // entries fails, and count 0 with no list passes.
			  ok = ( sessions.size() == ct );
		  }
		  if (!ok) dump( "Invalid "+mt+" message, contents follow:");
		  return ok;
	  }
	  
	  
	  /**
	   * Returns the list of sessions from the message, if any, as returned by
	   * the last call to the isValidGetAllSessionsRespMsg() method.
	   * @return List of sessions.
	   */
	  List<SessionInfo> sessions(){
		  // Each validation call replaces this list, so a reference taken earlier keeps the old
		  // contents.
		  return sessions;
	  }
	
}
