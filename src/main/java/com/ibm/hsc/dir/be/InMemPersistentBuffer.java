/*
 * Implements the persistent buffer over a caller-supplied ByteBuffer, with the maximum size fixed
 * at its capacity when constructed. read and write copy bytes at absolute offsets by moving that
 * buffer's shared position; open, close, compact, sync and truncate do nothing.
 */
package com.ibm.hsc.dir.be;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.DirectoryUtil;

import java.nio.ByteBuffer;

public class InMemPersistentBuffer implements MemoryPersistentBuffer {
	private int fileSize;
	private ByteBuffer file;
	
	public InMemPersistentBuffer(ByteBuffer file) {
		this.file = file;
		this.fileSize = file.capacity();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#getMaxFileSize()
	 */
	@Override
	public long getMaxFileSize() throws DirectoryException {
		return fileSize;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#read(int, int)
	 */
	@Override
	public ByteBuffer read(int offset, int length) throws DirectoryException {
		log("read() <--");
		byte [] bytes = new byte [length];
		// An offset past the limit throws IllegalArgumentException, and offset plus length past it
		// throws BufferUnderflowException. For example, after a 42-byte header write at 0, read(0,
		// 26) returns its first 26 bytes in a new big-endian buffer.
		file.position(offset);
		file.get(bytes, 0, length);
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		buf.rewind();
		log("read() -->");
		return buf;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#write(int, java.nio.ByteBuffer)
	 */
	@Override
	public int write(int offset, ByteBuffer buffer) throws DirectoryException {
		file.position(offset);
		// Copies the source's whole backing array by capacity, ignoring its position, and throws
		// BufferOverflowException if offset plus capacity exceeds the limit; the source is rewound
		// and the full capacity returned.
		file.put(buffer.array(), 0, buffer.capacity());
		buffer.rewind();
		return buffer.capacity();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#close()
	 */
	@Override
	public void close() throws DirectoryException {
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#close(short)
	 */
	@Override
	public void close(short fileDispCode) throws DirectoryException {
	}


	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#compact()
	 */
	@Override
	public void compact() throws DirectoryException {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#open()
	 */
	@Override
	public void open() throws DirectoryException {
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#open(short)
	 */
	@Override
	public void open(short fileOpenMode) throws DirectoryException {
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#sync()
	 */
	@Override
	public void sync() throws DirectoryException {
		// nothing to do here.
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#truncate()
	 */
	@Override
	public void truncate() throws DirectoryException {
		// nothing to do here.
	}

	private void log(String string) {
		DirectoryUtil.log("InMemPersistentBuffer." + string);
	}
}
