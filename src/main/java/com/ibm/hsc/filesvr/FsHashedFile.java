package com.ibm.hsc.filesvr;

import java.io.RandomAccessFile;

/**
 * Holds an open RandomAccessFile together with the name it was opened under; both are set once in
 * the constructor and only read afterwards.
 */
public class FsHashedFile {
	public FsHashedFile(String fileName, RandomAccessFile randomAcessFile) {
		m_fileName = fileName;
		m_randomAcessFile = randomAcessFile;
	}

	public String getFileName() {
		return m_fileName;
	}

	public RandomAccessFile getRandomAccessFile() {
		return m_randomAcessFile;
	}

	private String m_fileName;
	private RandomAccessFile m_randomAcessFile;
}
