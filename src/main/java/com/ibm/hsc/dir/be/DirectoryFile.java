package com.ibm.hsc.dir.be;

import com.ibm.hsc.common.exceptions.DirectoryException;
import com.ibm.hsc.dir.fe.DirectoryUtil;

import java.nio.ByteBuffer;

/**
 *
 * DirectoryFile is a wrapper for PersistentBuffer that delegates every call to the wrapped buffer and logs writes.
 *
 */
public class DirectoryFile implements PersistentBuffer {
	private PersistentBuffer persistentBuffer = null;

	/**
	 * pb is stored as given; a null one fails only on the first delegated call.
	 */
	public DirectoryFile(PersistentBuffer pb) throws DirectoryException {
		this.persistentBuffer = pb;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#close()
	 */
	@Override
	public void close() throws DirectoryException {
		persistentBuffer.close();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#close(short)
	 */
	@Override
	public void close(short fileDispCode) throws DirectoryException {
		persistentBuffer.close(fileDispCode);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#compact()
	 */
	@Override
	public void compact() throws DirectoryException {
		persistentBuffer.compact();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#getMaxFileSize()
	 */
	@Override
	public long getMaxFileSize() throws DirectoryException {
		return persistentBuffer.getMaxFileSize();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#open()
	 */
	@Override
	public void open() throws DirectoryException {
		persistentBuffer.open();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#open(short)
	 */
	@Override
	public void open(short fileOpenMode) throws DirectoryException {
		persistentBuffer.open(fileOpenMode);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#read(int, int)
	 */
	@Override
	public ByteBuffer read(int offset, int length) throws DirectoryException {
		// Returns the wrapped buffer's result as is, including its byte order.
		return persistentBuffer.read(offset, length);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#sync()
	 */
	@Override
	public void sync() throws DirectoryException {
		persistentBuffer.sync();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#truncate()
	 */
	@Override
	public void truncate() throws DirectoryException {
		persistentBuffer.truncate();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hsc.dir.be.PersistentBuffer#write(int, java.nio.ByteBuffer)
	 */
	@Override
	public int write(int offset, ByteBuffer buffer) throws DirectoryException {
		// Only writes are logged, and with the buffer's capacity rather than its remaining bytes;
		// the wrapped buffer decides how many bytes are written and returns that count.
		log("write(" + offset + ", " + buffer.capacity() + "): Enter");
		return persistentBuffer.write(offset, buffer);
	}

	private void log(String string) {
		DirectoryUtil.log("DirectoryFile." + string);
	}
}
