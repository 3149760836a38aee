package com.ibm.hsc.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Enumeration;
import java.util.Hashtable;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Turns the payload of a named command's reply into the Hashtable the command helpers read.
 * The payload is self-describing (one encoding for every command, no per-command table): a short
 * count of fields, then for each field its name (short length and UTF-8), a type tag and the value:
 * <pre>
 *   1 UnsignedInt8   1 byte        5 String   short length and UTF-8
 *   2 UnsignedInt16  2 bytes       6 byte[]   int length and the bytes
 *   3 UnsignedInt32  4 bytes       7 list     short count, then each entry as a table
 *   4 UnsignedInt64  8 bytes
 * </pre>
 * A list becomes a Hashtable[] (read by the helpers as Object[]).
 */
public class PIParseResponse {

    public static final int UINT8 = 1;
    public static final int UINT16 = 2;
    public static final int UINT32 = 3;
    public static final int UINT64 = 4;
    public static final int STRING = 5;
    public static final int BYTES = 6;
    public static final int LIST = 7;

    private byte[] mPayload;

    /** @param payload the encoded fields of a reply or an asynchronous event */
    public PIParseResponse(byte[] payload) {
        mPayload = payload;
    }

    /** @param cmd the command or event whose fields the payload holds */
    public Hashtable getParsedData(String cmd) throws IOException {
        return parseByCmd(cmd, mPayload);
    }

    /**
     * @param cmd the command whose reply this is (names the reply in errors)
     * @param payload the encoded fields; empty means no fields
     */
    public static Hashtable parseByCmd(String cmd, byte[] payload) throws IOException {
        if (payload == null || payload.length == 0) {
            return new Hashtable();
        }
        try {
            return readTable(new DataInputStream(new ByteArrayInputStream(payload)));
        } catch (IOException e) {
            throw new IOException("cannot parse the reply of " + cmd + ": " + e.getMessage());
        }
    }

    private static Hashtable readTable(DataInputStream in) throws IOException {
        Hashtable table = new Hashtable();
        int count = in.readUnsignedShort();
        for (int i = 0; i < count; i++) {
            String name = in.readUTF();
            int type = in.readUnsignedByte();
            Object value;
            switch (type) {
            case UINT8:
                value = new UnsignedInt8((short) in.readUnsignedByte());
                break;
            case UINT16:
                value = new UnsignedInt16(in.readUnsignedShort());
                break;
            case UINT32:
                value = new UnsignedInt32(in.readInt() & 0xffffffffL);
                break;
            case UINT64:
                byte[] raw = new byte[8];
                in.readFully(raw);
                value = new UnsignedInt64(new BigInteger(1, raw));
                break;
            case STRING:
                value = in.readUTF();
                break;
            case BYTES:
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                value = bytes;
                break;
            case LIST:
                Hashtable[] list = new Hashtable[in.readUnsignedShort()];
                for (int j = 0; j < list.length; j++) {
                    list[j] = readTable(in);
                }
                value = list;
                break;
            default:
                throw new IOException("unknown field type " + type + " of " + name);
            }
            table.put(name, value);
        }
        return table;
    }

    /**
     * Encodes a table of typed values (UnsignedInt8/16/32/64, String, byte[], Hashtable[]) the way
     * parseByCmd reads it; the sender of a reply uses it.
     */
    public static byte[] toBytes(Hashtable fields) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        writeTable(new DataOutputStream(bytes), fields);
        return bytes.toByteArray();
    }

    private static void writeTable(DataOutputStream out, Hashtable fields) throws IOException {
        out.writeShort(fields.size());
        for (Enumeration e = fields.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            Object value = fields.get(name);
            out.writeUTF(name);
            if (value instanceof UnsignedInt8) {
                out.writeByte(UINT8);
                out.writeByte(((UnsignedInt8) value).intValue());
            } else if (value instanceof UnsignedInt16) {
                out.writeByte(UINT16);
                out.writeShort(((UnsignedInt16) value).intValue());
            } else if (value instanceof UnsignedInt32) {
                out.writeByte(UINT32);
                out.writeInt((int) ((UnsignedInt32) value).longValue());
            } else if (value instanceof UnsignedInt64) {
                out.writeByte(UINT64);
                out.writeLong(((UnsignedInt64) value).longValue());
            } else if (value instanceof String) {
                out.writeByte(STRING);
                out.writeUTF((String) value);
            } else if (value instanceof byte[]) {
                out.writeByte(BYTES);
                out.writeInt(((byte[]) value).length);
                out.write((byte[]) value);
            } else if (value instanceof Object[]) {
                Object[] list = (Object[]) value;
                out.writeByte(LIST);
                out.writeShort(list.length);
                for (int i = 0; i < list.length; i++) {
                    writeTable(out, (Hashtable) list[i]);
                }
            } else {
                throw new IOException("field " + name + " has no wire type: " + value);
            }
        }
    }
}
