package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.system.CommonSystem;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

/**
 * Authenticator for local connections.  The client side sends a userid (or context id) and a
 * password to the server, which checks them against the gatekeeper, the user validator or the
 * known contexts and answers with a single boolean.
 */
public class HMCLocalAuthenticator extends Authenticator implements ConnectionConstants
{
   public static final String THIS_CLASS = "HMCLocalAuthenticator";
   
   /***************************** Authentication Protocol Data ************************************/
   
   /** Client and Server must both understand this for compatibility */
   public static final String PROTOCOL_VERSION = "HMC 1.00";
   
   /** the userid that is set by the last successful verifyUseridAndPassword() call */
   private String _userName = null;
   
   /** the UserContext found for a verified context */
   private UserContext _context = null;
   
   /**
    * Static, so one validator serves every instance. While it is null, the unified-location path
    * rejects every user.
    */
   private static UserValidator userValidator = null;
   public static void setUserValidator(UserValidator validator) { userValidator = validator; }
   public static UserValidator getUserValidator() { return userValidator; }

   /**
    * Constructor to initialize the socket used for authentication.
    *
    * @param socket is the client socket connection to the server
    * @throws IOException in the event of a connection failure
    */
   public HMCLocalAuthenticator(Socket socket) throws IOException
   {
      super(socket);
   }
   
   /**
    * Returns the userid/username that was verified by the last verifyUserIdAndPassword() call.
    * @return the userid/username string to be used in the UserContext object
    */
   public String getUserName() { return _userName; }
   
   /**
    * Set only by the context-verify path of authenticateClient(), where it is null if no context
    * matched.
    */
   public UserContext getContext()
   {	   
	   return _context;
   }
   
   /**
    * Reestablishes a user session by asking the server to verify the given context id.
    * @return true if the context is authenticated
    * @throws HException on protocol errors
    * @throws IOException on protocol errors
    */
   public boolean verifyContext(ContextId contextId) throws HException, IOException
   {
      // The context id's bytes travel as the user token, paired with the shared context password.
      // contextVerify is true, so the server looks among its contexts rather than its users.
      Trace.trace("HSSLCONF", "--> HMCLocalAuthenticator.verifyContext:  for context "+contextId);

      boolean result = verifyConnectionToServer(contextId.getBytes(), ConnectionUtility.getContextPassword(), true);
      
      Trace.trace("HSSLCONF", "<-- HMCLocalAuthenticator.verifyContext:  returning "+result);
      return result;
   }

   /**
    * Verifies the given userid/password by sending them to the server.
    * @return true if the user id is authenticated
    * @throws HException on protocol errors
    * @throws IOException on protocol errors
    */
   public boolean verifyUseridAndPassword(String userid, byte[] password) throws HException, IOException
   {
      // The userid is cached before the server answers, so getUserName() returns it even after a
      // failed check. It is sent as UTF-8 because the server decodes it as UTF-8.
      Trace.trace("HSSLCONF", "--> HMCLocalAuthenticator.verifyUseridAndPassword:  for "+userid);

      // Cache the username
      _userName = userid;

      // do the verify
      boolean result = verifyConnectionToServer(userid.getBytes("UTF-8"), password, false);
      
      Trace.trace("HSSLCONF", "<-- HMCLocalAuthenticator.verifyUseridAndPassword:  returning "+result);
      return result;
   }
   
   /**
    * Client side of the protocol:  checks the server's protocol version, then sends the user token,
    * the password and the contextVerify flag, and reads the server's verdict.
    * 
    * @param contextVerify is true when verifying contexts
    */
   public boolean verifyConnectionToServer(byte[] userToken, byte[] password, boolean contextVerify)
   	  throws IOException 
   {
      // Wire order, mirrored by authenticateClient(): the server sends the version string and the
      // client answers a boolean. The client then sends token, password and the contextVerify
      // flag, and the server replies with one boolean. Changing the order on one side breaks the
      // other.
      Trace.trace("HSSLCONF", "--> HMCLocalAuthenticator.verifyConnectionToServer:");

      // set up streams
      output = new DataOutputStream(socket.getOutputStream());
      input = new DataInputStream(socket.getInputStream());
      
      // get protocol support verify from remote        
      String protocol = input.readUTF();
      
      if ( !protocol.equals(PROTOCOL_VERSION) )
      {
         // Written so the server's readBoolean() has an answer and stops the exchange instead of
         // waiting for a token.
         output.writeBoolean(false);
         throw new IllegalStateException("Invalid authentication protocol:  "+protocol);
      }
      
      // tell the server it looks good so far
      output.writeBoolean(true);
      
      // this is the context we wish to verify
      writeByteArray(userToken);
      
      Trace.trace("HSSLCONF", "HMCLocalAuthenticator.verifyConnectionToServer:  wrote context ");
      
      output.flush();
      
      // and the password associated with the context (userid)
      writeByteArray(password);
      
      Trace.trace("HSSLCONF", "HMCLocalAuthenticator.verifyConnectionToServer:  wrote password ");
      
      output.flush();
      
      Trace.trace("HSSLCONF", "HMCLocalAuthenticator.verifyConnectionToServer:  flushed output");
      
      // finally the contextVerify boolean
      output.writeBoolean(contextVerify);
      
      Trace.trace("HSSLCONF", "HMCLocalAuthenticator.verifyConnectionToServer:  wrote context verify = "+contextVerify);
      
      // send it all to server at once
      output.flush();
      
      // and retrieve a boolean for verification
      boolean result = input.readBoolean();
      
      // The server writes false on any failed check before throwing on its side, so false means
      // rejected.
      Trace.trace("HSSLCONF", "<-- HMCLocalAuthenticator.verifyConnectionToServer:  returning "+result);
      return result;
   }

   /**
    * Performs the server's end of authentication:  reads the user token and password sent by the
    * client and checks them against the known contexts, the user validator or the gatekeeper.
    * @return true if the client was authenticated
    * @throws InvalidPasswordException if client isn't able to verify
    * @throws HException from the specified server methods
    * @throws IOException while performing its protocol
    */
   public boolean authenticateClient(GateKeeper gateKeeper, ContextKeeper contextManager)
   	  throws HException, IOException, InvalidPasswordException 
   {
      // Server side of verifyConnectionToServer(), reading in the order the client writes. It
      // returns true or throws; it never returns false.
      Trace.trace("HSSLCONT", "--> HMCLocalAuthenticator.java.authenticateClient:  ");
      
      String failureType = "Invalid";    // kind of failure

      // set up streams and handshake with viewer
      output = new DataOutputStream(socket.getOutputStream());
      input = new DataInputStream(socket.getInputStream());
        
      // send supported protocol and require a reply
      output.writeUTF(PROTOCOL_VERSION);
      
      // A client that rejects the version writes false and throws, so nothing more is read here.
      boolean protocolOK = input.readBoolean();
      
      if ( !protocolOK )
         throw new IllegalStateException("Client is not prepared to handle:  "+PROTOCOL_VERSION);

      // client sends the user name (or context id) and the password to the server
      byte[] userToken = readByteArray();

      Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  read user or context");
      
      byte[] clientPassword = readByteArray();
      
      Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  read password ");
      
      // check for context verification request
      boolean contextVerify = input.readBoolean();
      
      Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  read contextVerify = "+contextVerify);

      // see if it matches password for existing context or user
      
      byte[] serverPassword = null;
      boolean valid = false;
      
      // Context path: valid only if the token names a stored context, that context has a userid,
      // and the client sent the shared context password byte for byte.
      if (contextVerify)
      {
         // check for context user
         _context = contextManager.getContext(new ContextId(userToken));
         
         if (_context != null) 
         {
            _userName = _context.getUserid();
            
            if(_userName != null)
            {
                serverPassword = ConnectionUtility.getContextPassword();
                Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  set context password "+
                        "for found context for "+_userName);
                valid  = Arrays.equals(clientPassword, serverPassword);
            }
            else
            {
                Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  context userid was null");
            }
         }
         else
         {
             Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  context null for user token");
         }
      }
      else 
      {          
          // Unified location: the validator alone decides. The gatekeeper password fetched here
          // only steers the failure trace below. The token is decoded as UTF-8 to match the
          // client's encoding.
          if ( CommonSystem.getCommonSystem().isLocationUnified() )
          {
        	  Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  found authentication data");
        	   
              _userName = new String( userToken, "UTF-8" );
                  
              serverPassword = gateKeeper.getPassword(_userName);
              
              valid = userValidator == null ? 
            		  	   false : userValidator.isValidUser(_userName);
              
              if (valid)
              {
            	  // The validator takes the password as a String, so the bytes are decoded as
            	  // UTF-8.
            	  String _password = new String(clientPassword, "UTF-8");
            	  valid = userValidator.isValidPassword(_userName,_password);
            	  Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  isPasswordValid returned " + valid);
            	  failureType = "Invalid Password"; 
              }
              else
              {
                  Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  user object not found for "+_userName);
                  failureType = "Invalid User"; 
              }
          }
          else
          {
              Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  did not find authentication data");
              
              // A user the gatekeeper doesn't know gets a null server password. The client
              // password is compared byte for byte with the gatekeeper's.
              _userName = new String( userToken, "UTF-8" );
              
              // check for preauthenticated user
              if ((serverPassword = gateKeeper.getPassword(_userName)) != null)
                  Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  the gatekeeper found a password");
              else
                  Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  the gatekeeper could not find a password");
              
              // compare password
              valid = Arrays.equals(clientPassword, serverPassword);
          }
          
          Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  found a password for user "+
              _userName);
      }
      

        // finally check the compare results
        if (!valid) 
        {
            // The message depends only on whether a server password was found. On the unified path
            // that reflects the gatekeeper, not the validator.
            if (serverPassword == null) 
            {
                Trace.trace("HSSLCOND", "HMCLocalAuthenticator.authenticateClient:  didn't find a user named "+
                    _userName);
            }
            else
            {
                Trace.trace("HSSLCOND", "HMCLocalAuthenticator.authenticateClient:  passwords didn't match");
            }

            Trace.trace("HSSLCOND", "HMCLocalAuthenticator.authenticateClient:  password check failed for "+_userName);
            // false is flushed before the throw, so the client's readBoolean() receives its answer
            // before this side unwinds.
            output.writeBoolean(false);
            Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  wrote false, client verify failed");
            output.flush();
            throw new InvalidPasswordException( _userName );
        }


      // no further action is taken here for a successful user login
      if ( !contextVerify && _userName != null && !_userName.equals("logonuser") )
      {
      }
      
      // tell the client that all is well
      output.writeBoolean(true);
      
        Trace.trace("HSSLCONF", "HMCLocalAuthenticator.authenticateClient:  wrote true, client verify succeeded");
      output.flush();
      
      Trace.trace("HSSLCONF", "<-- HMCLocalAuthenticator.authenticateClient:  returning "+_userName);
      return true;
   }

} // end class HMCLocalAuthenticator
