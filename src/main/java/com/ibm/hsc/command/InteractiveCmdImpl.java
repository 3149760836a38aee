package com.ibm.hsc.command;

import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public abstract class InteractiveCmdImpl extends CommandImpl {
   
    /*
     * Trace mask info for this command
     */
    protected final static String TRACE_MASKT = "CCTCLITT";
    protected final static String TRACE_MASKF = "CCTCLITF";
    protected final static String TRACE_MASKD = "CCTCLITD";
    
    /*
     * CHSMC debug support 
     */
    protected static final boolean SHOW_STACK_TRACE = false;
    
    /*
     * Interactive CLI output types
     */
    protected static final int TYPE_FINISH_STDOUT = 1;
    protected static final int TYPE_FINISH_STDERR = 2;
    protected static final int TYPE_DISPLAY_STDOUT = 3;
    protected static final int TYPE_DISPLAY_STDERR = 4;
    protected static final int TYPE_DISPLAY_WAIT_INPUT_ECHO = 5;
    protected static final int TYPE_DISPLAY_WAIT_INPUT_NOECHO = 6;
    
    /*
     * Constants
     */
    private static final String CANCEL_CODE = "-1";

    // Only subclasses can be instantiated
    protected InteractiveCmdImpl() {}

    //--------------------------------------------------------------------------
    //  Methods for user interaction
    //--------------------------------------------------------------------------  

    /**
     * Confirmation with "1" (accept) and "0" (decline) options.
     * 
     * @return true if accepted, false if declined or cancelled
     * @throws PIHscClientException
     */
    protected static boolean doConfirmation(String msg, InputStream inStream, PrintStream outStream) 
                    throws PIHscClientException {
        
        // A cancel, returned as null, counts as declined.
        Boolean confirmed = doConfirmation(msg, "1", "0", inStream, outStream);
        if (confirmed == null) {
            return false;
        } else {
            return confirmed.booleanValue(); 
        }
    }

    /**
     * This function is the same as doConfirmation(String msg, InputStream inStream, PrintStream outStream), but supports User defined confirm and decline characters
     * @param acceptChar - User defined character to represent confirmation(accept).
     * @param declineChar - User defined character to represent decline(decline).
     * @return acceptChar -> return Boolean.TRUE, declineChar -> return Boolean.FALSE, CANCEL_CODE -> return null.
     */
    protected static Boolean doConfirmation(String msg, String acceptChar, String declineChar, InputStream inStream, PrintStream outStream) 
                    throws PIHscClientException {

        String methodName = "doConfirmation";
    
        Boolean confirmed = Boolean.FALSE;
    
        // Append message type indicator
        String msgIndicator = PICmdOutputUtils.getMessageIndicator(5);
        msg = msgIndicator + msg + " ";
    
        // confirmation retrieval start
        String input = null;
        boolean cont = true;
        // Only the accept, decline or cancel answer ends the loop; empty or unrecognized input
        // repeats the prompt.
        while (cont) {
            PICmdOutputUtils.writeMessage(outStream, msg);
            input = readInput(inStream);
            logInfo(TRACE_MASKF, null, methodName, "input = " + input );
            if (input == null) {
            // Show the message once more
            } else if (acceptChar.equals(input)) {
                confirmed = Boolean.TRUE;
                cont = false;
            } else if (declineChar.equals(input)) {
                confirmed = Boolean.FALSE;
                cont = false;
            } else if (CANCEL_CODE.equals(input)) {
                confirmed = null;
                cont = false;
            }
        }
    
        return confirmed;
    }
    
    /**
     * Reads a two-byte big-endian length, then up to that many bytes. Returns CANCEL_CODE for a
     * negative length, null for length 0 or when no bytes arrive, and otherwise the trimmed text.
     */
    protected static String readInput(InputStream iStream) throws PIHscClientException {
        
        String methodName = "readInput";
    
        String retStr = null;
        try {  
            int length1 = iStream.read();
            int length2 = iStream.read();
            // Example: bytes 0x00 0x05 give 5. At end of stream both reads return -1, giving -257,
            // which cancels. A first byte of 0x80 or more also gives a negative short.
            short length = (short) ((length1 << 8) + (length2 << 0));
            
            if (length < 0) {
                return CANCEL_CODE;
            } else	{
                logInfo(TRACE_MASKF, null, methodName, "length = " + length);
            }
    
            if (0 < length) {
                byte[] bytes = new byte[length];
                // Read repeatedly until length bytes arrive or the stream ends; the text is built
                // from the whole array.
                int dataLen = 0;
                int n;
                while (dataLen < length && (n = iStream.read(bytes, dataLen, length - dataLen)) > 0) {
                    dataLen += n;
                }
                if (1 <= dataLen) {
                    retStr = new String(bytes);
                    // Remove space characters from both ends.
                    retStr = retStr.trim();
                }
            }
           
        } catch (IOException e) {
            logException(TRACE_MASKT, null, methodName, "Failed to read input.", e);
            // Read failures surface as a PIHscClientException with message id
            // CONFIRMATION_IO_EXCEPTION.
            throw new PIHscClientException("8000", 
                                           "PIHscCmdLineBundle",
                                           "CONFIRMATION_IO_EXCEPTION",
                                           null,
                                           null);
        }
    
        return retStr;
    }    
    
    //--------------------------------------------------------------------------
    //  Methods to display message
    //--------------------------------------------------------------------------

    protected static void writeMessage(int msgType, PrintStream out, String message) throws PIHscClientException
    {
        PICmdOutputUtils.writeMessage(msgType, out, message);
        return;
    }


}
