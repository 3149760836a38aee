/*
 * A response packet that has no body of its own and carries only what FsPacket holds, such as a
 * return code. buildData and parseData first defer to FsPacket, then check only that the op code
 * is OP_MESSAGE and the packet is in response state. Every constructor fixes the op code to
 * OP_MESSAGE and marks the packet a response; two of them also set the return code.
 */
package com.ibm.hsc.filesvr;

public class FsMessagePacket extends FsPacket {
	public FsMessagePacket(FsConnection connection) {
		super(connection, OP_MESSAGE);
		setResponsePacket();
	}

	public FsMessagePacket(FsConnection connection, int returnCode) {
		super(connection, OP_MESSAGE);
		setResponsePacket();
		setReturnCode(returnCode);
	}

	public FsMessagePacket(FsPacket packet) {
		super(packet, OP_MESSAGE);
		setResponsePacket();
	}

	public FsMessagePacket(FsPacket packet, int returnCode) {
		super(packet, OP_MESSAGE);
		setResponsePacket();
		setReturnCode(returnCode);
	}

	public FsMessagePacket(FsMessagePacket packet) {
		super(packet, OP_MESSAGE);
		setResponsePacket();
	}

	@Override
	protected void buildData(FsByteStream bs) throws FsException {
		super.buildData(bs);
		if (getOpCode() != OP_MESSAGE) { // Not a message packet
			throw new FsException(FsException.INVALID_OP_CODE, getOpCode());
		}
		if (!isResponsePacket()) { // This is a request packet
			throw new FsException(FsException.INVALID_PACKET_STATE);
		}
		return;
	}

	@Override
	protected void parseData(FsByteStream bs) throws FsException {
		super.parseData(bs);
		if (getOpCode() != OP_MESSAGE) { // Not a message packet
			throw new FsException(FsException.INVALID_OP_CODE, getOpCode());
		}
		if (!isResponsePacket()) { // This is a request packet
			throw new FsException(FsException.INVALID_PACKET_STATE);
		}
	}
}
