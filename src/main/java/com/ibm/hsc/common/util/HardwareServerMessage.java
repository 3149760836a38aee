package com.ibm.hsc.common.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * One message to or from the hardware server. On the wire a message is a 20-byte header
 * followed by its payload, all big-endian:
 * <pre>
 *   int   total length (header and payload)
 *   short major opcode
 *   short minor opcode
 *   int   virtual port (0 is the hardware server itself)
 *   int   correlator (request id, echoed in the reply)
 *   int   error code (0 = no hardware server error)
 *   byte[] payload
 * </pre>
 * A named command (the helpers' GET_CEC_STATE, ...) travels as one custom message
 * NAMED_CMD_MAJOR/NAMED_CMD_MINOR whose payload carries the command name, its target and its
 * string arguments; the reply NAMED_CMD_REPLY_MINOR carries an int status followed by the named,
 * typed fields that PIParseResponse.parseByCmd reads.
 */
public class HardwareServerMessage {

    public static final int HEADER_LENGTH = 20;

    /** Hardware server query: list of the vports of the connected FSPs. */
    public static final int FSP_QUERY_MAJOR = 0x20;
    public static final int FSP_QUERY_MINOR = 0x01;
    /** Data query of one vport (the FspQueryData layout). */
    public static final int FSP_DATA_QUERY_MINOR = 0x03;
    /** FSP pass-through (0xDECAFF00 frame); reply 0x61, error 0x62. */
    public static final int PASSTHRU_MAJOR = 0x50;
    public static final int PASSTHRU_MINOR = 0x60;
    /** Named command and its reply. */
    public static final int NAMED_CMD_MAJOR = 0x70;
    public static final int NAMED_CMD_MINOR = 0x01;
    public static final int NAMED_CMD_REPLY_MINOR = 0x02;
    /**
     * Virtual serial port of a partition, on the terminal vport of its system: open (reply 0x02,
     * int status), data to and from the partition (no reply), close (reply 0x06, int status), and
     * the notice that another console closed the session.
     */
    public static final int VSERIAL_MAJOR = 0x30;
    public static final int VSERIAL_OPEN_MINOR = 0x01;
    public static final int VSERIAL_DATA_MINOR = 0x03;
    public static final int VSERIAL_CLOSE_MINOR = 0x05;
    public static final int VSERIAL_CLOSED_MINOR = 0x07;

    /** Targets of a named command. */
    public static final int TARGET_FSP = 0;
    public static final int TARGET_PHYP = 1;
    public static final int TARGET_BPA = 2;
    public static final int TARGET_PRESTANDBY = 3;
    public static final int TARGET_PASSWORD = 4;

    private int mMajor;
    private int mMinor;
    private int mVport;
    private int mCorrelator;
    private int mErrorCode;
    private byte[] mPayload;

    public HardwareServerMessage(int major, int minor, int vport, int correlator, int errorCode, byte[] payload) {
        mMajor = major;
        mMinor = minor;
        mVport = vport;
        mCorrelator = correlator;
        mErrorCode = errorCode;
        mPayload = (payload == null) ? new byte[0] : payload;
    }

    /**
     * Reads one message from the stream; blocks until it is complete.
     * @throws java.io.EOFException when the stream ends
     */
    public HardwareServerMessage(InputStream in) throws IOException {
        DataInputStream din = new DataInputStream(in);
        int length = din.readInt();
        if (length < HEADER_LENGTH) {
            throw new IOException("bad hardware server message length " + length);
        }
        mMajor = din.readUnsignedShort();
        mMinor = din.readUnsignedShort();
        mVport = din.readInt();
        mCorrelator = din.readInt();
        mErrorCode = din.readInt();
        mPayload = new byte[length - HEADER_LENGTH];
        din.readFully(mPayload);
    }

    public static HardwareServerMessage buildCustomHWSMessage(int major, int minor, int vport, int correlator,
            byte[] payload) {
        return new HardwareServerMessage(major, minor, vport, correlator, 0, payload);
    }

    public static HardwareServerMessage buildHSFspQuery() {
        return new HardwareServerMessage(FSP_QUERY_MAJOR, FSP_QUERY_MINOR, 0, 0, 0, null);
    }

    public static HardwareServerMessage buildFspDataQuery(long vport) {
        byte[] payload = new byte[4];
        intToBytes((int) vport, payload, 0);
        return new HardwareServerMessage(FSP_QUERY_MAJOR, FSP_DATA_QUERY_MINOR, 0, 0, 0, payload);
    }

    public static HardwareServerMessage buildFspPassthrough(long vport, int correlator, byte[] fspMsg) {
        return new HardwareServerMessage(PASSTHRU_MAJOR, PASSTHRU_MINOR, (int) vport, correlator, 0, fspMsg);
    }

    /** A virtual serial message: short partition id, short session number, then the data (null for none). */
    public static HardwareServerMessage buildVSerial(int minor, long ttyVport, int correlator, int lparId,
            int session, byte[] data) {
        byte[] payload = new byte[4 + (data == null ? 0 : data.length)];
        shortToBytes((short) lparId, payload, 0);
        shortToBytes((short) session, payload, 2);
        if (data != null) {
            System.arraycopy(data, 0, payload, 4, data.length);
        }
        return new HardwareServerMessage(VSERIAL_MAJOR, minor, (int) ttyVport, correlator, 0, payload);
    }

    /**
     * A named command: short target, the name, short count of arguments, each argument, the
     * location code ("" for none), strings as short length and UTF-8 bytes, then int length and
     * bytes of the binary data (0 for none).
     */
    public static HardwareServerMessage buildNamedCommand(String cmd, int target, String[] args, String locCode,
            byte[] data, int vport, int correlator) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeShort(target);
            out.writeUTF(cmd);
            out.writeShort(args == null ? 0 : args.length);
            for (int i = 0; args != null && i < args.length; i++) {
                out.writeUTF(args[i] == null ? "" : args[i]);
            }
            out.writeUTF(locCode == null ? "" : locCode);
            out.writeInt(data == null ? 0 : data.length);
            if (data != null) {
                out.write(data);
            }
            return buildCustomHWSMessage(NAMED_CMD_MAJOR, NAMED_CMD_MINOR, vport, correlator, bytes.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[HEADER_LENGTH + mPayload.length];
        intToBytes(bytes.length, bytes, 0);
        shortToBytes((short) mMajor, bytes, 4);
        shortToBytes((short) mMinor, bytes, 6);
        intToBytes(mVport, bytes, 8);
        intToBytes(mCorrelator, bytes, 12);
        intToBytes(mErrorCode, bytes, 16);
        System.arraycopy(mPayload, 0, bytes, HEADER_LENGTH, mPayload.length);
        return bytes;
    }

    public int getMajorOpCode() {
        return mMajor;
    }

    public int getMinorOpCode() {
        return mMinor;
    }

    public int getVirtualPort() {
        return mVport;
    }

    public int getCorrelator() {
        return mCorrelator;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public boolean isHSError() {
        return mErrorCode != 0;
    }

    public String toString() {
        return "HWS msg major=0x" + Integer.toHexString(mMajor) + " minor=0x" + Integer.toHexString(mMinor)
                + " vport=" + mVport + " corr=" + mCorrelator + " err=0x" + Integer.toHexString(mErrorCode)
                + " payload=" + mPayload.length + " bytes";
    }

    public static int bytesToUInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    public static long bytesToUInt32(byte[] bytes, int offset) {
        return bytesToUInt(bytes, offset) & 0xffffffffL;
    }

    public static int bytesToUShort(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff);
    }

    public static void intToBytes(int value, byte[] bytes, int offset) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    public static void shortToBytes(short value, byte[] bytes, int offset) {
        bytes[offset] = (byte) (value >>> 8);
        bytes[offset + 1] = (byte) value;
    }
}
