/*
 * Reports the outcome of a scan: after the header and handle come a 1-byte scan result code and an
 * 8-byte match offset. Building it requires that the handle still name an open, uncompressed file.
 */
package com.ibm.hsc.filesvr;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FsScanResponsePacket extends FsScanPacket {
	public FsScanResponsePacket(FsConnection connection) {
		super(connection);
	}

	public FsScanResponsePacket(FsScanRequestPacket packet) {
		super(packet);
		setResponsePacket();
		// The parent copy constructor copies only the common header, so the handle is set here.
		setFileHandle(packet.getFileHandle());
	}

	public byte getScanReturnCode() {
		return xReturnCode;
	}

	public long getMatchOffset() {
		return xMatchOffset;
	}

	public void setScanReturnCode(byte rc) {
		xReturnCode = rc;
	}

	public void setMatchOffset(long offset) {
		xMatchOffset = offset;
	}

	@Override
	protected void buildData(FsByteStream stream) throws FsException {
		super.buildData(stream);

		// Only packets flagged as responses can be built or parsed; a request-flagged one throws
		// INVALID_PACKET_STATE.
		if (isResponsePacket()) {
			RandomAccessFile file = m_connection.getOpenFile(getFileHandle());
			if (file == null) {
				throw new FsException(FILE_NOT_OPEN, getFileHandle());
			} else {
				byte[] gzipHeader = new byte[2];
				try {
					file.seek(0L);
					file.read(gzipHeader);
				} catch (IOException e) {
					throw new FsException(IO_FAILURE, getFileHandle());
				}
				if (gzipHeader[0] == (byte) 0x1f
						&& gzipHeader[1] == (byte) 0x8b) {
					throw new FsException(FILE_COMPRESSED, getFileHandle());
				}
			}

			stream.writeByte(xReturnCode);
			stream.writeLong(xMatchOffset);
		} else {
			throw new FsException(INVALID_PACKET_STATE);
		}
	}

	@Override
	protected void parseData(FsByteStream stream) throws FsException {
		super.parseData(stream);

		if (isResponsePacket()) {
			xReturnCode = stream.readByte();
			xMatchOffset = stream.readLong();
		} else {
			throw new FsException(INVALID_PACKET_STATE);
		}
	}

	/**
	 * Starts as RcEndOfScanData until a result is set.
	 */
	private byte xReturnCode = 1;
	private long xMatchOffset = 0L;
}
