package com.ibm.hsc.dir.be;

import com.ibm.hsc.common.exceptions.DirectoryException;

import java.nio.ByteBuffer;

/**
 * A store of bytes that the directory keeps its file in: an FSP file or a buffer in memory.
 */
public interface PersistentBuffer {

	void open() throws DirectoryException;

	/** @param fileOpenMode 2 to write */
	void open(short fileOpenMode) throws DirectoryException;

	void close() throws DirectoryException;

	/** @param fileDispCode 1 to keep what was written, 255 to discard it */
	void close(short fileDispCode) throws DirectoryException;

	ByteBuffer read(int offset, int length) throws DirectoryException;

	/** @return the number of bytes written */
	int write(int offset, ByteBuffer buffer) throws DirectoryException;

	long getMaxFileSize() throws DirectoryException;

	void sync() throws DirectoryException;

	void compact() throws DirectoryException;

	void truncate() throws DirectoryException;
}
