/*
 * Asks the server to stop a scan in progress on an open file, naming it by file handle. The body
 * after the common header is the 8-byte handle; on the server side, handling the request stops the
 * matching scanner and sends nothing back.
 */
package com.ibm.hsc.filesvr;

public class FsScanInterruptRequestPacket extends FsPacket {

	public FsScanInterruptRequestPacket(FsConnection connection) {
		super(connection, OP_FILE_SCAN_INTERRUPT);
		setRequestPacket();
	}

	public FsScanInterruptRequestPacket(FsConnection connection, long fileHandle) {
		super(connection, OP_FILE_SCAN_INTERRUPT);
		setFileHandle(fileHandle);
		setRequestPacket();
	}

	@Override
	protected void buildData(FsByteStream stream) throws FsException {
		super.buildData(stream);
		if (getOpCode() != OP_FILE_SCAN_INTERRUPT) {
			throw new FsException(INVALID_OP_CODE, getOpCode());
		}

		stream.writeLong(xFileHandle);

	}

	@Override
	protected void parseData(FsByteStream stream) throws FsException {
		super.parseData(stream);

		if (getOpCode() != OP_FILE_SCAN_INTERRUPT) {
			throw new FsException(INVALID_OP_CODE, getOpCode());
		}

		xFileHandle = stream.readLong();
	}

	/**
	 * A handle with no running scan is ignored and still yields no reply.
	 */
	@Override
	public FsPacket getResponsePacket() {
		FsScanner scanner = m_connection.getRunningScan(xFileHandle);
		if (scanner != null) {
			scanner.stopScan();
		}
		// No response is returned for an interrupt request.
		return null;
	}
	
	@Override
	public boolean isValid() {
		return (super.isValid()) && //
				(getOpCode() == OP_FILE_SCAN_INTERRUPT);
	}

	public void setFileHandle(long handle) {
		xFileHandle = handle;
	}

	public long getFileHandle() {
		return xFileHandle;
	}

	/**
	 * Stays 0 when the one-argument constructor is used and no handle is parsed or set.
	 */
	private long xFileHandle = 0L;

}
