package com.ibm.hsc.filesvr;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;

/**
 * Growable byte buffer read and written at a shared cursor (m_position). Multi-byte numbers are
 * big-endian. m_length marks the end of valid content, and reads past it throw FsException 17.
 */
public class FsByteStream {

    public static void print(byte[] byteArray) {
        if (byteArray != null) {
            print(byteArray, 0, byteArray.length);
        }
    }

    public static void print(byte[] byteArray, int offset, int length) {
        final int BYTES_PER_ROW = 16;
        final char NON_PRNT_LO = (char) 0x09;
        final char NON_PRNT_HI = (char) 0x09;

        if ((byteArray == null) || (byteArray.length < offset)) {
            return;
        }
        int limit = byteArray.length - offset;
        limit = (length < limit) ? length : limit;

        int maxi = (limit + BYTES_PER_ROW - 1) / BYTES_PER_ROW;
        int i, j, k;

        for (i = 0; i < maxi; i++) {
            System.out.print("     ");
            String character = new String();

            for (j = 0; j < BYTES_PER_ROW; j++) {
                // prepare for possible array index out of bounds
                k = (i * BYTES_PER_ROW + j < limit) ? offset + i * BYTES_PER_ROW + j : -1;
                // An index past the requested range is caught here and printed as blank cells, so the
                // last row is padded to 16 columns.
                try {
                    byte b = byteArray[k];
                    byte msn = (byte) ((b >> 4) & 0X0F);
                    byte lsn = (byte) (b & 0X0F);

                    if (msn <= 9) {
                        System.out.print(msn);
                    } else {
                        System.out.print((char) ((byte) 'A' + (msn - 10)));
                    }
                    if (lsn <= 9) {
                        System.out.print(lsn);
                    } else {
                        System.out.print((char) ((byte) 'A' + (lsn - 10)));
                    }

                    char c = (char) b;
                    // Only '!' through '~' appear in the text column. Space, control and high
                    // bytes show as blanks.
                    if (c < '!' || '~' < c) {
                        b = (byte) ' ';
                    }
                    character = character + (char) b;
                } catch (Exception exception) {
                    System.out.print("  ");
                    character = character + " ";
                }
                if (((j + 1) % 4) == 0) {
                    System.out.print(" ");
                }
            }

            while (character.length() < BYTES_PER_ROW) {
                character = character + " ";
            }
            System.out.println("  | " + character + " |");
        }
    }

    /**
     *
     * Default constructor
     *
     */

    public FsByteStream() {

        // A new stream reports 32 zero bytes as content, so available() starts at 32, not 0.
        m_buffer = new byte[DEFAULT_CAPACITY];
        m_length = DEFAULT_CAPACITY;
    }

    /**
     * Constructor for FsByteStream(byte[] byteArray)
     */
    public FsByteStream(byte[] byteArray) throws FsException {

        if (byteArray != null) {
            // The caller's array is used directly, not copied, so writes within its length change
            // the caller's array too.
            m_buffer = byteArray;
            m_length = byteArray.length;
        } else {
            m_buffer = new byte[DEFAULT_CAPACITY];
            m_length = DEFAULT_CAPACITY;
        }
    }

    /**
     * Allows the object to be initialized from the provided byte array.
     */
    public FsByteStream(byte[] byteArray, int offset, int length) throws FsException {
        /*
         * If the byte array is null, or the offset or length is out of range, then just create
         * a default sized buffer.
         */
        if ((byteArray == null) || (offset >= byteArray.length) || (length <= 0)) {
            m_buffer = new byte[DEFAULT_CAPACITY];
            m_length = DEFAULT_CAPACITY;
        }

        /*
         * Otherwise, create the buffer and populate it with the byte data up to the size requested.
         */
        else {
            // Worked example: array length 10, offset 4, length 20 gives 6 bytes copied. Unlike
            // the one-argument constructor, this keeps a private copy.
            if (offset < 0) {
                offset = 0;
            }
            if (byteArray.length < (offset + length)) {
                length = byteArray.length - offset;
            }
            m_length = length;
            m_buffer = new byte[m_length];
            System.arraycopy(byteArray, offset, m_buffer, 0, m_length);
        }

    }

    /**
     *
     * Constructor with allocation
     *
     */

    protected FsByteStream(int size) throws FsException {

        m_buffer = new byte[size];
        m_length = size;
    }

    /**
     *
     * Method to determine the amount of outstanding length to be read
     *
     */

    public int available() {
        return (m_length - m_position);
    }

    /**
     * Method to clear the byte stream object.
     */
    public void clear() {
        // The buffer is kept, and old bytes stay there until overwritten.
        m_length = 0;
        m_position = 0;
    }

    /**
     *
     * Method to acquire a copy of the data in the byte stream buffer
     *
     */

    public byte[] getBytes() {
        byte[] rc;

        /*
         * Create a new byte array, and copy the contents of the buffer into this array.
         */
        rc = new byte[m_length];
        // Copies all content up to m_length whatever the current position is.
        System.arraycopy(m_buffer, 0, rc, 0, m_length);

        return rc;
    }

    /**
     *
     * Method to acquire the length of the message.
     *
     */

    public int getLength() {
        return m_length;
    }

    /**
     *
     * Method to acquire the current position.
     *
     */

    public int getPosition() {
        return (m_position);
    }

    /**
     * Method to extend the message buffer.
     */
    public void extend(int capacity) {
        /*
         * Add capacity as necessary to the byte stream so it can be stored within the
         * buffer.
         */
        if (m_buffer.length < capacity) {
            // Determine the new capacity required, and extend buffer capacity.
            int newCapacity = 1;
            // The size grows to the next power of two (33 becomes 64), capped at 1073741824
            // (2^30). Only the first m_length bytes are carried over.
            if (capacity > 1073741824) {
                newCapacity = 1073741824;
            } else {
                while (newCapacity < capacity) {
                    newCapacity *= 2;
                }
            }

            byte[] oldBuffer = m_buffer;
            m_buffer = new byte[newCapacity];
            System.arraycopy(oldBuffer, 0, m_buffer, 0, m_length);
        }
    }

    public void print() {
        // Dumps at most the first 128 bytes of content.
        print(m_buffer, 0, (m_length < 128) ? m_length : 128);
    }

    // reading
    // ........

    protected byte readByte() throws FsException {
        return ((byte) readLong(SIZEOF_BYTE));
    }

    protected void readBytes(byte[] bytes) throws FsException {

        if (bytes != null) {
            readBytes(bytes, 0, bytes.length);
        }
    }

    protected void readBytes(byte[] bytes, int offset, int length) throws FsException {
        int offsetMax = m_position + length;
        // Checked before anything is copied, so on failure neither the position nor the target
        // array is changed.
        if (m_length < offsetMax) {
            throw new FsException(FsException.INVALID_PACKET_LENGTH, m_length, offsetMax);
        }
        if (offset < 0) {
            offset = 0;
        }
        for (int i = 0; i < length; i++) {
            bytes[offset + i] = m_buffer[m_position++];
        }
    }

    /**
     * Gets the GregorianCalendar from the buffer.
     */
    protected GregorianCalendar readDate() throws FsException {
        // Java evaluates arguments left to right, so the fields are read in the order writeDate
        // puts them. The month is stored 1-based and Calendar wants 0-based.
        return new GregorianCalendar(readInt(SIZEOF_SHORT), readInt(SIZEOF_BYTE) - 1, readInt(SIZEOF_BYTE),
                readInt(SIZEOF_BYTE), readInt(SIZEOF_BYTE), readInt(SIZEOF_BYTE));
    }

    protected int readInt() throws FsException {
        return ((int) readLong(SIZEOF_INT));
    }

    protected int readInt(int length) throws FsException {
        // Reading more than 4 bytes into an int is clamped to 4.
        return ((int) readLong((length <= SIZEOF_INT) ? length : SIZEOF_INT));
    }

    protected long readLong() throws FsException {
        return readLong(SIZEOF_LONG);
    }

    protected long readLong(int length) throws FsException {

        long value = 0;

        if (length > SIZEOF_LONG) {
            length = SIZEOF_LONG;
        }

        // The bounds check comes before reading, so a short buffer throws with the position
        // unchanged.
        int offsetMax = m_position + length;

        if (m_length < offsetMax) {
            throw new FsException(FsException.INVALID_PACKET_LENGTH, m_length, offsetMax);
        }

        // Bytes are taken as unsigned and big-endian: 0x01 0x02 gives 258. A length of 0 returns
        // 0.
        while (m_position < offsetMax) {
            value <<= 8;
            value += (m_buffer[m_position++] & 0XFF);
        }
        return value;
    }

    protected short readShort() throws FsException {
        return ((short) readLong(SIZEOF_SHORT));
    }

    protected short readShort(int length) throws FsException {
        return ((short) readLong((length <= SIZEOF_SHORT) ? length : SIZEOF_SHORT));
    }

    protected String readString(int length) throws FsException {
        String value = null;
        int offsetMax = m_position + length;
        if (m_length < offsetMax) {
            throw new FsException(FsException.INVALID_PACKET_LENGTH, m_length, offsetMax);
        }
        try {
            value = new String(m_buffer, m_position, length, "UTF-8");
            m_position += length;
        } catch (UnsupportedEncodingException exception) {
        }
        return value;

    }

    /**
     * The position is clamped to the range 0 through m_length.
     */
    public void setPosition(int position) {
        if (position < 0) {
            m_position = 0;
        } else if (position < m_length) {
            m_position = position;
        } else {
            m_position = m_length;
        }
    }

    public void reset() {
        m_position = 0;
    }

    protected void writeByte(byte value) {
        writeLong(value, SIZEOF_BYTE);
    }

    protected void writeBytes(byte[] bytes) {

        if (bytes != null) {
            writeBytes(bytes, 0, bytes.length);
        }
    }

    /**
     *
     * This method writes an array of bytes starting at offset for the length supplied.
     *
     */

    protected void writeBytes(byte[] bytes, int offset, int length) {

        if ((bytes != null) && (bytes.length >= offset)) {
            // The source range is clamped to the source array. The target buffer grows as needed.
            if (offset < 0) {
                offset = 0;
            }
            if (bytes.length < (offset + length)) {
                length = bytes.length - offset;
            }
            int offsetMax = m_position + length;
            if (m_buffer.length < offsetMax) {
                extend(offsetMax);
            }
            for (int i = 0; i < length; i++) {
                m_buffer[m_position++] = bytes[offset + i];
            }
            // Content only lengthens. Overwriting inside existing content keeps m_length.
            if (m_position > m_length) {
                m_length = m_position;
            }
        }
    }

    /**
     * Puts the GregorianCalendar into the buffer.
     */
    protected void writeDate(GregorianCalendar calendar) {
        writeInt(calendar.get(GregorianCalendar.YEAR), SIZEOF_SHORT);
        // Calendar months are 0-based, so they are stored 1-based here.
        writeInt(calendar.get(GregorianCalendar.MONTH) + 1, SIZEOF_BYTE);
        writeInt(calendar.get(GregorianCalendar.DAY_OF_MONTH), SIZEOF_BYTE);
        writeInt(calendar.get(GregorianCalendar.HOUR_OF_DAY), SIZEOF_BYTE);
        writeInt(calendar.get(GregorianCalendar.MINUTE), SIZEOF_BYTE);
        writeInt(calendar.get(GregorianCalendar.SECOND), SIZEOF_BYTE);
    }

    protected void writeInt(int value) {
        writeLong(value, SIZEOF_INT);
    }

    protected void writeInt(int value, int length) {
        writeLong(value, (length <= SIZEOF_INT) ? length : SIZEOF_INT);
    }

    protected void writeLong(long value) {
        writeLong(value, SIZEOF_LONG);
    }

    protected void writeLong(long value, int length) {

        if (length > SIZEOF_LONG) {
            length = SIZEOF_LONG;
        }

        int offsetMax = m_position + length;
        // The buffer is grown before writing, so the loop below always stays in bounds.
        if (m_buffer.length < offsetMax) {
            extend(offsetMax);
        }

        // Only the low 'length' bytes of the value are kept, most significant first. Value 258
        // with length 2 writes 0x01 0x02, and higher bytes are dropped.
        for (int i = offsetMax - 1; i >= m_position; i--) {
            m_buffer[i] = (byte) (value & 0XFF);
            value >>= 8;
        }
        m_position += length;
        if (m_position > m_length) {
            m_length = m_position;
        }
    }

    protected void writeShort(short value) {
        writeLong((long) value, SIZEOF_SHORT);
    }

    protected void writeShort(short value, int length) {
        writeLong(value, (length <= SIZEOF_SHORT) ? length : SIZEOF_SHORT);
    }

    protected void writeString(String value) {
        // All the UTF-8 bytes are written; the length a caller writes ahead of them is their count.
        writeString(value, Integer.MAX_VALUE);
    }

    /**
     *
     * This method writes a UTF-8 encoded String to the buffer
     *
     */
    protected void writeString(String value, int length) {
        try {
            byte[] bytes = value.getBytes("UTF-8");
            // No length prefix is written, so a reader must know the byte count to pass to
            // readString.
            if (bytes.length < length) {
                length = bytes.length;
            }
            int offsetMax = m_position + length;
            if (m_buffer.length < offsetMax) {
                extend(offsetMax);
            }
            for (int i = 0; i < length; i++) {
                m_buffer[i + m_position] = bytes[i];
            }
            m_position += length;
            if (m_position > m_length) {
                m_length = m_position;
            }
        } catch (UnsupportedEncodingException exception) {
        }
    }

    protected void writeTo(OutputStream outputStream) throws FsException {
        try {
            // Sends only bytes before the current position, not all content up to m_length. An
            // IOException is rethrown as FsException 768.
            outputStream.write(m_buffer, 0, m_position);
        } catch (IOException exception) {
            throw new FsException(FsException.IO_FAILURE, exception);
        }
    }

    private static final int DEFAULT_CAPACITY = 32;
    private static final int SIZEOF_BYTE = 1;
    private static final String DEFAULT_ENCODING = "UTF-8";
    private static final int SIZEOF_INT = 4;
    private static final int SIZEOF_LONG = 8;

    private static final int SIZEOF_SHORT = 2;

    /*
     * The local byte buffer into which the data will be placed.
     */
    private byte[] m_buffer = null;

    /*
     * The current location within the buffer where reading/writing will occur.
     */
    private int m_position = 0;

    /*
     * The length of content contained within the buffer, from element 0.
     */
    private int m_length = 0;

}
