package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.net.msg.util.StdConversation;
import com.ibm.hwmca.fw.net.msg.util.StdMessage;

import java.io.IOException;
import java.util.Collection;

/**
 * Remote Query Server implements the remote query protocol on the server 
 * side.  It delivers the response to the requests of various types.
 * 
 *
 */
public class RemoteQueryServer extends StdConversation {

	private static final String TRACE_MASK_PREFIX = "XNIMRQS";
	  /**
	   * Same values as in RemoteQuery; keep the two in step.
	   */
	  static final int NO_CAPABILITIES = 0;
	  static final int LATEST_PROTOCOL = 1;
	  private RQMsg msgFactory = new RQMsg();
	  
	  /**
	   * Instantiates a new RemoteQueryServer.
	   */
	  public RemoteQueryServer(){
		  // Set in the constructor so the options and factory are in place before any message is
		  // handled.
		  setProtocolOptions( LATEST_PROTOCOL, NO_CAPABILITIES);
		  setMsgFactory( msgFactory );
		  setTraceMaskPrefix( TRACE_MASK_PREFIX );
	  }
	  

	  /* (non-Javadoc)
	   * @see com.ibm.hwmca.fw.net.msg.util.StdConversation#handleSynchronousMsg(com.ibm.hwmca.fw.net.msg.util.StdMessage)
	   */
	  protected StdMessage handleSynchronousMsg( StdMessage message ) {
		  RQMsg msg = (RQMsg)message;
		  trace( "-> handleSynchronousMessage() Handling %s msg from %s", 
				  msg.msgType(), partnerNodeName() );
		  RQMsg resp = null;
		  // Requests on one conversation are handled one at a time.
		  synchronized( this ){
			  // Only GetAllSessions is recognised. Any other type leaves resp null and ends the
			  // conversation.
			  if( msg.isGetAllSessionsMsg() ){
				  resp = handleGetAllSessionsMsg( msg );
			  }
	
			  else {
				  trace( "Unrecognized message was received(%s)", msg.msgType() );
			  }
			  if( resp != null){
				  trace( "<- handleSynchronousMessage() Ok, responding to %s with a %s msg", 
						  partnerNodeName(), resp.msgType() );
			  }
			  else {
				  trace( "Shutting down conversation due to error" );
				  // A null response means the request was rejected, so the conversation is
				  // terminated instead of being left waiting.
				  try {
					  getMessageSender().terminate();
				  }
				  catch (IOException ioe){
					  // ignored, no response is given in any case
				  }
				  trace( "<- handleSynchronousMessage() Error occurred, no response given" );
			  }
		  }
		  return resp;
	  }

  
	  /**
	   * Handles get all sessions message. The reply contains the session info
	   * of the sessions on this console.  
	   * @param gas The get all sessions request message
	   * @return The response message, or null if the request is invalid
	   */
	  private RQMsg handleGetAllSessionsMsg( RQMsg gas ){
		  // The validator dumps the message contents itself before returning false.
		  if( !gas.isValidGetAllSessionsMsg() ){
			  trace( "Protocol error: Invalid GetAllSessions message" );
			  return null;
		  }
		  // An empty collection here gives a response with count 0 and no session list.
		  Collection<SessionInfo> sessions = SessionInfo.getAllSessions();
		  RQMsg resp = msgFactory.newGetAllSessionsRespMsg( sessions );
		  fdbg( "Responding with %d sessions", sessions.size() );
		  return resp;
	  }
	  

}
