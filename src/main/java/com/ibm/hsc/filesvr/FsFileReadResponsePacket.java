/*
 * Builds and parses the server's answer to a file read. On the sending side, buildData may first
 * open the file, then finds the RandomAccessFile through the connection and clamps the range to
 * the file length. It reads either raw bytes or, for a ".gz" file not read raw, decompressed
 * bytes. It then closes the handle if the action asks and writes the action, byte count, optional
 * handle and data. parseData turns that layout back into m_readBuffer, which getReadBytes returns;
 * closePending ensures a file opened here for an open-and-close action is closed even when an
 * error cuts the read short.
 */
package com.ibm.hsc.filesvr;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.GZIPInputStream;

public class FsFileReadResponsePacket extends FsFileReadPacket {
	public FsFileReadResponsePacket(FsConnection connection) {
		super(connection);
		setRequestPacket();
	}

	public FsFileReadResponsePacket(FsConnection connection, long readOffset,
			int readLength, long fileHandle) {
		super(connection, readOffset, readLength, fileHandle);
		setRequestPacket();
	}

	public FsFileReadResponsePacket(FsConnection connection, long readOffset,
			int readLength, int fileAction, long fileHandle) {
		super(connection, readOffset, readLength, fileAction, fileHandle);
		setRequestPacket();
	}

	public FsFileReadResponsePacket(FsConnection connection, long readOffset,
			int readLength, int fileAction, int fileType, String fileName) {
		super(connection, readOffset, readLength, fileAction, fileType, fileName);
		setRequestPacket();
	}

	public FsFileReadResponsePacket(FsPacket packet) {
		super(packet);
		setRequestPacket();
	}

	public FsFileReadResponsePacket(FsPacket packet, long readOffset,
			int readLength, long fileHandle) {
		super(packet, readOffset, readLength, fileHandle);
		setRequestPacket();
	}

	public FsFileReadResponsePacket(FsPacket packet, long readOffset,
			int readLength, int fileAction, long fileHandle) {
		super(packet, readOffset, readLength, fileAction, fileHandle);
		setRequestPacket();
	}

	public FsFileReadResponsePacket(FsPacket packet, long readOffset,
			int readLength, int fileAction, int fileType, String fileName) {
		super(packet, readOffset, readLength, fileAction, fileType, fileName);
		setRequestPacket();
	}

	/**
	 * These two constructors mark the packet as a response, the state buildData and parseData
	 * require before doing anything else.
	 */
	public FsFileReadResponsePacket(FsFileReadPacket packet) {
		super(packet);
		setResponsePacket();
	}

	public FsFileReadResponsePacket(FsFileReadRequestPacket requestPacket) {
		super(requestPacket);
		setResponsePacket();
	}

	@Override
	protected void buildData(FsByteStream bs) throws FsException {
		super.buildData(bs);
		if (!isResponsePacket()) { // This is a request packet
			throw new FsException(FsException.INVALID_PACKET_STATE);
		}
		FileInputStream fis;
		long fileLen = 0;
		boolean closePending = false;
		try {
			// The action is tested as bit flags: the FILE_OPEN_READ bit opens the file by type and
			// name first, and the FILE_READ_CLOSE bit then arms closePending so the finally block
			// closes a handle opened here if anything below throws.
			if ((m_fileAction & FILE_OPEN_READ) != 0) {
				boolean write = true;
				m_fileHandle = m_connection.openFile(m_fileType, m_fileName,
						write);
				closePending = (m_fileAction & FILE_READ_CLOSE) != 0;
			}
			RandomAccessFile raf = m_connection.getOpenFile(m_fileHandle);
			if (raf == null) {
				throw new FsException(FsException.FILE_NOT_FOUND);
			}
			fileLen = raf.length();
			boolean gzipFile = false;
			// When the FILE_RAW_READ bit is clear, the file name decides whether the data is gzip;
			// for handle-only reads the name is first fetched from the connection.
			if ((m_fileAction & FILE_RAW_READ) == 0) {
				if (m_fileName == null) {
					m_fileName = m_connection.getOpenFileName(m_fileHandle);
				}
				if (m_fileName.endsWith(".gz")) {
					gzipFile = true;
					// The uncompressed size may be encoded between ".raw" and ".gz"
					int rIndex = m_fileName.indexOf(".raw");
					// Example: "dump.raw1048576.gz" yields "1048576", so the range is checked
					// against the uncompressed size instead of raf.length(); if that text is not a
					// number, the compressed length stays in force.
					if (rIndex > 0) {
						String fSize = m_fileName.substring(
								rIndex + ".raw".length(), m_fileName.length()
										- ".gz".length());

						try {
							fileLen = Long.parseLong(fSize);
						} catch (NumberFormatException e) {
							System.out
									.println("Couldn't extract raw file size from "
											+ fSize
											+ " portion of "
											+ m_fileName + ": " + e.getMessage());
						}
					}
				}
			}

			// Offsets at or past the end are rejected, and a range running past the end is
			// shortened: offset 100, length 500, file length 400 gives length 300.
			if (fileLen <= m_readOffset) {
				throw new FsException(FsException.INVALID_OFFSET, m_readOffset, fileLen);
			}
			if (m_readOffset + m_readLength > fileLen) {
				m_readLength = (int) (fileLen - m_readOffset);
			}
			// A negative requested length is never clamped, since offset plus length then stays
			// below the file length, so it is rejected here before the buffer is allocated.
			if (m_readLength < 0) {
				throw new FsException(FsException.INVALID_LENGTH, m_readLength);
			}
			m_readBuffer = new byte[m_readLength];
			if (!gzipFile) {
				raf.seek(m_readOffset);
				raf.read(m_readBuffer);
			} else {
				// Skipping in a gzip stream means decompressing every byte before the offset, so
				// gzip reads only start at offsets below 10000.
				final int MAX_GZIP_OFFSET = 10000; // Preset offset limit for a
													// gzipped file
				if (m_readOffset >= MAX_GZIP_OFFSET) { // want to skip within a
														// huge gzip file?
					throw new FsException(FsException.IO_FAILURE);
				}
				// The gzip data is reread by path under FsSystem.getFilePath() rather than through
				// the handle; the canonical-path check rejects names such as "../x.gz" that
				// resolve outside that directory.
				String fName = FsSystem.getFilePath() + "/" + m_fileName;
				if (!isWithinDirectory(new File(FsSystem.getFilePath() + "/"),
						new File(fName))) {
					throw new FsException(FsException.IO_FAILURE);
				}
				fis = new FileInputStream(fName);
				GZIPInputStream is = null;
				try {
					is = new GZIPInputStream(fis);
					long skipped = is.skip(m_readOffset);
					if (skipped == m_readOffset) {
						// A single read may return fewer bytes than requested
						int total = 0;
						// Fills the buffer chunk by chunk, stopping early if the stream ends.
						while (total < m_readBuffer.length) {
							int count = is.read(m_readBuffer, total,
									m_readBuffer.length - total);
							if (count < 0) {
								break;
							}
							total += count;
						}
					}
				} catch (IOException e) {
					System.out.println("Couldn't read " + m_readLength
							+ " bytes from offset " + m_readOffset + " of "
							+ m_fileName + ": " + e.getMessage());
					throw new FsException(FsException.IO_FAILURE, e);
				} finally {
					if (is != null) {
						is.close();
					}
					fis.close();
				}
			}
			// Clearing closePending before this close keeps the finally block from closing the
			// same handle a second time.
			if ((m_fileAction & FILE_READ_CLOSE) != 0) {
				closePending = false;
				m_connection.closeFile(m_fileHandle);
			}
			bs.writeInt(m_fileAction);
			bs.writeInt(m_readBuffer.length);
			// Only the open-and-keep actions return the new handle, which later reads need;
			// actions that reused a handle or closed the file send none.
			switch (m_fileAction) {
			case FILE_READ:
			case FILE_READ_CLOSE:
			case FILE_OPEN_READ_CLOSE:
			case FILE_RAW_READ:
			case FILE_RAW_READ_CLOSE:
			case FILE_OPEN_RAW_READ_CLOSE:
				break;
			case FILE_OPEN_READ:
			case FILE_OPEN_RAW_READ:
				bs.writeLong(m_fileHandle);
				break;
			default:
				throw new FsException(FsException.INVALID_FILE_ACTION);
			}
			bs.writeBytes(m_readBuffer);
		} catch (IOException e) {
			m_connection.trace("FsFileReadResponse.buildData: Exception caught", e);
			throw new FsException(FsException.IO_FAILURE);
		} finally {
			// Runs only when an open-and-close action opened the file here and failed before
			// reaching its own close.
			if (closePending) {
				try {
					m_connection.closeFile(m_fileHandle);
				} catch (Exception ce) {
					// keep the original exception
				}
			}
		}
	}

	/**
	 * Mirrors buildData's layout: action, byte count, a handle only for FILE_OPEN_READ and
	 * FILE_OPEN_RAW_READ, then the data. The count is checked against the bytes still available,
	 * so a truncated packet raises INVALID_PACKET_LENGTH rather than yielding a short buffer.
	 */
	@Override
	protected void parseData(FsByteStream bs) throws FsException {
		super.parseData(bs);
		if (!isResponsePacket()) { // This is a request packet
			throw new FsException(FsException.INVALID_PACKET_STATE);
		}
		m_fileAction = bs.readInt();
		m_readLength = bs.readInt();
		if (m_readLength < 0) {
			throw new FsException(FsException.INVALID_LENGTH, m_readLength);
		}
		switch (m_fileAction) {
		case FILE_READ:
		case FILE_READ_CLOSE:
		case FILE_OPEN_READ_CLOSE:
		case FILE_RAW_READ:
		case FILE_RAW_READ_CLOSE:
		case FILE_OPEN_RAW_READ_CLOSE:
			break;
		case FILE_OPEN_READ:
		case FILE_OPEN_RAW_READ:
			m_fileHandle = bs.readLong();
			break;
		default:
			throw new FsException(FsException.INVALID_FILE_ACTION, m_fileAction);
		}
		if (m_readLength <= bs.available()) {
			m_readBuffer = new byte[m_readLength];
			bs.readBytes(m_readBuffer);
		} else {
			throw new FsException(FsException.INVALID_PACKET_LENGTH);
		}
	}

	/**
	 * Returns the internal array itself, which is null until buildData or parseData has filled it.
	 */
	public byte[] getReadBytes() {
		return m_readBuffer;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links; the appended separator stops a sibling such
	 * as "/files2" from matching "/files".
	 */
	private static boolean isWithinDirectory(File dir, File file)
			throws IOException {
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath += File.separator;
		}
		return file.getCanonicalPath().startsWith(dirPath);
	}

	/**
	 * Holds the bytes read on the server or parsed on the client; its length, not m_readLength, is
	 * the count buildData writes.
	 */
	protected byte[] m_readBuffer = null;
}
