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
}
