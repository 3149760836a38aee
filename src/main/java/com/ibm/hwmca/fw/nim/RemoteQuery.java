package com.ibm.hwmca.fw.nim;

import com.ibm.hwmca.fw.net.msg.BadPeerException;
import com.ibm.hwmca.fw.net.msg.PeerNotFoundException;
import com.ibm.hwmca.fw.net.msg.util.StdConversation;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.util.List;

/**
 * Remote Query support. Allows getting information about sessions on
 * other consoles.
 *
 */

public class RemoteQuery {

	private static final String TRACE_MASK_PREFIX = "XNIMRQC";
	private static final String TRACE_T = TRACE_MASK_PREFIX+"T";
	private static final String TRACE_F = TRACE_MASK_PREFIX+"F";
	
	/**
	 * Fully qualified name of the server class on the remote console. It must change if
	 * RemoteQueryServer is renamed or moved.
	 */
	static final String RECEIVER = "com.ibm.hwmca.fw.nim.RemoteQueryServer";
	/**
	 * Same values as the constants in RemoteQueryServer; keep the two in step.
	 */
	static final int NO_CAPABILITIES = 0;
	static final int LATEST_PROTOCOL = 1;
	
    private static void trace( String fmt, Object ... args){
        String m = String.format( fmt, args);
        Trace.trace( TRACE_T, m);
    }
    
    /**
     * Shared by every instance and handed to each conversation as its message factory.
     */
    private static RQMsg msgFactory = new RQMsg();
    
	// Node we are communicating with
    private NodeId target;
    
    // The conversation we're engaging in 
    StdConversation client = null;
    
	  /**
	   * Instantiates a new remote query client talking to target
	   * @param target Target node. Cannot be null.
	   */
	  public RemoteQuery(NodeId target){
		  // Rejected here so a null target fails at construction rather than later in
		  // getAllSessions.
		  if( target == null){
			  trace( "<> Ctor called with invalid arguments" );
			  throw new IllegalArgumentException( "Target argument is null");
		  }
		  this.target = target;
		  // The conversation is created once per instance, and getAllSessions connects and
		  // disconnects it on each call.
		  client = new StdConversation( target, RECEIVER, 
				  LATEST_PROTOCOL, NO_CAPABILITIES, msgFactory );
		  client.setTraceMaskPrefix( TRACE_MASK_PREFIX );
	  }


	  
	  /**
	   * Retrieves all the sessions from the remote node associated with this remote
	   * query instance.
	   * @return The list of sessions. An empty list is returned if no sessions
	   * are logged on.
	   * @throws IOException if the request fails for any reason.
	   */
	  public List<SessionInfo> getAllSessions() throws IOException {
		  trace( "-> getAllSessions() for node %s", target.displayName() );
		  List<SessionInfo> result = null;
		  Exception cause = null;
		  String excmsg = null;
		  try {
			  client.connect();
			  RQMsg gas_r;
			  try {
				  RQMsg gas = msgFactory.newGetAllSessionsMsg();
				  client.fdbg( "Sending GetAllSessions message to serevr");
				  gas_r = (RQMsg)client.sendRequest( gas );
				  client.fdbg( "Server response to GetAllSessions has been received");
			  } finally {
				  // Disconnected before validating, so an invalid response still leaves the
				  // conversation closed.
				  client.disconnect();
			  }
			  if( !gas_r.isValidGetAllSessionsRespMsg() ){
				  trace( "<- getAllSessions() EXC: Invalid response message received");
				  // The IOException handler below catches this and rethrows it with the generic IO
				  // error text, keeping this exception as its cause.
				  throw new IOException( "Invalid GetAllSessions response message received");
			  }
			  result = gas_r.sessions();
		  }
		  catch( PeerNotFoundException pnfe ){
			  excmsg = "Remote Query receiver not found on remote console: " + pnfe;
			  cause = pnfe;
		  }
		  catch( BadPeerException bpe ){
			  excmsg = "Failure during Remote Query conversaiton setup: " + bpe;
			  cause = bpe;
		  }
		  catch( IOException ioe ){
			  excmsg = "IO error during getAllSessions request: " + ioe;
			  cause = ioe;
		  }
	      // Every failure leaves the method as an IOException, with the original exception kept as
	      // the cause.
	      if (cause != null) {
	    	  IOException exc = new IOException( excmsg );
	    	  exc.initCause( cause );
	          trace( "<- getAllSessions() EXC: IO error - %s", exc.getMessage() );
	    	  throw exc;
	      }
	      if ((result == null ) || (result.isEmpty())) {
	          trace( "<- getAllSessions() No sessions returned" );
	      } else {
	          trace( "<- getAllSessions() Ok, returning %d sessions", result.size() );
	      }
		  
	      // On normal return this is the list from the validated response, empty when no sessions
	      // are logged on.
	      return result;
	  }
}
