/*
 * Reads, sets and releases the HMC locks held on a service processor through
 * FSPCmdMgr.doFSPCommand, and models one lock record returned by the status query. The status
 * query pads and hex-encodes the console id, pages through the returned record lists, and decodes
 * each record's flag word into a lock type and resource segments with createLockRecord. A record
 * can be turned back into a 16-byte hex payload by buildHexString so that unlockCmd can release
 * it. When a marker file exists at class load, the static commands skip the device: the status
 * query returns null, setHmcLockCmd returns a local counter value and the static resets do
 * nothing.
 */
package com.ibm.hsc.fsp.cmdhelpers;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.exceptions.PIHscCmdMgrException;
import com.ibm.hsc.common.exceptions.PIHscServerException;
import com.ibm.hsc.common.util.ByteUtilities;
import com.ibm.hsc.fsp.FSPCmdMgr;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;

public class FspLockRecord {

    /**
     * Per-segment values decoded from the flag by createLockRecord, each array sized mSegNum: the
     * lock-all bits, the byte length (1 to 4) and the resource id assembled from those bytes.
     */
    private int[] mLockAll;
    private long[] mResIds;
    private int[] mSegLen;
    /**
     * Raw resource bytes from LOCK_RES; segments are read from its start, and buildHexString
     * copies its first 8 bytes.
     */
    private byte[] mResArray;
    /**
     * Raw flag word; when it is zero, mSegNum stays 0 and the segment arrays stay null.
     */
    private long mFlag;
    private int mSegNum;
    private UnsignedInt32 mReqId;
    private int mLockType;
    /**
     * Id as the caller passed it, before truncation, prefix and padding.
     */
    private String mHmcId;

    FspLockRecord() {
    }

    private static final String GET_HMC_LOCK_STATUS_V3 = "GET_HMC_LOCK_STATUS_V3";
    private static final String SET_HMC_LOCKS_V2 = "SET_HMC_LOCKS_V2";
    private static final String RESET_HMC_LOCKS_V2 = "RESET_HMC_LOCKS_V2";
    private static final String DATA_OFFSET = "DATA_OFFSET";
    private static final String LOCK_NUM = "LOCK_NUM";
    private static final String LOCKS_REMAIN = "LOCKS_REMAIN";
    private static final String REC_SIZE = "REC_SIZE";
    private static final String LOCK_REC_LIST = "LOCK_REC_LIST";
    private static final String REQ_ID = "REQ_ID";
    private static final String FLAG = "FLAG";
    private static final String LOCK_RES = "LOCK_RES";
    private static final String HMC_ID_LEN = "HMC_ID_LEN";
    private static final String HMC_ID = "HMC_ID";

    /**
     * Counter for the request ids handed out by setHmcLockCmd while locking is disabled; it starts
     * at 0 and is shared by all callers.
     */
    private static int mIdCnt = 0;

    /**
     * Flag used to disable FSP lock. Will by default be set to true if /opt/hsc/data/disablefsplock file is present.
     */
    private static boolean mDisableFspLock = false;
    static {
        // Any Throwable from the file check is printed and the flag stays false, so class loading
        // does not fail.
        try {
            File disableFspLockFile = new File("/opt/hsc/data/disablefsplock");
            if (disableFspLockFile.exists()) {
                mDisableFspLock = true;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    static FspLockRecord[] getHmcLockStatusCmd(FSPCmdMgr cmdMgr, String hmcId) throws PIHscServerException, PIHscCmdMgrException {

        // Stays false when cmdMgr is not an FSP or when no listed HMC matches hmcId.
        boolean isSDMCConsole = false;

        if (cmdMgr.isFsp()) {
            HMCLogger.log("getHmcLockStatusCmd determining if " + hmcId + " is an SDMCConsole or not");
            FspHmcInfoData fhid = ((OmCecMgr) cmdMgr.getSysMgr()).getCmdHelper().getHmcInformation();
            FspHmcInformation[] HMCs = fhid.getFspHmcInfoList();
            for (int x = 0; x < HMCs.length; x++) {
                HMCLogger.log("FspHmcInformation[" + x + "].getHmcId=" + HMCs[x].getHmcId());
                // If several entries match, the last one decides.
                if (HMCs[x].getHmcId().equals(hmcId)) {
                    isSDMCConsole = HMCs[x].isSDMCConsole();
                }
            }
        }
        HMCLogger.log(hmcId + " isSDMCConsole=" + isSDMCConsole);
        return getHmcLockStatusCmd(cmdMgr, hmcId, isSDMCConsole);
    }

    static FspLockRecord[] getHmcLockStatusCmd(FSPCmdMgr cmdMgr, String hmcId, boolean isSDMCConsole) throws PIHscServerException, PIHscCmdMgrException {

        // Returns null, not an empty array, while locking is disabled, so callers must handle both
        // cases.
        if (mDisableFspLock) {
            return null;
        }

        Vector objs = new Vector();
        int start = 0;
        Hashtable resp;
        // Two passes are made, pairing flag[j] with remains[j] as the flag and initial count
        // arguments; records from both passes go into one result.
        int[] flag = { 0x4000, 0x8000 };
        int[] remains = { 2, 72 };

        // Records keep the id as passed; only the command payload uses the altered form.
        String holdHmcId = hmcId;
        if (hmcId.length() > 29) {
            HMCLogger.log("hmcId exceeds 29 char limit, truncating...");
            // Keeps the last 29 characters; for example, a 35-character id becomes substring(6).
            int index = hmcId.length() - 29;
            hmcId = hmcId.substring(index);
            HMCLogger.log("truncated hmcId=" + hmcId);
        }

        // SDMC consoles are identified by a "PSM:" prefix on the id
        if (isSDMCConsole) {
            hmcId = "PSM:" + hmcId;
        }
        // pad the id with nulls to a multiple of 4 plus 2 trailing bytes
        int len = hmcId.length();
        // Example: a 7-character id gives 7 % 4 = 3, so trailingLen = 4 - 3 + 2 = 3 and len = 10;
        // an 8-character id gives trailingLen 2 and len = 10.
        int trailingLen = 2;
        if (len % 4 != 0) {
            trailingLen = 4 - len % 4 + 2;
        }
        len += trailingLen;
        for (int i = 0; i < trailingLen; i++) {
            hmcId += "\0";
        }

        // getBytes uses the platform default charset, so len, which counts characters, matches the
        // byte count only for single-byte characters.
        byte[] idArray = hmcId.getBytes();
        // tool type is the ASCII string "HMC "
        int toolType = (0x48 << 24) | (0x4d << 16) | (0x43 << 8) | (0x20);
        String hexstring = ByteUtilities.toHexString(idArray);
        for (int j = 0; j < 2; j++) {
            int remain = remains[j];
            start = 0;
            // Each request asks for records from offset start; the response's LOCKS_REMAIN becomes
            // the count for the next request, and start advances by the number of records
            // received. The loop ends when nothing remains or when a list comes back null or
            // empty.
            do {
                resp = cmdMgr.doFSPCommand(GET_HMC_LOCK_STATUS_V3, new String[] { "" + start, "" + remain, "" + flag[j], "" + toolType, "" + len, hexstring });

                Object[] recList = (Object[]) resp.get(LOCK_REC_LIST);

                if (recList != null && recList.length != 0) {
                    HMCLogger.log("lock list length is:" + recList.length);
                    for (int i = 0; i < recList.length; i++) {
                        // A record that fails to cast or decode is printed and skipped, so the
                        // result can hold fewer records than the device returned.
                        try {
                            Hashtable recHash = (Hashtable) recList[i];
                            HMCLogger.log("rechash: " + recHash);
                            UnsignedInt32 reqId = (UnsignedInt32) recHash.get(REQ_ID);
                            UnsignedInt32 lockFlag = (UnsignedInt32) recHash.get(FLAG);
                            byte[] res = (byte[]) recHash.get(LOCK_RES);
                            FspLockRecord rec = createLockRecord(holdHmcId, reqId, lockFlag.longValue(), res);
                            HMCLogger.log("lock record: " + rec);
                            objs.addElement(rec);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                    remain = ((UnsignedInt16) resp.get(LOCKS_REMAIN)).intValue();
                    if (remain != 0) {
                        start += recList.length;
                    } else {
                        break;
                    }
                } else {
                    if (recList == null) {
                        HMCLogger.log("lock list is null");
                    } else {
                        HMCLogger.log("lock list is empty");
                    }
                    break;
                }
            } while (true);
        }
        // Holds the records from both passes in arrival order; the array is empty when none were
        // returned.
        FspLockRecord[] rtn = new FspLockRecord[objs.size()];
        rtn = (FspLockRecord[]) objs.toArray(rtn);
        return rtn;
    }

    /**
     * Sends recNum lock records given as raw bytes and returns the request id from the response;
     * 180000 is passed as an extra argument to doFSPCommand.
     */
    static UnsignedInt32 setHmcLockCmd(FSPCmdMgr cmdMgr, int recNum, byte[] recData) throws PIHscServerException, PIHscCmdMgrException {

        if (mDisableFspLock) {
            // Returns ids 0, 1, 2 and so on from the shared counter while locking is disabled.
            return new UnsignedInt32(mIdCnt++);
        }

        UnsignedInt32 reqId;
        String hexstring = ByteUtilities.toHexString(recData);
        Hashtable resp = cmdMgr.doFSPCommand(SET_HMC_LOCKS_V2, new String[] { "8", "" + recNum, "16", hexstring }, 180000);
        reqId = (UnsignedInt32) resp.get(REQ_ID);
        return reqId;
    }

    static void unlockAllCmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {

        if (mDisableFspLock) {
            return;
        }

        // Sixteen zero bytes fill the record field; the argument list differs from the one used by
        // the per-record reset.
        byte[] recData = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 }; // space holders
        String hexstring = ByteUtilities.toHexString(recData);
        cmdMgr.doFSPCommand(RESET_HMC_LOCKS_V2, new String[] { "0", "3", "0", "0", hexstring });
    }

    static void unlockRecordsCmd(FSPCmdMgr cmdMgr, int recNum, byte[] recData) throws PIHscServerException, PIHscCmdMgrException {

        if (mDisableFspLock) {
            return;
        }

        String hexstring = ByteUtilities.toHexString(recData);
        // Same reset command as unlockCmd, but carrying recNum records taken from recData instead
        // of one built record.
        cmdMgr.doFSPCommand(RESET_HMC_LOCKS_V2, new String[] { "8", "2", "" + recNum, "16", hexstring });
    }

    /**
     * Releases this one record; unlike the static commands, it sends the reset even when the
     * disable flag is set.
     */
    void unlockCmd(FSPCmdMgr cmdMgr) throws PIHscServerException, PIHscCmdMgrException {
        buildHexString();
        cmdMgr.doFSPCommand(RESET_HMC_LOCKS_V2, new String[] { "8", "2", "1", "16", buildHexString() });
    }

    /**
     * Lays out the record big-endian: the request id in bytes 0-3, the low 32 bits of mFlag in
     * bytes 4-7, then the first 8 bytes of mResArray. For example, request id 5 gives 00 00 00 05.
     * mReqId must be set and mResArray must hold at least 8 bytes.
     */
    private String buildHexString() {
        // 4 bytes request id, 4 bytes flag, 8 bytes resource data
        byte[] rtn = new byte[16];
        long[] header = new long[2];
        header[0] = mReqId.longValue();
        header[1] = mFlag;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 4; j++) {
                rtn[i * 4 + j] = (byte) ((header[i] >> (3 - j) * 8) & 0xff);
            }
        }
        for (int i = 0; i < 8; i++) {
            rtn[8 + i] = mResArray[i];
        }
        return ByteUtilities.toHexString(rtn);
    }

    /**
     * Bits 28-31 of flag give the lock type and bits 24-27 the segment count, and segment i uses
     * the nibble at bits 20-4i to 23-4i, whose upper two bits are lock-all and lower two bits are
     * the length minus one. Example: flag 0x22D40000 gives type 2 and two segments; nibble 0xD
     * gives lockAll 3 and length 2, nibble 0x4 gives lockAll 1 and length 1; with res 01 02 03 the
     * ids are 0x0102 and 0x03.
     */
    private static FspLockRecord createLockRecord(String hmcId, UnsignedInt32 reqId, long flag, byte[] res) {
        FspLockRecord rtn = new FspLockRecord();
        rtn.mHmcId = hmcId;
        rtn.mReqId = reqId;
        rtn.mFlag = flag;
        rtn.mResArray = res;
        if (flag == 0) {
            return rtn;
        }
        rtn.mLockType = (int) ((flag >> 28) & 0xf);
        rtn.mSegNum = (int) ((flag >> 24) & 0xf);

        rtn.mLockAll = new int[rtn.mSegNum];
        rtn.mSegLen = new int[rtn.mSegNum];
        rtn.mResIds = new long[rtn.mSegNum];

        int startNdx = 0;
        for (int i = 0; i < rtn.mSegNum; i++) {
            int segFlag = (int) ((flag >> (20 - i * 4)) & 0xf);
            rtn.mLockAll[i] = (segFlag >> 2) & 0x3;
            rtn.mSegLen[i] = (segFlag & 0x3) + 1;
            rtn.mResIds[i] = 0;
            for (int j = 0; j < rtn.mSegLen[i]; j++) {
                // Bytes are consumed in order across segments, big-endian within each segment, so
                // res must hold at least the sum of the segment lengths.
                rtn.mResIds[i] = (rtn.mResIds[i] << 8) + (res[startNdx++] & 0xff);
            }
        }
        return rtn;
    }

    /**
     * Returns the stored array itself, or null when the flag was zero.
     */
    public long[] getResIds() {
        return mResIds;
    }

    public UnsignedInt32 getReqId() {
        return mReqId;
    }

    /** The lock type of the flag (bits 28-31). */
    public int getLockType() {
        return mLockType;
    }

    public String getHmcId() {
        return mHmcId;
    }

    @Override
    public String toString() {
        // Segment lines appear only for a non-zero flag, since mSegNum stays 0 otherwise.
        String rtn = "hmcId = " + mHmcId + "" + "reqId = " + mReqId + " lockType = " + mLockType + " segNum = " + mSegNum + "\n";

        for (int i = 0; i < mSegNum; i++) {
            rtn += "seg[" + i + "] len = " + mSegLen[i] + " lockAll = " + mLockAll[i] + " resId = 0x" + Long.toHexString(mResIds[i]) + "\n";
        }
        return rtn;
    }
}
