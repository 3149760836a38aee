package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.HException;
import com.ibm.hwmca.fw.task.UserContext;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;

/**
 * The intent of this Class is to provide methods that allow one side of a connection to prove its identity to the
 * other. The two methods of primary concern for external classes are {@link #verifyUseridAndPassword
 * verifyUseridAndPassword} and {@link #verifyContext verifyContext}. These two methods represent the two sides of a
 * threshold check. The first allows a client (the object which has extended the Authenticator class) to prove some known
 * identity and the second allows a server (the object which has instantiated an instance of the Authenticator class) to
 * prove that the context id that it has sent to the homologous client object is actually accurate.
 *
 * @see ClientAuthenticator
 * @see ServerAuthenticator
 * @see GateKeeper
 * @see ContextKeeper
 * @see InvalidPasswordException
 * @see ContextId
 *
 */
public abstract class Authenticator {
   /** The socket between the client and the server. */
   protected Socket socket;

   /** The input stream from the socket. */
   protected DataInputStream input;

   /** The output stream to the socket. */
   protected DataOutputStream output;

   /**
    * Simple constructor for subclasses that stores the passed in {@link Socket}.
    *
    * @param socket
    *            (the communication pipe)
    */
   public Authenticator(Socket socket) throws IOException {
      // input and output are not set here; a subclass must assign them before readByteArray or
      // writeByteArray is used.
      this.socket = socket;
   }

   /**
    * Returns the user name associated with the authenticator object
    * 
    * @return the userName matching the specified password
    */
   public abstract String getUserName();

   /**
    * Next four methods describe the special behaviors of this class. The authentication process has two categories of
    * actions takes by two differing parties. The first is {@link ClientAuthenticator ClientAuthenticator} and the second
    * is {@link ServerAuthenticator ServerAuthenticator}. Both classes are subclasses of {@link Authenticator Authenticator}
    * therefore this object cannot be directly instantiated, it is just a generic representation of what the two objects might
    * be concerned with. The two meaningful types of objects will decide what will be the appropriate leg of this process to
    * partake in and will call the appropriate methods. The {@link ClientAuthenticator ClientAuthenticator} will be
    * concerned with {@link #verifyUseridAndPassword verifyUseridAndPassword} and {@link ServerAuthenticator ServerAuthenticator}
    * with {@link #verifyContext verifyContext}.
    * <p>
    *
    **/

   /**
    * Calling this method will transmit user information over the socket passed into the constructor so that the other
    * side can verify the user id and password (see {@link GateKeeper GateKeeper} for objects responsible for doing a
    * verification check).
    *
    * @param userid
    *            the user name associated with the context
    * @param password
    *            secret information used by the authenticator to verify identity
    *
    * @return <code>true</code> iff the userid is known and the password is correct for that userid
    * 
    * @exception HException
    *                   certain things will fail and cause this to be thrown
    * @exception InvalidPasswordException
    *                   will be throw when the userid and password are found to be invalid
    */
   public abstract boolean verifyUseridAndPassword(String userid, byte[] password) throws HException, IOException,
         InvalidPasswordException;

   /**
    * Verifies the authenticity of the context id passed in.
    * 
    * @param contextId
    *            the ID of user context
    * 
    * @return <code>true</code> if the context id has been verified
    *
    * @exception HException
    *                   certain things will fail and cause this to be thrown
    */
   public abstract boolean verifyContext(ContextId contextId) throws HException, IOException;

   /**
    * Gets the {@link UserContext UserContext} that represents the authenticated session.
    *
    * @return the context that was returned by the {@link ContextKeeper ContextKeeper} object once the authentication
    *         process has been completed.
    */
   public abstract UserContext getContext();

   /**
    * Authenticates the client using the {@link GateKeeper GateKeeper} object and {@link ContextKeeper ContextKeeper}
    * map.
    *
    * @param gatekeeper
    *            the gatekeeper that supplies passwords for user names
    * @param contexts
    *            the context keeper which will supply the server with users' contexts
    * 
    * @return <code>true</code> if the client has been verified as valid client by the server
    * 
    * @exception HException
    *                   certain things will fail and cause this to be thrown
    * @exception InvalidPasswordException
    *                   will be throw when the userid and password are found to be invalid
    */
   public abstract boolean authenticateClient(GateKeeper gatekeeper, ContextKeeper contexts) throws HException, IOException,
         InvalidPasswordException;

   /**
    * prints the elements contained in a byte source to System.out
    *
    * @param bytes
    *            the human readable byte source
    */
   public static void dumpBytes(byte[] bytes) {
      System.out.println(bytes2String(bytes));
   }

   /**
    * returns a string representation of the elements contained in a byte array
    *
    * @param bytes
    *            the human readable byte source
    *
    * @return String of the byte array
    */
   public static String bytes2String(byte[] bytes) {
      // A null array and an empty array both give "[ ]". Bytes print signed: {1, -1} gives "[ 1 -1
      // ]".
      StringBuffer buffer = new StringBuffer();
      buffer.append("[");
      if (bytes != null) {
         for (int i = 0; i < bytes.length; i++) {
            buffer.append(" " + bytes[i]);
         }
      }
      buffer.append(" ]");
      return buffer.toString();
   }

   /**
    * Writes a byte array to the output stream, preceded by its length.
    *
    * @param bytes
    *            bytes to be writen to output stream
    * 
    * @exception IOException
    *                   if the write operation failed
    */
   protected void writeByteArray(byte bytes[]) throws IOException {
      // Layout read back by readByteArray: a four-byte big-endian length, then the bytes. Three
      // bytes go out as 00 00 00 03 followed by the data. Nothing is flushed here.
      int length = bytes.length;
      output.writeInt(length);
      output.write(bytes);
   }

   /**
    * Reads a length-prefixed byte array from the input stream.
    * 
    * @exception IOException
    *                   if the read operation failed or you are trying to read a byte array that is too large.
    * @returns the byte array read
    */
   protected byte[] readByteArray() throws IOException {
      byte[] array = null;
      try {
         // readInt throws EOFException if the stream ends before four bytes arrive.
         int length = input.readInt();// Reads four input bytes and
         // returns an int value. Let a be the first
         // byte read, b be the second byte, c be
         // the third byte, and d be the fourth
         // byte. The value returned is:
         // (((a & 0xff) << 24) | ((b & 0xff) << 16)
         // | ((c & 0xff) << 8) | (d & 0xff))
         // This method is suitable for reading
         // bytes written by the writeInt method
         // of interface DataOutput.
         if (length < 0) {
            throw new IOException("Invalid byte array length " + length + " received.  There is probably a mismatch in "
                  + "authentication protocols. ");
         }
         // Grow the array as the data arrives rather than trusting the announced length up front.
         array = new byte[Math.min(length, 8192)];
         int total = 0;
         while (total < length) {
            if (total == array.length) {
               // Grows only when full, doubling but never past length. The long arithmetic keeps 2
               // * array.length from overflowing.
               array = Arrays.copyOf(array, (int) Math.min((long) length, 2L * array.length));
            }
            // read may return fewer bytes than asked, so the loop continues until length bytes are
            // in.
            int count = input.read(array, total, array.length - total);
            // The stream ended before length bytes arrived; the partial data is discarded.
            if (count < 0) {
               throw new EOFException();
            }
            total += count;
         }
         return array;
      }
      catch (OutOfMemoryError e) {
         throw new IOException("Failed to allocate the requested byte array.  There is probably a mismatch in "
               + "authentication protocols. ");
      }
   }

   /**
    * In order to authenticate a client the application must have access to some object that knows how to associate a
    * userid with a password. A <code>GateKeeper</code> imparts this knowledge by implementing this interface.
    *
    * @see Authenticator
    */

   public interface GateKeeper {
      /**
       * Gets the password associated with a user's name. If this method cannot determinse the user's password it is free to
       * throw an {@link HException HException}.
       *
       * @param userName
       *            the name of the user whose password is needed
       *
       * @return the password matching the specified user name
       *
       * @exception HException
       *                   if the <code>GateKeeper</code> does not recognize the specified user name
       */
      byte[] getPassword(String userName) throws HException;
   }

   /**
    * A <code>ContextKeeper</code> supplies the <code>UserContext</code> for a <code>ContextId</code>.
    *
    * @see Authenticator Authenticator
    */

   public interface ContextKeeper {
      /**
       * Fetches the <code>UserContext</code> for the sent <code>ContextId ContextId</code>.
       * 
       * @param contextId
       *            identifies the user context
       * 
       * @return a <code>UserContext</code>
       */
      UserContext getContext(ContextId contextId) throws HException;
   }
}
