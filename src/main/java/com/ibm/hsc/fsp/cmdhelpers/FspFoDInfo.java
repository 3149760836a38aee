/*
 * Sends an FoD key to PHYP through a command manager and wraps the four values of the reply.
 * setFoDKeyCmd turns the key into zero-padded US-ASCII bytes and hex-encodes them. It passes them
 * with the confirmation parameter and ID as the SET_FOD_KEY arguments. It then returns a new
 * instance built from the FOD_TYPE, ADDL_CAPS, CONFIRMATION_REQ and CONFIRMATION_ID entries of the
 * response. The getters read only what the four-argument constructor set, so on an instance made
 * with the no-argument constructor they return null.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

// ==========================================
// FSP FoD Info
// ==========================================
// Sends an FoD key to PHYP and holds the response
public class FspFoDInfo {

    // --------------------------------------------------------------------------------
    // instance variables
    private FSPCmdMgr mCmdMgr;

    /**
     * Reply values; they stay null unless the four-argument constructor sets them.
     */
    private UnsignedInt32 mFoDType = null;
    private UnsignedInt8 mAdditionalCaps = null;
    private UnsignedInt8 mConfirmationNeededVal = null;
    private UnsignedInt16 mConfirmationId = null;

    // --------------------------------------------------------------------------------
    // strings for accessing the PHYP interface
    private static final String SET_FOD_KEY = "SET_FOD_KEY";
    /**
     * Keys under which the SET_FOD_KEY response hashtable carries each reply value.
     */
    private static final String FOD_TYPE = "FOD_TYPE";
    private static final String ADDL_CAPS = "ADDL_CAPS";
    private static final String CONFIRMATION_REQ = "CONFIRMATION_REQ";
    private static final String CONFIRMATION_ID = "CONFIRMATION_ID";

    // ==========================================
    // FspFoDInfo definition
    // ==========================================
    public FspFoDInfo() {
    }

    public FspFoDInfo(UnsignedInt32 fodType, UnsignedInt8 additionalCaps, UnsignedInt8 confirmReq, UnsignedInt16 confirmId) {
        mFoDType = fodType;
        mAdditionalCaps = additionalCaps;
        mConfirmationNeededVal = confirmReq;
        mConfirmationId = confirmId;
    }

    // --------------------------------------------------------------------------------
    // cmd helper for SET_FOD_KEY command
    public FspFoDInfo setFoDKeyCmd(FSPCmdMgr cmdMgr, UnsignedInt8 confirmationParm, UnsignedInt16 confirmationId, String fodKey) throws PIHscCmdMgrException {
        // The manager is kept on the receiving instance, but the reply values go to the returned
        // new instance, so callers must read the return value rather than this object's getters.
        mCmdMgr = cmdMgr;

        // Example: the key "AB" becomes the bytes 0x41 0x42 0x00 0x00 and is sent as the hex
        // string of those four bytes.
        String newFoDKey = ByteUtilities.toHexString(javaToAsciiString(fodKey));

        HMCLogger.log("Calling PHYP cmd...");
        // Arguments go in this order: confirmation parameter, confirmation ID, hex-encoded key.
        Hashtable response = mCmdMgr.doPhypCommand(SET_FOD_KEY, new String[] { confirmationParm.toString(), confirmationId.toString(), newFoDKey });
        HMCLogger.log( "... Done!");

        return new FspFoDInfo((UnsignedInt32) response.get(FOD_TYPE), (UnsignedInt8) response.get(ADDL_CAPS), (UnsignedInt8) response.get(CONFIRMATION_REQ), (UnsignedInt16) response.get(CONFIRMATION_ID));
    }

    // --------------------------------------------------------------------------------
    // -- Getter Methods

    /*****************************************************************
     ** Function to return FoD type
     ** @parm    none
     ** @return  FoD type
     *****************************************************************/
    public UnsignedInt32 getFoDType() {
        return mFoDType;
    }

    /*****************************************************************
     ** Function to return additional caps value
     ** @parm    none
     ** @return  additional caps value
     *****************************************************************/
    public UnsignedInt8 getAdditionalCaps() {
        return mAdditionalCaps;
    }

    /*****************************************************************
     ** Function to return confirmation needed value
     ** @parm    none
     ** @return  confirmation needed
     *****************************************************************/
    public UnsignedInt8 getConfirmationNeededVal() {
        return mConfirmationNeededVal;
    }

    /*****************************************************************
     ** Function to return confirmation ID
     ** @parm    none
     ** @return  confirmation ID
     *****************************************************************/
    public UnsignedInt16 getConfirmationId() {
        return mConfirmationId;
    }

    /**
     * Returns the string's US-ASCII bytes followed by at least one zero byte, with the array
     * length rounded up to a multiple of four.
     */
    private static final byte[] javaToAsciiString(final String s) {
        byte[] bytes = null;

        final int length = 1 + s.length();
        // When the length with terminator is already a multiple of four, a full four extra bytes
        // are added: "abc" gives length 4 and an 8-byte array, "abcde" gives length 6 and also 8
        // bytes.
        final int adjustedPad = length + (4 - (length % 4)); // pad to a 4-byte boundary, zero terminated
        bytes = new byte[adjustedPad];

        byte[] rawBytes = null;
        try {
            rawBytes = s.getBytes("US-ASCII");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure the stack trace is printed and null is handed back to the
            // caller.
            return null;
        }
        // Java zero-fills the new array, so the bytes past the copied characters form the
        // terminator and padding; US-ASCII yields one byte per character, so exactly s.length()
        // bytes are copied.
        System.arraycopy(rawBytes, 0, bytes, 0, s.length());

        return bytes;
    }

}
