/*
 * Serializes and parses the request half of a file read. The superclass writes a header, then this
 * class writes the file action, the read length and the offset. Depending on the action, either an
 * open file handle follows, or a file type plus a length-prefixed UTF-8 name. buildData and
 * parseData use the same field order and the same checks, so a packet built on one side parses on
 * the other. Every constructor marks the packet as a request after the superclass sets the fields,
 * and both build and parse reject a packet in response state.
 */
package com.ibm.hsc.filesvr;

import java.nio.charset.StandardCharsets;

public class FsFileReadRequestPacket extends FsFileReadPacket {
	public FsFileReadRequestPacket(FsConnection connection) {
		super(connection);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsConnection connection, long readOffset,
			int readLength, long fileHandle) {
		super(connection, readOffset, readLength, fileHandle);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsConnection connection, long readOffset,
			int readLength, int fileAction, long fileHandle) {
		super(connection, readOffset, readLength, fileAction, fileHandle);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsConnection connection, long readOffset,
			int readLength, int fileAction, int fileType, String fileName) {
		super(connection, readOffset, readLength, fileAction, fileType, fileName);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsPacket packet) {
		super(packet);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsPacket packet, long readOffset,
			int readLength, long fileHandle) {
		super(packet, readOffset, readLength, fileHandle);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsPacket packet, long readOffset,
			int readLength, int fileAction, long fileHandle) {
		super(packet, readOffset, readLength, fileAction, fileHandle);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsPacket packet, long readOffset,
			int readLength, int fileAction, int fileType, String fileName) {
		super(packet, readOffset, readLength, fileAction, fileType, fileName);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsFileReadPacket packet) throws FsException {
		super(packet);
		setRequestPacket();
	}

	public FsFileReadRequestPacket(FsFileReadRequestPacket packet)
			throws FsException {
		super(packet);
		setRequestPacket();
	}

	/**
	 * Writes the body after the superclass header; the field order here must match parseData
	 * exactly, because the stream carries no tags to tell fields apart.
	 */
	@Override
	protected void buildData(FsByteStream bs) throws FsException {
		super.buildData(bs);
		if (!isRequestPacket()) { // This is a response packet
			throw new FsException(FsException.INVALID_PACKET_STATE);
		}
		bs.writeInt(m_fileAction);
		bs.writeInt(m_readLength);
		bs.writeLong(m_readOffset);
		// Read-only actions reuse a handle from an earlier open, while open actions name the file
		// instead; any other action value fails with INVALID_FILE_ACTION after action, length and
		// offset are already in the stream.
		switch (m_fileAction) {
		case FILE_READ:
		case FILE_READ_CLOSE:
		case FILE_RAW_READ:
		case FILE_RAW_READ_CLOSE:
			bs.writeLong(m_fileHandle);
			break;
		case FILE_OPEN_READ:
		case FILE_OPEN_READ_CLOSE:
		case FILE_OPEN_RAW_READ:
		case FILE_OPEN_RAW_READ_CLOSE:
			if (m_fileName == null || m_fileName.length() == 0) {
				throw new FsException(FsException.INVALID_FILE_NAME);
			}
			// Only the seven dump file type constants from FsConnection pass; any other value
			// raises INVALID_FILE_TYPE carrying that value.
			if ((m_fileType != FsConnection.ANY_DUMP_FILE)
					&& (m_fileType != FsConnection.SYSTEM_DUMP_FILE)
					&& (m_fileType != FsConnection.FSP_DUMP_FILE)
					&& (m_fileType != FsConnection.LOG_DUMP_FILE)
					&& (m_fileType != FsConnection.RESOURCE_DUMP_FILE)
					&& (m_fileType != FsConnection.ADJUNCT_DUMP_FILE)
					&& (m_fileType != FsConnection.HARDWARE_UNIT_DUMP_FILE)) {
				throw new FsException(FsException.INVALID_FILE_TYPE, m_fileType);
			}
			bs.writeInt(m_fileType);
			// The prefix is the UTF-8 byte count, not the char count, so a name like "dümp" is
			// prefixed with 5 though length() is 4; parseData reads this prefix to know how many
			// bytes to consume.
			bs.writeLong(m_fileName.getBytes(StandardCharsets.UTF_8).length);
			bs.writeString(m_fileName);
			break;
		default:
			throw new FsException(FsException.INVALID_FILE_ACTION);
		}
	}

	/**
	 * Builds the reply by passing this request to the FsFileReadResponsePacket constructor, which
	 * marks the new packet as a response.
	 */
	@Override
	public FsPacket getResponsePacket() {
		return new FsFileReadResponsePacket(this);
	}

	@Override
	protected void parseData(FsByteStream bs) throws FsException {
		super.parseData(bs);
		if (!isRequestPacket()) { // This is a response packet
			throw new FsException(FsException.INVALID_PACKET_STATE);
		}

		// Fields are read in the order buildData wrote them; the action must be known first so the
		// switch can tell whether a handle or a type and name follow.
		m_fileAction = bs.readInt();
		m_readLength = bs.readInt();
		m_readOffset = bs.readLong();

		switch (m_fileAction) {
		case FILE_READ:
		case FILE_READ_CLOSE:
		case FILE_RAW_READ:
		case FILE_RAW_READ_CLOSE:
			m_fileHandle = bs.readLong();
			break;
		case FILE_OPEN_READ:
		case FILE_OPEN_READ_CLOSE:
		case FILE_OPEN_RAW_READ:
		case FILE_OPEN_RAW_READ_CLOSE:
			m_fileType = bs.readInt();
			// The name length travels as a long but is narrowed to int before readString uses it
			// as the byte count.
			int fileNameLength = (int) bs.readLong();
			m_fileName = bs.readString(fileNameLength);
			// The same name and type checks as buildData run after reading, so a malformed request
			// fails during parsing.
			if (m_fileName == null || m_fileName.length() == 0) {
				throw new FsException(FsException.INVALID_FILE_NAME);
			}
			if ((m_fileType != FsConnection.ANY_DUMP_FILE)
					&& (m_fileType != FsConnection.SYSTEM_DUMP_FILE)
					&& (m_fileType != FsConnection.FSP_DUMP_FILE)
					&& (m_fileType != FsConnection.LOG_DUMP_FILE)
					&& (m_fileType != FsConnection.RESOURCE_DUMP_FILE)
					&& (m_fileType != FsConnection.ADJUNCT_DUMP_FILE)
					&& (m_fileType != FsConnection.HARDWARE_UNIT_DUMP_FILE)) {
				throw new FsException(FsException.INVALID_FILE_TYPE, m_fileType);
			}
			break;
		default:
			throw new FsException(FsException.INVALID_FILE_ACTION);
		}
	}
}
