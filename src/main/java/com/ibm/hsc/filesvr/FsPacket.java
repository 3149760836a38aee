package com.ibm.hsc.filesvr;

/**
 * <p>
 * <h1>FsPacket</h1>
 * </p>
 * <p>
 * Packet from which other packets are derived.
 * </p>
 */

public class FsPacket {

	/**
	 * Leaves every header field at its default (signature, current feature code, header length,
	 * response, no-op, success) and sets only the connection.
	 */
	public FsPacket(FsConnection connection) {
		m_connection = connection;
	}

	/**
	 * Same defaults as the public constructor, except for the op code.
	 */
	protected FsPacket(FsConnection connection, int opCode) {
		m_connection = connection;
		m_opCode = opCode;
	}

	/**
	 * Copies every header field, including the request/response flag and the stored length. A null
	 * packet leaves all defaults, including a null connection.
	 */
	protected FsPacket(FsPacket packet) {
		if (packet != null) {
			m_connection = packet.m_connection;
			m_signature = packet.m_signature;
			m_featureCode = packet.m_featureCode;
			m_length = packet.m_length;
			m_responsePacket = packet.m_responsePacket;
			m_opCode = packet.m_opCode;
			m_returnCode = packet.m_returnCode;
		}
	}

	/**
	 * Copies the header like the constructor above but always takes the given op code, even when
	 * the packet is null.
	 */
	protected FsPacket(FsPacket packet, int opCode) {
		if (packet != null) {
			m_connection = packet.m_connection;
			m_signature = packet.m_signature;
			m_featureCode = packet.m_featureCode;
			m_length = packet.m_length;
			m_responsePacket = packet.m_responsePacket;
			m_returnCode = packet.m_returnCode;
		}
		m_opCode = opCode;
	}

	/**
	 * Build a packet
	 * 
	 * @return If no exception occurs, null is returned and the packet is
	 *         successfully built. Otherwise, a packet containing the error
	 *         message is returned and the packet is not built.
	 */
	public FsPacket build(FsByteStream stream) {
		FsPacket packet = null;

		try {
			// Build the packet data.
			buildData(stream);

			// Set the packet length.
			int length = stream.getPosition();
			// Patches the length field in place: seek to its offset, overwrite it, then return to
			// the end so the stream stays positioned after the data. For example, a scan packet
			// with only its 8-byte handle grows from 20 to 28.
			if (m_length != length) {
				m_length = length;
				if (m_signature == SIGNATURE_01) {
					stream.setPosition(HEADER_LENGTH_OFFSET_VERSION_01);
				}
				stream.writeInt(m_length);
				stream.setPosition(m_length);
			}
		} catch (FsException exception) {
			// Any failure is reported by returning a message packet that carries the exception id.
			// The caller must check for a non-null result.
			m_connection.trace("FsPacket.build: Exception caught", exception);
			packet = new FsMessagePacket(m_connection, exception.getId());
		}

		return (packet);
	}

	/**
	 * Build the packet data.
	 */
	protected void buildData(FsByteStream stream) throws FsException {
		stream.clear();
		if (m_signature == SIGNATURE_01) {
			stream.writeInt(m_signature);
			stream.writeInt(m_featureCode);
			stream.writeInt(m_length);
			stream.writeByte(getStatusFlags());
			stream.writeInt(m_opCode, 3);
			stream.writeInt(m_returnCode);
		} else {
			throw new FsException(INVALID_SIGNATURE, m_signature);
		}
	}

	/**
	 * Get the feature code associated with this packet.
	 */
	public int getFeatureCode() {
		return (m_featureCode);
	}

	/**
	 * Get the feature modification associated with this packet.
	 */
	public int getFeatureModification() {
		// The feature code holds the version in the high 16 bits and the modification in the low
		// 16. For example, FEATURE_CODE_04_01 = (4 << 16) + 1 = 262145 gives version 4 and
		// modification 1.
		return (m_featureCode & 0xFFFF);
	}

	/**
	 * Get the feature version associated with this packet.
	 */
	public int getFeatureVersion() {
		// This is an arithmetic shift, so a feature code with the top bit set gives a negative
		// version.
		return (m_featureCode >> 16);
	}

	/**
	 * Get the length of this packet.
	 */
	public int getLength() {
		return (m_length);
	}

	/**
	 * Get the minimum length of any packet.
	 */
	public static int getMinimumLength() {
		return (PACKET_LENGTH_MINIMUM);
	}

	/**
	 * Get the operating code associated with this packet.
	 */
	public int getOpCode() {
		return (m_opCode);
	}

	/**
	 * Get the string representing the operating code associated with this
	 * packet.
	 */
	public String getOpCodeStr() {
		String opCodeStr = null;

		switch (m_opCode) {
		case OP_CONNECTION_INFO: {
			opCodeStr = "connection info";
			break;
		}
		case OP_CONNECTION_CLOSE: {
			opCodeStr = "connection close";
			break;
		}
		case OP_END_VALID: {
			opCodeStr = "end valid";
			break;
		}
		case OP_FILE_CLOSE: {
			opCodeStr = "file close";
			break;
		}
		case OP_FILE_LIST: {
			opCodeStr = "file list";
			break;
		}
		case OP_FILE_OPEN: {
			opCodeStr = "file open";
			break;
		}
		case OP_FILE_READ: {
			opCodeStr = "file read";
			break;
		}
		case OP_FILE_SCAN: {
			opCodeStr = "file scan";
			break;
		}
		case OP_FILE_SCAN_INTERRUPT: {
			opCodeStr = "file scan interrupt";
			break;
		}
		case OP_INVALID: {
			opCodeStr = "invalid";
			break;
		}
		case OP_MESSAGE: {
			opCodeStr = "message";
			break;
		}
		case OP_NOOP: {
			opCodeStr = "noop";
			break;
		}
		default: {
			opCodeStr = "unrecognized";
			break;
		}
		}

		return opCodeStr;
	}

	public int getReturnCode() {
		return (m_returnCode);
	}

	/**
	 * Get the response packet appropriate for this packet.
	 * 
	 * @return A <b>null</b> return value indicates that no action is required.
	 *         Otherwise the packet to send in response; this base
	 *         implementation returns the current packet.
	 */
	public FsPacket getResponsePacket() {
		return (this);
	}

	/**
	 * Get the signature associated with this packet.
	 */
	protected int getSignature() {
		return (m_signature);
	}

	/**
	 * Get the status associated with this packet.
	 * 
	 * @return Status flags; the high bit is set for a response packet.
	 */
	private byte getStatusFlags() {
		byte statusFlags = 0;

		// Byte.MIN_VALUE is -128, so adding it to 0 sets only bit 7 (0x80).
		if (m_responsePacket)
			statusFlags += Byte.MIN_VALUE;

		return (statusFlags);
	}

	public boolean isError() {
		// Only positive codes count as errors; zero and negative return codes do not.
		return (m_returnCode > 0);
	}

	/**
	 * Determine whether this packet is a request packet.
	 */
	public boolean isRequestPacket() {
		return (!m_responsePacket);
	}

	/**
	 * Determine whether this packet is a response packet.
	 */
	public boolean isResponsePacket() {
		return (m_responsePacket);
	}

	/**
	 * Determine whether this is a valid packet.
	 */
	public boolean isValid() {
		return ((getSignature() == SIGNATURE) //
				&& (getFeatureVersion() == FEATURE_VERSION_01) //
				&& (m_length >= getMinimumLength()) //
				&& (m_opCode > OP_INVALID));
	}

	/**
	 * Parse the packet.
	 * 
	 * @return If no exception occurs, null is returned and the packet is
	 *         successfully parsed. Otherwise, a packet containing the error
	 *         message is returned and the packet is not parsed.
	 */
	public FsPacket parse(FsByteStream stream) {
		FsPacket packet = null;

		try {
			// Parse the packet data.
			parseData(stream);
		} catch (FsException exception) {
			m_connection.trace("FsPacket.parse: Exception caught", exception);
			packet = new FsMessagePacket(m_connection, exception.getId());
		}

		return (packet);
	}

	/**
	 * Parse the packet data.
	 */
	protected void parseData(FsByteStream stream) throws FsException {
		// Get the signature.
		setSignature(stream.readInt());
		if (getSignature() == SIGNATURE) {
			setFeatureCode(stream.readInt());
			setLength(stream.readInt());
			setStatusFlags(stream.readByte());
			setOpCode(stream.readInt(3));
			setReturnCode(stream.readInt());
		} else {
			throw new FsException(FsPacket.INVALID_SIGNATURE, m_signature);
		}
	}

	/**
	 * Set the feature code associated with this packet.
	 */
	public void setFeatureCode(int featureCode) {
		m_featureCode = featureCode;
	}

	/**
	 * Set the length of this packet.
	 */
	private void setLength(int length) {
		m_length = length;
	}

	/**
	 * Set the operating code associated with this packet.
	 */
	protected void setOpCode(int opCode) {
		m_opCode = opCode;
	}

	/**
	 * Set the nature of this packet to indicate that it represents a request.
	 */
	protected void setRequestPacket() {
		m_responsePacket = false;
	}

	/**
	 * Set the nature of this packet to indicate that it represents a response.
	 */
	protected void setResponsePacket() {
		m_responsePacket = true;
	}

	/**
	 * Set the return code associated with this packet.
	 */
	protected void setReturnCode(int returnCode) {
		m_returnCode = returnCode;
	}

	/**
	 * Set the signature associated with this packet.
	 */
	private void setSignature(int signature) {
		m_signature = signature;
	}

	/**
	 * Set the status associated with this packet.
	 */
	private void setStatusFlags(byte statusFlags) {
		// Once the byte is widened to int, ~Byte.MAX_VALUE masks every bit except the low seven.
		// The result is nonzero exactly when bit 7 of the status byte is set.
		m_responsePacket = ((statusFlags & ~Byte.MAX_VALUE) != 0);
	}

	protected FsConnection m_connection = null;

	public static final int HEADER_VERSION_01 = 1;
	public static final int HEADER_VERSION = HEADER_VERSION_01;
	/**
	 * 20 = 4 + 4 + 4 + 1 + 3 + 4, the sum of the header fields written by buildData.
	 */
	public static final int HEADER_LENGTH_01 = 20;
	public static final int HEADER_LENGTH = HEADER_LENGTH_01;
	/**
	 * The length field comes after the signature and the feature code, at 4 + 4 = 8 bytes.
	 */
	private static final int HEADER_LENGTH_OFFSET_VERSION_01 = 8;
	public static final int PACKET_LENGTH_MINIMUM = HEADER_LENGTH;
	public static final int SIGNATURE_01 = 1179844609;
	public static final int SIGNATURE = SIGNATURE_01;
	public static final int FEATURE_VERSION_01 = 1;
	public static final int FEATURE_VERSION_02 = 2;
	public static final int FEATURE_VERSION_03 = 3;
	public static final int FEATURE_VERSION_04 = 4;
	public static final int FEATURE_VERSION = FEATURE_VERSION_04;
	public static final int FEATURE_MODIFICATION_01 = 1;

	public static final int FEATURE_CODE_02_BASE = FEATURE_VERSION_02 << 16;
	public static final int FEATURE_CODE_03_BASE = FEATURE_VERSION_03 << 16;
	public static final int FEATURE_CODE_04_BASE = FEATURE_VERSION_04 << 16;
	public static final int FEATURE_CODE_04_01 = FEATURE_CODE_04_BASE
			+ FEATURE_MODIFICATION_01;

	public static final int FEATURE_CODE = FEATURE_CODE_04_01;
	public static final int OP_INVALID = -1;
	public static final int OP_NOOP = 0;
	public static final int OP_MESSAGE = 1;
	public static final int OP_CONNECTION_INFO = 2;
	public static final int OP_CONNECTION_CLOSE = 3;
	public static final int OP_FILE_LIST = 4;
	public static final int OP_FILE_OPEN = 5;
	public static final int OP_FILE_CLOSE = 6;
	public static final int OP_FILE_READ = 7;
	public static final int OP_FILE_SCAN = 8;
	public static final int OP_FILE_SCAN_INTERRUPT = 9;
	protected static final int OP_END_VALID = 10;
	/**
	 * These are bit flags: 1 opens the file, 4 closes it after reading, and 8 selects a raw read.
	 * 9 = 8|1, 12 = 8|4, and 13 = 8|4|1.
	 */
	public static final int FILE_READ = 0; // default
	public static final int FILE_OPEN_READ = 1; // Open this new file for read
	// capability
	public static final int FILE_READ_CLOSE = 4; // Close this file after
	// reading

	// Close this new file after reading
	public static final int FILE_OPEN_READ_CLOSE = FILE_OPEN_READ
			| FILE_READ_CLOSE;

	public static final int FILE_RAW_READ = 8;
	public static final int FILE_OPEN_RAW_READ = 9;
	public static final int FILE_RAW_READ_CLOSE = 12;
	public static final int FILE_OPEN_RAW_READ_CLOSE = 13;

	public static final int SUCCESS = 0;
	public static final int FAILURE = 1;

	public static final int INVALID_SIGNATURE = 16;
	public static final int INVALID_PACKET_LENGTH = 17;
	public static final int INVALID_PACKET_VERSION = 18;
	public static final int INVALID_OP_CODE = 19;
	public static final int INVALID_PACKET_STATE = 20;
	public static final int INVALID_FILE_NAME = 21;
	public static final int INVALID_FILE_NAME_LENGTH = 22;
	public static final int INVALID_FILE_TYPE = 23;
	public static final int INVALID_FILE_LIST_FORMAT = 24;
	public static final int INVALID_FILE_FIELD = 25;
	public static final int MISSING_FILE_FIELD = 26;
	public static final int INVALID_OFFSET = 27;
	public static final int INVALID_FILE_ACTION = 28;
	public static final int INVALID_LENGTH = 29;
	public static final int FILE_NOT_FOUND = 256;
	public static final int SOCKET_FAILURE = 512;
	public static final int SOCKET_CLOSED = 513;
	public static final int IO_FAILURE = 768;
	public static final int SCAN_ALREADY_RUNNING = 2049;
	public static final int ERROR_CREATING_SCAN_TASK = 2050;
	public static final int FILE_NOT_OPEN = 2051;
	public static final int FILE_COMPRESSED = 2052;

	protected int m_signature = SIGNATURE;
	protected int m_featureCode = FEATURE_CODE;
	protected int m_length = HEADER_LENGTH;
	/**
	 * New packets default to responses. Request subclasses must call setRequestPacket, or their
	 * request-only build and parse steps fail.
	 */
	protected boolean m_responsePacket = true;
	protected int m_opCode = OP_NOOP;
	protected int m_returnCode = SUCCESS;

	protected static final int FILE_NAME_FIELD = 1;
	protected static final int FILE_SIZE_FIELD = 2;
	protected static final int FILE_DATE_FIELD = 3;

}
