/*
 * A table-of-contents record pairing a short section id with an int section offset, six bytes when
 * serialized.
 */
package com.ibm.hsc.dir.be;

import java.nio.ByteBuffer;

public class FileTableEntry {
	private short sectionId;
	private int sectionOffset;
	
	/**
	 * Consumes six bytes from the buffer's current position in the buffer's own byte order.
	 */
	public FileTableEntry(ByteBuffer buffer) {
		readBytes(buffer);
	}
	
	public FileTableEntry(short sectionId, int sectionOffset) {
		this.sectionId = sectionId;
		this.sectionOffset = sectionOffset;
	}
	
	public FileTableEntry() {
	}

	public short getSectionId() { 
		return sectionId; 
	}
	
	public int getSectionOffset() { 
		return sectionOffset; 
	}
	
	public void setSectionId(short id) {
		this.sectionId = id;
	}
	
	public void setSectionOffset(int offset) {
		sectionOffset = offset;
	}
	
	private void readBytes(ByteBuffer buffer) {
		sectionId = buffer.getShort(); 
		sectionOffset = buffer.getInt();
	}
	
	public static int getSize() {
		return 6;
	}

	/**
	 * Uses ByteBuffer's default big-endian order, not the header's little-endian order, and leaves
	 * the position at the end.
	 */
	public ByteBuffer getBytes() {
		ByteBuffer buffer = ByteBuffer.allocate(getSize());						
		buffer.putShort(sectionId);
		buffer.putInt(sectionOffset);
		return buffer;
	}

	@Override
	public String toString() {
		return "FileTableEntry{" + sectionId + ", " + sectionOffset + "}";
	}
}
