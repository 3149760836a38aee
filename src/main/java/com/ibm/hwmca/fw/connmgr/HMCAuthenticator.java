package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Authenticator for connections from other hosts (over SSL). The server sends a random
 * challenge; the client answers with its user id (or context id) and a keyed hash of the
 * challenge under its password, so the password itself never travels. The server checks the
 * hash with the password of its gatekeeper (or the context password) and answers with one
 * boolean, as HMCLocalAuthenticator does.
 */
public class HMCAuthenticator extends Authenticator
{
   /** Client and Server must both understand this for compatibility */
   public static final String PROTOCOL_VERSION = "HMC SSL 1.00";

   private static final SecureRandom RANDOM = new SecureRandom();

   private String _userName = null;
   private UserContext _context = null;

   public HMCAuthenticator(Socket socket) throws IOException
   {
      super(socket);
   }

   /** @return the random generator of the console's connection secrets and context ids */
   public static SecureRandom getRandomGenerator()
   {
      return RANDOM;
   }

   public String getUserName() { return _userName; }

   public UserContext getContext() { return _context; }

   public boolean verifyUseridAndPassword(String userid, byte[] password) throws HException, IOException
   {
      _userName = userid;
      return verifyConnectionToServer(userid.getBytes("UTF-8"), password, false);
   }

   public boolean verifyContext(ContextId contextId) throws HException, IOException
   {
      return verifyConnectionToServer(contextId.getBytes(), ConnectionUtility.getContextPassword(), true);
   }

   private boolean verifyConnectionToServer(byte[] userToken, byte[] password, boolean contextVerify) throws IOException
   {
      output = new DataOutputStream(socket.getOutputStream());
      input = new DataInputStream(socket.getInputStream());
      String protocol = input.readUTF();
      if (!protocol.equals(PROTOCOL_VERSION))
      {
         output.writeBoolean(false);
         output.flush();
         throw new IllegalStateException("Invalid authentication protocol:  " + protocol);
      }
      output.writeBoolean(true);
      byte[] challenge = readByteArray();
      writeByteArray(userToken);
      writeByteArray(answer(password, challenge));
      output.writeBoolean(contextVerify);
      output.flush();
      boolean result = input.readBoolean();
      Trace.trace("HSSLCONF", "<-- HMCAuthenticator.verifyConnectionToServer:  returning " + result);
      return result;
   }

   public boolean authenticateClient(GateKeeper gateKeeper, ContextKeeper contextManager)
      throws HException, IOException, InvalidPasswordException
   {
      output = new DataOutputStream(socket.getOutputStream());
      input = new DataInputStream(socket.getInputStream());
      output.writeUTF(PROTOCOL_VERSION);
      output.flush();
      if (!input.readBoolean())
         throw new IllegalStateException("Client is not prepared to handle:  " + PROTOCOL_VERSION);
      byte[] challenge = new byte[32];
      RANDOM.nextBytes(challenge);
      writeByteArray(challenge);
      output.flush();
      byte[] userToken = readByteArray();
      byte[] clientAnswer = readByteArray();
      boolean contextVerify = input.readBoolean();

      byte[] serverPassword = null;
      if (contextVerify)
      {
         _context = contextManager.getContext(new ContextId(userToken));
         if (_context != null && (_userName = _context.getUserid()) != null)
            serverPassword = ConnectionUtility.getContextPassword();
      }
      else
      {
         _userName = new String(userToken, "UTF-8");
         serverPassword = gateKeeper.getPassword(_userName);
      }
      boolean valid = serverPassword != null && MessageDigest.isEqual(clientAnswer, answer(serverPassword, challenge));
      output.writeBoolean(valid);
      output.flush();
      if (!valid)
      {
         Trace.trace("HSSLCOND", "HMCAuthenticator.authenticateClient:  check failed for " + _userName);
         throw new InvalidPasswordException(_userName);
      }
      return true;
   }

   /** The keyed hash of the challenge under the password. */
   private static byte[] answer(byte[] password, byte[] challenge) throws IOException
   {
      try
      {
         Mac mac = Mac.getInstance("HmacSHA256");
         mac.init(new SecretKeySpec(password.length == 0 ? new byte[1] : password, "HmacSHA256"));
         return mac.doFinal(challenge);
      }
      catch (GeneralSecurityException e)
      {
         throw new IOException("Cannot compute the authentication answer", e);
      }
   }
}
