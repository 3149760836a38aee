/*
 * Wraps capacity on demand commands sent through an FSPCmdMgr as phyp commands, and holds their
 * decoded replies as unsigned CIM values. setCodKeyCmd and setCodKeyV2Cmd turn the key text into
 * zero-padded ASCII bytes and hex-encode it. They send it with the confirmation values and copy
 * the reply's fields into a fresh instance through the eight-argument constructor, and the V2 form
 * also reads a list of message parameters. getActivationIncrementsCmd fills a fresh instance
 * through the four-increment constructor, and manageCodCmd sends a command without reading its
 * reply. The receiver only sends commands: results always come back in a new object, and the only
 * receiver state these methods change is mCmdMgr.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class FspCodInfo {

    private UnsignedInt32 mProcsToBeActivated = null;
    /**
     * Holds the same day count as mNumDaysToBeActivatedEnabled, widened to 32 bits. The
     * eight-argument constructor sets both from one value, but the two setters are independent, so
     * code that sets one directly must also set the other to keep them equal.
     */
    private UnsignedInt32 mNumDaysToBeActivatedEnabledUInt32 = null;
    private UnsignedInt32 mMemToBeActivated = null;
    private UnsignedInt16 mNumDaysToBeActivatedEnabled = null;
    private UnsignedInt8 mCodType = null;
    private UnsignedInt8 mCodResourceType = null;
    private UnsignedInt8 mEnableDisableVal = null;
    private UnsignedInt8 mConfirmationNeededVal = null;
    private UnsignedInt16 mConfirmationId = null;
    /**
     * Counts the message parameters reported by SET_COD_KEY_V2; setCodKeyCmd sets it to 0 and
     * pairs it with an empty mParmList.
     */
    private UnsignedInt8 mParmListLength = null;
    private UnsignedInt16[] mParmList = null;
    private UnsignedInt16 mOnoffProcIncrement = null;
    private UnsignedInt16 mMeteredProcIncrement = null;
    private UnsignedInt16 mOnoffMemoryIncrement = null;
    private UnsignedInt16 mUtilityProcIncrement = null;
    /**
     * Set by setCodKeyCmd and setCodKeyV2Cmd, which send through it; the other command methods use
     * their cmdMgr argument directly.
     */
    private FSPCmdMgr mCmdMgr;

    /**
     * These are command names and reply keys for doPhypCommand. The reply Hashtable must use
     * exactly these keys, because Hashtable.get returns null for a key that is absent.
     */
    private static final String SET_COD_KEY = "SET_COD_KEY";
    private static final String SET_COD_KEY_V2 = "SET_COD_KEY_V2";
    private static final String ERROR_TYPE = "ERROR_TYPE";
    private static final String ERROR_DATA = "ERROR_DATA";
    private static final String NUM_PROCS = "NUM_PROCS";
    private static final String AMT_MEM = "AMT_MEM";
    private static final String NUM_DAYS_ACTIVATED_ENABLED = "NUM_DAYS_ACTIVATED_ENABLED";
    private static final String COD_TYPE = "COD_TYPE";
    private static final String COD_RESOURCE_TYPE = "COD_RESOURCE_TYPE";
    private static final String ENABLED = "ENABLED";
    private static final String CONFIRMATION_REQ = "CONFIRMATION_REQ";
    private static final String CONFIRMATION_ID = "CONFIRMATION_ID";
    private static final String MSG_PARM_LIST_LENGTH = "MSG_PARM_LIST_LENGTH";
    private static final String PARM_LIST = "PARM_LIST";
    private static final String MSG_PARM = "MSG_PARM";
    private static final String GET_ACTIVATION_INCREMENTS = "GET_ACTIVATION_INCREMENTS";
    private static final String ONOFF_PROC_INCREMENT = "ONOFF_PROC_INCREMENT";
    private static final String METERED_PROC_INCREMENT = "METERED_PROC_INCREMENT";
    private static final String ONOFF_MEMORY_INCREMENT = "ONOFF_MEMORY_INCREMENT";
    private static final String UTILITY_PROC_INCREMENT = "UTILITY_PROC_INCREMENT";
    /**
     * Capacity on demand uses (manageCodCmd), their values: On/Off processors (processors, days),
     * On/Off memory (MB, days), reserve and utility processors (processors; 0 ends each use), the
     * trial's resources (1 processors, 2 memory), the utility processors' usage limit (minutes).
     */
    public static final String MANAGE_ONOFF_PROCESSORS = "MANAGE_ONOFF_COD_PROCESSORS";
    public static final String MANAGE_ONOFF_MEMORY = "MANAGE_ONOFF_COD_MEMORY";
    public static final String MANAGE_METERED_PROCESSORS = "MANAGE_METERED_COD_PROCESSORS";
    public static final String MANAGE_UTILITY_PROCESSORS = "MANAGE_UTILITY_COD_PROCESSORS";
    public static final String DISABLE_TRIAL_RESOURCES = "DISABLE_TRIAL_COD_RESOURCES";
    public static final String SET_UTILITY_PROC_MINUTE_USAGE_LIMIT = "SET_UTILITY_PROC_MINUTE_USAGE_LIMIT";

    /**
     * Every field stays null, which suits an instance used only to call the command methods.
     */
    public FspCodInfo() {

    }

    /**
     * Fills the set-key reply fields; the increment fields, the parameter list and mCmdMgr stay
     * null.
     */
    public FspCodInfo(UnsignedInt32 numProcs, UnsignedInt32 amtMem,
            UnsignedInt16 numDays, UnsignedInt8 codType,
            UnsignedInt8 codResourceType, UnsignedInt8 enabled,
            UnsignedInt8 confirmReq, UnsignedInt16 confirmId) {
        setNumProcsToBeActivated(numProcs);
        // Takes numDays widened to 32 bits, or null when numDays is null.
        setNumDaysToBeActivatedEnabledUInt32(numDays == null ? null : new UnsignedInt32(numDays.longValue()));
        setAmtMemToBeActivated(amtMem);
        setNumDaysToBeActivatedEnabled(numDays);
        setCodType(codType);
        setCodResourceType(codResourceType);
        setEnableDisableVal(enabled);
        setConfirmationNeededVal(confirmReq);
        setConfirmationId(confirmId);
    }

    /**
     * Fills only the four activation increments; every set-key field stays null.
     */
    public FspCodInfo(UnsignedInt16 onoffProcIncr,
            UnsignedInt16 meteredProcIncr, UnsignedInt16 onoffMemIncr,
            UnsignedInt16 utiltyProcIncr) {
        setOnoffProcIncrement(onoffProcIncr);
        setMeteredProcIncrement(meteredProcIncr);
        setOnoffMemIncrement(onoffMemIncr);
        setUtilityProcIncrement(utiltyProcIncr);
    }

    /**
     * Sends SET_COD_KEY with the confirmation flag, the confirmation id and the key, then builds a
     * new FspCodInfo from the reply. Both confirmation arguments must be non-null, since toString
     * is called on them. Example: key "AB" becomes the bytes 41 42 00 00, sent as
     * ByteUtilities.toHexString of those four bytes.
     */
    public FspCodInfo setCodKeyCmd(FSPCmdMgr cmdMgr,
            UnsignedInt8 confirmationParm, UnsignedInt16 confirmationId,
            String codKey) throws PIHscCmdMgrException {

        mCmdMgr = cmdMgr;
        // The key is encoded before doPhypCommand runs, so a null codKey fails here and no command
        // is sent.
        String newCodKey = ByteUtilities.toHexString(javaToAsciiString(codKey));
        Hashtable response = mCmdMgr.doPhypCommand(
                FspCodInfo.SET_COD_KEY,
                new String[] { confirmationParm.toString(),
                        confirmationId.toString(), newCodKey });

        // Each reply value is cast to the width the constructor expects. A value of another type
        // throws ClassCastException, and an absent key passes null.
        FspCodInfo codInfo = new FspCodInfo(
                (UnsignedInt32) response.get(FspCodInfo.NUM_PROCS),
                (UnsignedInt32) response.get(FspCodInfo.AMT_MEM),
                (UnsignedInt16) response.get(FspCodInfo.NUM_DAYS_ACTIVATED_ENABLED),
                (UnsignedInt8) response.get(FspCodInfo.COD_TYPE),
                (UnsignedInt8) response.get(FspCodInfo.COD_RESOURCE_TYPE),
                (UnsignedInt8) response.get(FspCodInfo.ENABLED),
                (UnsignedInt8) response.get(FspCodInfo.CONFIRMATION_REQ),
                (UnsignedInt16) response.get(FspCodInfo.CONFIRMATION_ID));

        // The V1 reply carries no message parameters, so an empty list with length 0 is stored
        // rather than leaving both fields null.
        codInfo.setParmListLength(new UnsignedInt8((short) 0));
        codInfo.setParmList(new UnsignedInt16[0]);

        return codInfo;
    }

    /**
     * Sends the same request as setCodKeyCmd, but under SET_COD_KEY_V2. The reply also carries
     * MSG_PARM_LIST_LENGTH and a PARM_LIST of Hashtables, each holding one MSG_PARM.
     */
    public FspCodInfo setCodKeyV2Cmd(FSPCmdMgr cmdMgr,
            UnsignedInt8 confirmationParm, UnsignedInt16 confirmationId,
            String codKey) throws PIHscCmdMgrException {

        mCmdMgr = cmdMgr;
        String newCodKey = ByteUtilities.toHexString(javaToAsciiString(codKey));
        Hashtable response = mCmdMgr.doPhypCommand(
                FspCodInfo.SET_COD_KEY_V2,
                new String[] { confirmationParm.toString(),
                        confirmationId.toString(), newCodKey });

        FspCodInfo codInfo = new FspCodInfo(
                (UnsignedInt32) response.get(FspCodInfo.NUM_PROCS),
                (UnsignedInt32) response.get(FspCodInfo.AMT_MEM),
                (UnsignedInt16) response.get(FspCodInfo.NUM_DAYS_ACTIVATED_ENABLED),
                (UnsignedInt8) response.get(FspCodInfo.COD_TYPE),
                (UnsignedInt8) response.get(FspCodInfo.COD_RESOURCE_TYPE),
                (UnsignedInt8) response.get(FspCodInfo.ENABLED),
                (UnsignedInt8) response.get(FspCodInfo.CONFIRMATION_REQ),
                (UnsignedInt16) response.get(FspCodInfo.CONFIRMATION_ID));

        UnsignedInt8 parmListLength = (UnsignedInt8) response.get(FspCodInfo.MSG_PARM_LIST_LENGTH);
        codInfo.setParmListLength(parmListLength);
        // The array is sized by the reported length, while the loop walks the entries actually
        // present in PARM_LIST. If fewer entries arrive, the trailing slots stay null: a length of
        // 3 with two entries gives [p0, p1, null].
        UnsignedInt16[] parmList = new UnsignedInt16[parmListLength.intValue()];
        Object[] parms = (Object[]) response.get(FspCodInfo.PARM_LIST);
        for (int i = 0; i < parms.length; i++) {
            Hashtable hash = (Hashtable) parms[i];
            parmList[i] = (UnsignedInt16) hash.get(FspCodInfo.MSG_PARM);
        }
        codInfo.setParmList(parmList);

        return codInfo;
    }

    /**
     * Sends GET_ACTIVATION_INCREMENTS with no parameters and returns a new instance holding the
     * four increments; the receiver is unchanged.
     */
    FspCodInfo getActivationIncrementsCmd(FSPCmdMgr cmdMgr)
            throws PIHscCmdMgrException {

        Hashtable response = cmdMgr.doPhypCommand(
                FspCodInfo.GET_ACTIVATION_INCREMENTS, null);

        FspCodInfo codInfo = new FspCodInfo(
                (UnsignedInt16) response.get(FspCodInfo.ONOFF_PROC_INCREMENT),
                (UnsignedInt16) response.get(FspCodInfo.METERED_PROC_INCREMENT),
                (UnsignedInt16) response.get(FspCodInfo.ONOFF_MEMORY_INCREMENT),
                (UnsignedInt16) response.get(FspCodInfo.UTILITY_PROC_INCREMENT));

        return codInfo;
    }

    /** Sends the capacity on demand command with its values as decimal strings; the service processor checks them. */
    void manageCodCmd(FSPCmdMgr cmdMgr, String command, Object[] values) throws PIHscCmdMgrException {
        // values must be non-null. String.valueOf keeps the caller's order and turns a null
        // element into the text "null", and an empty array yields an empty parameter array.
        String[] parms = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            parms[i] = String.valueOf(values[i]);
        }
        // The reply Hashtable is not read.
        cmdMgr.doPhypCommand(command, parms);
    }

    public UnsignedInt32 getNumProcsToBeActivated() {
        return mProcsToBeActivated;
    }

    public void setNumProcsToBeActivated(UnsignedInt32 numProcs) {
        mProcsToBeActivated = numProcs;
    }

    public UnsignedInt32 getNumDaysToBeActivatedEnabledUInt32() {
        return mNumDaysToBeActivatedEnabledUInt32;
    }

    public void setNumDaysToBeActivatedEnabledUInt32(UnsignedInt32 numDays) {
        mNumDaysToBeActivatedEnabledUInt32 = numDays;
    }

    public UnsignedInt32 getAmtMemToBeActivated() {
        return mMemToBeActivated;
    }

    public void setAmtMemToBeActivated(UnsignedInt32 amtMem) {
        mMemToBeActivated = amtMem;
    }

    public UnsignedInt16 getNumDaysToBeActivatedEnabled() {
        return mNumDaysToBeActivatedEnabled;
    }

    public void setNumDaysToBeActivatedEnabled(UnsignedInt16 numDays) {
        mNumDaysToBeActivatedEnabled = numDays;
    }

    public UnsignedInt8 getCodType() {
        return mCodType;
    }

    public void setCodType(UnsignedInt8 codType) {
        mCodType = codType;
    }

    public UnsignedInt8 getCodResourceType() {
        return mCodResourceType;
    }

    public void setCodResourceType(UnsignedInt8 codResourceType) {
        mCodResourceType = codResourceType;
    }

    public UnsignedInt8 getEnableDisableVal() {
        return mEnableDisableVal;
    }

    public void setEnableDisableVal(UnsignedInt8 enableDisableVal) {
        mEnableDisableVal = enableDisableVal;
    }

    public UnsignedInt8 getConfirmationNeededVal() {
        return mConfirmationNeededVal;
    }

    public void setConfirmationNeededVal(UnsignedInt8 confirmationNeeded) {
        mConfirmationNeededVal = confirmationNeeded;
    }

    public UnsignedInt16 getConfirmationId() {
        return mConfirmationId;
    }

    public void setConfirmationId(UnsignedInt16 confirmationId) {
        mConfirmationId = confirmationId;
    }

    public UnsignedInt8 getParmListLength() {
        return mParmListLength;
    }

    public void setParmListLength(UnsignedInt8 parmListLength) {
        mParmListLength = parmListLength;
    }

    public UnsignedInt16[] getParmList() {
        return mParmList;
    }

    public void setParmList(UnsignedInt16[] parmList) {
        mParmList = parmList;
    }

    public UnsignedInt16 getOnoffProcIncrement() {
        return mOnoffProcIncrement;
    }

    public void setOnoffProcIncrement(UnsignedInt16 onoffProcIncrement) {
        mOnoffProcIncrement = onoffProcIncrement;
    }

    public UnsignedInt16 getMeteredProcIncrement() {
        return mMeteredProcIncrement;
    }

    public void setMeteredProcIncrement(UnsignedInt16 meteredProcIncrement) {
        mMeteredProcIncrement = meteredProcIncrement;
    }

    public UnsignedInt16 getOnoffMemoryIncrement() {
        return mOnoffMemoryIncrement;
    }

    public void setOnoffMemIncrement(UnsignedInt16 onoffMemIncrement) {
        mOnoffMemoryIncrement = onoffMemIncrement;
    }

    public UnsignedInt16 getUtilityProcIncrement() {
        return mUtilityProcIncrement;
    }

    public void setUtilityProcIncrement(UnsignedInt16 utilityProcIncrement) {
        mUtilityProcIncrement = utilityProcIncrement;
    }

    /**
     * Returns the string's ASCII bytes in a zero-filled array that is one byte longer than the
     * string, rounded up to a multiple of 4. The bytes after the text stay 0 and form the
     * terminator and the padding.
     */
    private final static byte[] javaToAsciiString(String dataStr) {

        byte[] bytes = null;

        // reserve one byte for a terminator, then pad to a multiple of 4
        int length = 1 + dataStr.length();
        // Always adds 1 to 4 bytes. For "abcde", 6 becomes 8. For "abc", 4 also becomes 8, because
        // 4 % 4 is 0 and a whole extra word of 4 is added.
        length += (4 - length % 4);

        bytes = new byte[length];
        byte[] rawBytes = null;

        try {
            // Characters outside ASCII encode to a replacement byte, so rawBytes has exactly one
            // byte per char and the copy below stays in bounds. US-ASCII is a charset every Java
            // platform must support, so the catch branch is not expected to run.
            rawBytes = dataStr.getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

        System.arraycopy(rawBytes, 0, bytes, 0, dataStr.length());

        return bytes;
    }

}
