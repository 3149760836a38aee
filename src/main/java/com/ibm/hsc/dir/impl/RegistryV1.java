package com.ibm.hsc.dir.impl;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.DirectoryObject;
import com.ibm.hsc.dir.fe.DirectoryObjectAbsract;
import com.ibm.hsc.dir.fe.DirectoryUtil;
import com.ibm.hsc.objmgr.cec.OmCecMgr;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt64;
import org.snia.wbem.cim.UnsignedInt8;

/**
 * Holds registry information in a HashMap.
 */
public class RegistryV1 extends DirectoryObjectAbsract {

	// Data
	private HashMap<String, Object> data = new HashMap<String, Object>();
	/** Registry object name */
	public static final String OBJECT_NAME = "ms.registry";
	/** Registry class name */
	public static final String CLASS_NAME = "com.ibm.hsc.dir.impl.Registry";

	// Object media version number
	private short version = 1;

	// String object type
	private static final byte OBJECT_TYPE_STRING = 100;

	// Serialized length of each fixed-size object type, indexed by object type
	private static final byte[] objectLength = {
		0, // unused

		1, // byte
		2, // short
		4, // int
		8, // long
		4, // float
		8, // double
		1, // boolean
		2, // char

		1, // UnsignedInt8
		2, // UnsignedInt16
		4, // UnsignedInt32
		8, // UnsignedInt64
	};

	// Lengths
	private static final byte DEFAULT_HEADER_LENGTH = 8;


	private static final byte OBJECT_TYPE_BYTE = 1;
	private static final byte OBJECT_TYPE_SHORT = 2;
	private static final byte OBJECT_TYPE_INT = 3;
	private static final byte OBJECT_TYPE_LONG = 4;
	private static final byte OBJECT_TYPE_FLOAT = 5;
	private static final byte OBJECT_TYPE_DOUBLE = 6;
	private static final byte OBJECT_TYPE_BOOLEAN = 7;
	private static final byte OBJECT_TYPE_CHAR = 8;
	private static final byte OBJECT_TYPE_UINT8 = 9; 
	private static final byte OBJECT_TYPE_UINT16 = 10;
	private static final byte OBJECT_TYPE_UINT32 = 11;
	private static final byte OBJECT_TYPE_UINT64 = 12;

	// Data fields
	private Charset charset = Charset.forName("US-ASCII");
	private CharsetEncoder encoder = charset.newEncoder();
	private int headerLength;

	/**
	 * Writes the 8-byte header (int header length, int entry count), then for each entry a key
	 * length byte, the key, a type byte, a value length byte and the value. A single Long under
	 * "test.key.long" takes 8 + 24 = 32 bytes. The buffer is not flipped before returning.
	 */
	public ByteBuffer getBytes() throws DirectoryException {
		int length = getBufferLength();
		int nEntries = data.size();
		// The size is computed ahead of time, so the bytes counted in getBufferLength and the
		// bytes written here must match exactly.
		ByteBuffer buffer = ByteBuffer.allocate(length);

		// Fill in the header (position 0)
		buffer.putInt(DEFAULT_HEADER_LENGTH);
		buffer.putInt(nEntries);

		// Process entries (keyLen, key, then objectType, objectLength, object) 
		for (Iterator<String> i = data.keySet().iterator(); i.hasNext();) {
			String key = i.next();
			Object object = data.get(key);
			// One length byte limits keys to 255 characters.
			buffer.put((byte)key.length());
			addString(buffer, key);
			addObject(buffer, object);
		}

		return buffer;
	}

	/**
	 * The length byte written here is what readBytes uses to size the value read, so it must match
	 * the bytes that follow.
	 */
	private void addObject(ByteBuffer buffer, Object object) throws DirectoryException {
		int objectType = getObjectType(object);
		int objectLength = getSerializedLength(objectType, object);

		// Add in the type
		buffer.put((byte)objectType);

		// Put in the length
		buffer.put((byte)objectLength);	

		switch(objectType) {
			case OBJECT_TYPE_BYTE: buffer.put(((Byte)object).byteValue()); break;
			case OBJECT_TYPE_SHORT: buffer.putShort(((Short)object).shortValue()); break;
			case OBJECT_TYPE_INT: buffer.putInt(((Integer)object).intValue()); break;
			case OBJECT_TYPE_LONG: buffer.putLong(((Long)object).longValue()); break;
			case OBJECT_TYPE_FLOAT: buffer.putFloat(((Float)object).floatValue()); break;
			case OBJECT_TYPE_DOUBLE: buffer.putDouble(((Double)object).doubleValue()); break;
			case OBJECT_TYPE_BOOLEAN: // 0x01/0x00 it is true/false
				buffer.put(((Boolean)object).booleanValue() ? (byte)0x01 : (byte)0x00); break;
			case OBJECT_TYPE_CHAR: buffer.putChar(((Character)object).charValue()); break; 
			case OBJECT_TYPE_UINT8: {
					UnsignedInt8 o8 = (UnsignedInt8)object; 
					buffer.put(o8.byteValue()); 
				}
				break;
			case OBJECT_TYPE_UINT16: {
					UnsignedInt16 o16 = (UnsignedInt16)object; 
					buffer.putShort(o16.shortValue()); 
				}
				break;
			case OBJECT_TYPE_UINT32: {
					UnsignedInt32 o32 = (UnsignedInt32)object; 
					buffer.putInt(o32.intValue()); 
				}
				break;
			case OBJECT_TYPE_UINT64:  {
					UnsignedInt64 o64 = (UnsignedInt64)object; 
					buffer.putLong(o64.longValue());
				}
				break;
			case OBJECT_TYPE_STRING: addString(buffer, (String)object); break;
			default: throw new DirectoryException("INTERNAL_LOGIC_ERROR");
		}
	}

	/** 
	 * Adds the provided string to the buffer.
	 *
	 * @param buffer the bytes to serialize to
	 * @param str the string to serialize
	 */
	private void addString(ByteBuffer buffer, String str) {		
		ByteBuffer stringBytes = null;
		try {
			// US-ASCII encodes each character as one byte, matching the character counts used for
			// sizing. A failed encoding is logged and each character is then written as one byte,
			// with '?' standing in for non-ASCII characters.
			stringBytes = encoder.encode(CharBuffer.wrap(str));
			buffer.put(stringBytes);
		} catch (CharacterCodingException e) {
			log("addString("+buffer.capacity()+", "+str+"): Ignoring Exception: "+e);
			for (int c = 0; c < str.length(); c++) {
				buffer.put(str.charAt(c) < 0x80 ? (byte)str.charAt(c) : (byte)'?');
			}
		}
	}

	/**
	 * Per record: 1 + key length + 1 + 1 + value length. A Short under key "ab" is 1+2+1+1+2 = 7.
	 * Also stores headerLength for toString.
	 */
	protected int getBufferLength() throws DirectoryException {
		int length = 0;
		Object object = null;
		String key = null;

		for (Iterator<String> i = data.keySet().iterator(); i.hasNext();) {
			key = i.next();
			object = data.get(key);
			int objectType = getObjectType(object);
			int objectLength = getSerializedLength(objectType, object);

			// A key or value past 255 characters would wrap its length byte and be read back
			// wrong, so it is refused.
			if (key.length() > 0xFF || objectLength > 0xFF) { throw new DirectoryException("INVALID_OBJECT_DATA"); }
// keylen + key + objecttype + objectlen + object
			int recordLength = 
				1 + key.length() + 1 + 1 + objectLength;
			length += recordLength;
		}

		// Header: header length + number of entries
		headerLength = DEFAULT_HEADER_LENGTH;
		length += headerLength;

		return length;
	}

	/**
	 * Later checks overwrite type only when their class matches. Null or an unlisted class leaves
	 * 0 and throws DirectoryException.
	 */
	protected int getObjectType(Object object) throws DirectoryException {
		int type = 0;
		
		// Standard types
		type = (object instanceof Byte) ? OBJECT_TYPE_BYTE:
			(object instanceof Short) ? OBJECT_TYPE_SHORT :
			(object instanceof Integer) ? OBJECT_TYPE_INT :
			(object instanceof Long) ? OBJECT_TYPE_LONG :
			(object instanceof Float) ? OBJECT_TYPE_FLOAT : 
			(object instanceof Double) ? OBJECT_TYPE_DOUBLE : 
			(object instanceof Boolean) ? OBJECT_TYPE_BOOLEAN :
			(object instanceof Character) ? OBJECT_TYPE_CHAR : type;

		// Unsigned types
		type = (object instanceof UnsignedInt8 ) ? OBJECT_TYPE_UINT8 :
			(object instanceof UnsignedInt16) ? OBJECT_TYPE_UINT16 :
			(object instanceof UnsignedInt32) ? OBJECT_TYPE_UINT32 :
			(object instanceof UnsignedInt64) ? OBJECT_TYPE_UINT64 :
			type;

		// String
		type = (object instanceof String) ? OBJECT_TYPE_STRING : type;

		if (0 == type) { throw new DirectoryException("INTERNAL_LOGIC_ERROR"); }

		return type;
	}

	/** 
	 * Get the number of bytes used to represent the object.
	 */
	protected int getSerializedLength(int objectType, Object object) throws DirectoryException {
		int length = 0;
		// Non-string codes index objectLength, whose positions must line up with the OBJECT_TYPE_
		// values.
		if (OBJECT_TYPE_STRING == objectType) {
			String oString = (String)object;
			length = oString.length();
		} else if (objectType >= 0) {
			length = objectLength[objectType];
		} else {
			throw new DirectoryException("INVALID_KEY");
		}

		return length;
	}

	public String getObjectName() { return OBJECT_NAME; }

	// Version Handling
	public short getVersion() { return version; }

	/**
	 * The new RegistryV1 is returned; this instance only has its data cleared.
	 */
	public DirectoryObject initialize(OmCecMgr cecMgr) throws DirectoryException {
		data.clear();
		RegistryV1 reg = new RegistryV1();
		// Initialized with one key/value pair only.  Subsequent keys/values are
		// added with calls to put(key, value)
		reg.put("test.key.long", new Long(0));
		return reg;
	}

	// Merging is not supported.
	public boolean merge(DirectoryObject otherObj, boolean otherPriority) throws DirectoryException { 
		return false;
	}

	// Read in the entire set of entries
	public void readBytes(ByteBuffer bytes) throws DirectoryException
	{
		// Read in the header
		headerLength = bytes.getInt();
		// The header length read here becomes the absolute start of the entries.
		int nEntries = bytes.getInt();

		// Set the position at the beginning of the data
		bytes.position(headerLength);
		data.clear();

		// Read in the data
		for (int i = 0; i < nEntries; i++) {
			// Get the key
			byte keyLength = bytes.get();
			byte[] keyBytes = new byte[keyLength & 0xFF];
			bytes.get(keyBytes);
			String key = new String(keyBytes);

			// Get the object
			byte valueType = bytes.get();
			byte valueLength = bytes.get();

			// Get the object's bytes
			byte[] valueBytes = new byte[valueLength & 0xFF];
			// Reading the value bytes before decoding keeps the stream aligned even when the type
			// is unknown, in which case null is stored.
			bytes.get(valueBytes);

			// Get the value
			Object value = buildValue(valueType, valueLength, valueBytes);

			// Save the entry
			data.put(key, value);
		}
	}

	/**
	 * Builds the object from the provided info.  This code must be in sync with 
	 * getObjectType, getSerializedLength, etc.
	 *
	 * Reads a value from the provided bytes as the given serialized type.
	 * Returns null if the type is unrecognized.
	 */
	private Object buildValue(byte type, byte length, byte[] bytes) throws DirectoryException
	{
		Object object = null;
		ByteBuffer buffer = ByteBuffer.wrap(bytes);

		// Strings take all the value bytes; fixed-width types read their size directly.
		switch(type) {
			case OBJECT_TYPE_BYTE:
				object = buffer.get();
				break;
			case OBJECT_TYPE_BOOLEAN: 
				byte b = buffer.get();
				// Any byte other than 0x01 decodes as false.
				object = (b == 0x01);
				break;
			case OBJECT_TYPE_CHAR:
				object = buffer.getChar();
				break;
			case OBJECT_TYPE_DOUBLE:
				object = buffer.getDouble();
				break;
			case OBJECT_TYPE_FLOAT:
				object = buffer.getFloat();
				break;
			case OBJECT_TYPE_INT:
				object = buffer.getInt();
				break;
			case OBJECT_TYPE_LONG:
				object = buffer.getLong();
				break;
			case OBJECT_TYPE_SHORT:
				object = buffer.getShort();
				break;
			case OBJECT_TYPE_UINT8:
				object = new UnsignedInt8( (short) (buffer.get() & 0xFF) );
				break;
			case OBJECT_TYPE_UINT16:
				object = new UnsignedInt16( buffer.getShort() & 0xFFFF );
				break;
			case OBJECT_TYPE_UINT32:
				object = new UnsignedInt32( buffer.getInt() & 0xFFFFFFFFL );
				break;
			case OBJECT_TYPE_UINT64:
				object = new UnsignedInt64(UnsignedInt64.valueOf(buffer.getLong()));
				break;
			case OBJECT_TYPE_STRING:
				object = new String(bytes, charset);
				break;
			default:
				break;
		}

		return object;
	}

	public void restore(OmCecMgr cecMgr, int restoreType) throws DirectoryException {
	}

	// Control
	public void setVersion(short version) { this.version = version; }

	// Map
	public Object get(String key) { return data.get(key); }

	public void put(String key, Object value) {
		data.put(key, value);
	}

	// Misc
	private void log(String message) { 
		DirectoryUtil.log("Registry: "+message);
	}

	@Deprecated
	public Object getData(byte section) throws DirectoryException { return null; }

	@Deprecated
	public void setData(byte section, Object data) throws DirectoryException { }

	public boolean equals(Object object) {
		boolean equal = true;
		if (null == object) {
			return false;
		}
		// A Registry never equals a RegistryV1, even though both report the same object and class
		// names.
		if (!(object instanceof RegistryV1)) {
			return false;
		}

		RegistryV1 reg2 = (RegistryV1)object;
		if (data.size() != reg2.data.size()) {
			return false;
		}

		Iterator<String> i = data.keySet().iterator();
		while(i.hasNext()) {
			String key = i.next();
			Object value1 = data.get(key);
			Object value2 = reg2.data.get(key);

			// A key absent from reg2 yields null and counts as a difference. Only the first
			// mismatch is logged.
			if (!value1.equals(value2)) {
				log("equals(): "+key+": "+value1+" != "+value2);
				equal = false;
				break;
			}
		}
		return equal;
	}

	public void remove(String key) {
		data.remove(key);
	}

	public String toString() {
		return "{headerLength="+headerLength+"; nEntries="+data.size()+"; data = "+data+"}";
	}

    /***************************************************************************
     * XML-related methods
     **/

	public StringBuffer toXML(String prefix) {
		StringBuffer sb = new StringBuffer();
		// Header
		sb.append(prefix+ "<object name=\"" + OBJECT_NAME + "\" class=\"" + CLASS_NAME + "\">\n");

		for (Iterator<String> i = data.keySet().iterator(); i.hasNext();) {
			String key = i.next();
			Object value = data.get(key);
			// Both classes emit the same object name and class name, so their XML output cannot be
			// told apart.
			String objectType = value.getClass().getName();
			String strValue = value.toString();
			sb.append(prefix + "\t<item name=\"" + key + "\" type=\"" + objectType + "\">" + strValue + "</item>\n");
		}

		// Trailer
		sb.append(prefix+ "</object>\n");

		return sb;
	}


	/***************************************************************************
     * Map-style helper methods
     **/

	public void clear() {
		data.clear();
	}

}
