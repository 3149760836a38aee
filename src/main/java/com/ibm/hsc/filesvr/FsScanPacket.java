package com.ibm.hsc.filesvr;

/**
 * Body starts with the 8-byte file handle. The handle defaults to -1 until it is set.
 */
public class FsScanPacket extends FsPacket {

	public FsScanPacket(FsConnection connection) {
		super(connection, OP_FILE_SCAN);
	}

	public FsScanPacket(FsConnection connection, long fileHandle) {
		super(connection, OP_FILE_SCAN);
		setFileHandle(fileHandle);
	}

	/**
	 * Copies the other packet's header, including its op code. buildData and parseData then reject
	 * it unless that op code is OP_FILE_SCAN.
	 */
	protected FsScanPacket(FsPacket packet) {
		super(packet);
	}

	protected FsScanPacket(FsPacket packet, long fileHandle) {
		super(packet);
		setFileHandle(fileHandle);
	}

	@Override
	protected void buildData(FsByteStream stream) throws FsException {
		super.buildData(stream);
		if (getOpCode() != OP_FILE_SCAN) {
			throw new FsException(INVALID_OP_CODE, getOpCode());
		}

		stream.writeLong(xFileHandle);
	}

	@Override
	protected void parseData(FsByteStream stream) throws FsException {
		super.parseData(stream);

		if (getOpCode() != OP_FILE_SCAN) {
			throw new FsException(INVALID_OP_CODE, getOpCode());
		}
		xFileHandle = stream.readLong();
	}

	@Override
	public boolean isValid() {
		return (super.isValid()) && //
				(getOpCode() == OP_FILE_SCAN);
	}

	public void setFileHandle(long handle) {
		xFileHandle = handle;
	}

	public long getFileHandle() {
		return xFileHandle;
	}

	private long xFileHandle = -1L;

	/**
	 * Indicates that a match on the search data string was found.
	 */
	public static final byte RcMatchFound = 0x00;

	/**
	 * Indicates that the end of the scan data was reached before locating the
	 * data string.
	 */
	public static final byte RcEndOfScanData = 0x01;

	/**
	 * Indicates that the scan was terminated prior to either finding the
	 * search data string or reaching the end of the scan data.
	 */
	public static final byte RcScanTerminated = 0x02;

	public static final byte RcTerminate = 0x03;

	public static final byte RcNoTerminate = 0x04;

	public static final byte RcInvalidFileOffset = 0x05;

	/**
	 * Option tags in a scan request. Each is one byte. Tags 1 to 3 are followed by an 8-byte long,
	 * and tags 4 to 6 stand alone.
	 */
	protected static final byte FsScanOffsetSet = 0x01;
	protected static final byte FsScanSizeSet = 0x02;
	protected static final byte FsScanTimeOutSet = 0x03;
	protected static final byte FsScanBackwardsSet = 0x04;
	protected static final byte FsScanFileWrapSet = 0x05;
	protected static final byte FsScanIgnoreAsciiCaseSet = 0x06;

}
