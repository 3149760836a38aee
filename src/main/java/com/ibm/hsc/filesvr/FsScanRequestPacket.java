/*
 * Carries a search for a byte string in an open file and, on the server, starts that search. After
 * the parent's header and handle, the body is a 4-byte data length, the data, then tagged filter
 * options. getResponsePacket checks in turn for an already running scan, an unopened handle and a
 * gzip-compressed file, replying at once with the matching error code; otherwise it starts a
 * scanner thread and returns null.
 */
package com.ibm.hsc.filesvr;

import java.io.IOException;
import java.io.RandomAccessFile;

public class FsScanRequestPacket extends FsScanPacket {

	public FsScanRequestPacket(FsConnection connection) {
		super(connection);
		xScanData = null;
		setRequestPacket();
	}

	public FsScanRequestPacket(FsPacket packet) {
		super(packet);
		xScanData = null;
		setRequestPacket();
	}

	public FsScanRequestPacket(FsScanPacket packet) {
		super(packet);
		xScanData = null;
		setRequestPacket();
	}

	public FsScanRequestPacket(FsScanRequestPacket packet) {
		super(packet);
		xScanData = null;
		setRequestPacket();
	}

	public byte[] getScanData() {
		return xScanData;
	}

	public FsScanFilter getScanFilter() {
		return xScanFilter;
	}

	public void setScanData(byte[] data) {
		xScanData = data;
	}

	public void setScanFilter(FsScanFilter filter) {
		xScanFilter = filter;
	}

	public FsPacket getResponsePacket() {
		long handle = getFileHandle();
		RandomAccessFile file = null;
		if (m_connection.getRunningScan(getFileHandle()) != null) {
			m_connection.trace("scan request packet - scan already running");
			FsScanResponsePacket responsePacket = new FsScanResponsePacket(this);
			responsePacket.setReturnCode(SCAN_ALREADY_RUNNING);
			return responsePacket;
		} else if ((file = m_connection.getOpenFile(handle)) == null) {
			m_connection.trace("scan request packet - file not open");
			FsScanResponsePacket responsePacket = new FsScanResponsePacket(this);
			responsePacket.setReturnCode(FILE_NOT_OPEN);
			return responsePacket;
		} else {
			// The first two bytes are compared with the gzip magic number; a file shorter than two
			// bytes leaves zeros in the array, which do not match.
			byte[] gzipHeader = new byte[2];
			try {
				file.seek(0L);
				file.read(gzipHeader);
			} catch (IOException ioe) {
				m_connection
						.trace("IOException caught while reading from the file.");
				FsScanResponsePacket responsePacket = new FsScanResponsePacket(
						this);
				responsePacket.setReturnCode(IO_FAILURE);
				return responsePacket;
			}
			if (gzipHeader[0] == (byte) 0x1f && gzipHeader[1] == (byte) 0x8b) {
				m_connection.trace("scan request packet - file compressed");
				FsScanResponsePacket responsePacket = new FsScanResponsePacket(
						this);
				responsePacket.setReturnCode(FILE_COMPRESSED);
				return responsePacket;
			}
			try {
				FsScanner scanner = new FsScanner(m_connection, this);
				// Registering before start means an interrupt for this handle, or a second scan
				// request, finds this scanner as soon as its thread can run.
				m_connection.saveRunningScan(getFileHandle(), scanner);
				m_connection.trace("scan request packet - starting scan thread");
				scanner.start();
			} catch (Exception e) {
				FsScanResponsePacket responsePacket = new FsScanResponsePacket(
						this);
				responsePacket.setReturnCode(ERROR_CREATING_SCAN_TASK);
				return responsePacket;
			}

			// The scan runs in its own thread, so no response is returned
			// here.
			return null;
		}

	}

	@Override
	protected void buildData(FsByteStream stream) throws FsException {
		super.buildData(stream);

		// A packet flagged as a response cannot be built as a request; the thrown exception
		// becomes a message packet in build, which otherwise patches this variable body length
		// into the header.
		if (isRequestPacket()) {
			stream.writeInt(xScanData.length);
			stream.writeBytes(xScanData);
			// Value options are a tag byte plus an 8-byte long, switch options a lone tag byte;
			// for example an offset of 100 with backward scanning adds 1 + 8 + 1 = 10 bytes.
			if (xScanFilter.isFileOffsetSet()) {
				stream.writeByte(FsScanOffsetSet);
				stream.writeLong(xScanFilter.getFileOffset());
			}
			if (xScanFilter.isScanSizeSet()) {
				stream.writeByte(FsScanSizeSet);
				stream.writeLong(xScanFilter.getScanSize());
			}
			if (xScanFilter.isTimeOuttSet()) {
				stream.writeByte(FsScanTimeOutSet);
				stream.writeLong(xScanFilter.getTimeoutSeconds());
			}
			if (xScanFilter.isScanBackwardSet()) {
				stream.writeByte(FsScanBackwardsSet);
			}
			if (xScanFilter.isFileWrapSet()) {
				stream.writeByte(FsScanFileWrapSet);
			}
			if (xScanFilter.isIgnoreAsciiCaseSet()) {
				stream.writeByte(FsScanIgnoreAsciiCaseSet);
			}
		} else {
			throw new FsException(INVALID_PACKET_STATE);
		}
	}

	@Override
	protected void parseData(FsByteStream stream) throws FsException {
		super.parseData(stream);

		if (isRequestPacket()) {
			int scanlength = stream.readInt();
			// Rejects a negative length or one larger than the bytes left before any array is
			// allocated; for example a length of 12 with 10 bytes remaining throws INVALID_LENGTH.
			if (scanlength < 0 || scanlength > stream.available()) {
				throw new FsException(INVALID_LENGTH, scanlength);
			}
			xScanData = new byte[scanlength];
			stream.readBytes(xScanData);
			// Options are read until the stream is exhausted, so their order on the wire does not
			// matter; a tag byte outside 1 to 6 is consumed and ignored.
			while (stream.available() > 0) {
				byte fieldType = stream.readByte();
				switch (fieldType) {
				case FsScanOffsetSet:
					xScanFilter.setFileOffset(stream.readLong());
					break;
				case FsScanSizeSet:
					xScanFilter.setScanSize(stream.readLong());
					break;
				case FsScanTimeOutSet:
					xScanFilter.setTimeOutSeconds(stream.readLong());
					break;
				case FsScanBackwardsSet:
					xScanFilter.setScanBackwards();
					break;
				case FsScanFileWrapSet:
					xScanFilter.setFileWrap();
					break;
				case FsScanIgnoreAsciiCaseSet:
					xScanFilter.setIgnoreAsciiCase();
					break;
				default:
					break;
				}
			}
		} else {
			throw new FsException(INVALID_PACKET_STATE);
		}
	}

	private byte[] xScanData;
	private FsScanFilter xScanFilter = new FsScanFilter();

}
