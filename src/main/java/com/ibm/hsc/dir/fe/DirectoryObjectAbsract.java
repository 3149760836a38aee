package com.ibm.hsc.dir.fe;

import com.ibm.hsc.common.exceptions.DirectoryException;

import java.nio.ByteBuffer;

/**
 * The base of the directory objects: their version, and reading their strings.
 */
public abstract class DirectoryObjectAbsract implements DirectoryObject {

	protected short version = 0;

	public short getVersion() {
		return version;
	}

	public void setVersion(short version) {
		this.version = version;
	}

	/** A string of the buffer after its 2-byte length (DirectoryUtil). */
	protected static String getShortString(ByteBuffer buffer) throws DirectoryException {
		return DirectoryUtil.getShortString(buffer);
	}

	/** The bytes of a serializable value (Java serialization), for the objects kept whole. */
	protected static ByteBuffer toBytes(java.io.Serializable value) throws DirectoryException {
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
			return ByteBuffer.wrap(bytes.toByteArray());
		} catch (java.io.IOException e) {
			throw new DirectoryException("INVALID_OBJECT_DATA", null, e);
		}
	}

	/** The value whose bytes (toBytes) the buffer holds from its position on. */
	protected static Object fromBytes(ByteBuffer buffer) throws DirectoryException {
		byte[] bytes = new byte[buffer.remaining()];
		buffer.get(bytes);
		try {
			return new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes)).readObject();
		} catch (Exception e) {
			throw new DirectoryException("INVALID_OBJECT_DATA", null, e);
		}
	}
}
