/*
 * Builds and parses serial SLIC command frames. Each frame is a 16-byte header (0xFF eyecatcher,
 * header length, two-byte opcode, two-byte correlation token, two-byte return code) followed by an
 * optional parameter payload. The static factories choose an opcode and parameter bytes and hand
 * them to the building constructor, while the other constructor checks and copies a received
 * frame. Both leave one byte array of at least 16 bytes, from which the getters decode big-endian
 * fields.
 */
package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Represents a Serial SLIC command message.
 */
public class SLICSerialCommandMessage {

	/**
	 * Header size written into byte 1 of built frames; bytes 8 to 15 are left zero, and parsed
	 * frames may declare a larger header.
	 */
	private static final int HEADER_LENGTH = 16;
	
	private static final byte EYECATCHER = (byte) 0xFF;

	private static final int MAX_MESSAGE_SIZE = 1024;
	
	@SuppressWarnings("unused")
	private static final int INTERFACE_VERSION_OPCODE = 1;
	@SuppressWarnings("unused")
	private static final int RAW_ECHO_OPCODE = 2;
	@SuppressWarnings("unused")
	private static final int GET_CONNECTION_STATS_OPCODE = 3;
	@SuppressWarnings("unused")
	private static final int RESET_CONNECTION_OPCODE = 4;
	@SuppressWarnings("unused")
	private static final int GET_DST_INFO_OPCODE = 5;
	@SuppressWarnings("unused")
	private static final int GET_IDE_LAN_INFO_OPCODE = 6;
	@SuppressWarnings("unused")
	private static final int CONFIGURE_CONSOLE_OPCODE = 8;
	@SuppressWarnings("unused")
	private static final int ACTIVATE_CONSOLE_OPCODE = 9;
	@SuppressWarnings("unused")
	private static final int FORCE_DISCONNECT_CONSOLE_OPCODE = 10;
	@SuppressWarnings("unused")
	private static final int DUMP_VIOSLIP_FR_OPCODE = 11;
	
	public static final byte GENESIS_CONSOLE_TYPE = 0;
	public static final byte TWINAX_CONSOLE_TYPE = 1;
	public static final byte DIRECT_OP_CONSOLE_TYPE = 2;
	public static final byte LAN_OP_CONSOLE_TYPE = 3;
	public static final byte HMC_OP_CONSOLE_TYPE = 4;
	
	/**
	 * Fills all four parameter bytes of the forced activate request and of the disconnect request.
	 */
	private static final byte FORCE_CONSOLE_INIT = (byte) 0xff;

	// SLIC command message bytes:
	// EC OL CMHI CMLO CTIHO CTILO RCHI RCLO Payload ...
	//	
	// EC - "Eyecatcher" is always 0xFF
	// OL - total length of the header
	// CM - command opcode
	// CTI - Correlation Tag/Identifier
	// RC - Return Code
	private byte[] m_messageData;

	public static void main(String[] args)
	{
		
	}
	
	public static SLICSerialCommandMessage createGetInterfaceVersionRequest(
			int correlationToken) {
		return new SLICSerialCommandMessage(INTERFACE_VERSION_OPCODE,
				correlationToken, null);
	}
	
	public static SLICSerialCommandMessage createRawEchoRequest(
			int correlationToken, byte[] parms) {
		return new SLICSerialCommandMessage(RAW_ECHO_OPCODE,
				correlationToken, parms);
	}
	
	public static SLICSerialCommandMessage createConnectionStatRequest(
			int correlationToken) {
		return new SLICSerialCommandMessage(GET_CONNECTION_STATS_OPCODE,
				correlationToken, null);		
	}
	
	public static SLICSerialCommandMessage createResetConnectionRequest(
			int correlationToken) {
		return new SLICSerialCommandMessage(RESET_CONNECTION_OPCODE,
				correlationToken, null);		
	}
	
	public static SLICSerialCommandMessage createDSTInfoRequest(
			int correlationToken) {
		return new SLICSerialCommandMessage(GET_DST_INFO_OPCODE,
				correlationToken, null);		
	}
	
	public static SLICSerialCommandMessage createIdeLanInfoRequest(
			int correlationToken) {
		return new SLICSerialCommandMessage(GET_IDE_LAN_INFO_OPCODE,
				correlationToken, null);		
	}
	
	public static SLICSerialCommandMessage createConfigureConsoleRequest(
			int correlationToken) {
		return new SLICSerialCommandMessage(CONFIGURE_CONSOLE_OPCODE,
				correlationToken, null);		
	}
	
	public static SLICSerialCommandMessage createActivateConsoleRequest(
			int correlationToken, boolean force) {
		// Without force the four parameter bytes stay zero, so both variants send a 20-byte frame.
		final byte[] parms = new byte[4];
		if (force)
		{
			parms[3] = FORCE_CONSOLE_INIT;
			parms[2] = FORCE_CONSOLE_INIT;
			parms[1] = FORCE_CONSOLE_INIT;			
			parms[0] = FORCE_CONSOLE_INIT;
		}
			
		return new SLICSerialCommandMessage(ACTIVATE_CONSOLE_OPCODE,
				correlationToken, parms);		
	}
	
	public static SLICSerialCommandMessage createForceDisconnectConsoleRequest(
			int correlationToken) {
		final byte[] parms = new byte[4];
		parms[3] = FORCE_CONSOLE_INIT;
		parms[2] = FORCE_CONSOLE_INIT;
		parms[1] = FORCE_CONSOLE_INIT;			
		parms[0] = FORCE_CONSOLE_INIT;

			
		return new SLICSerialCommandMessage(FORCE_DISCONNECT_CONSOLE_OPCODE,
				correlationToken, parms);		
	}
	
	public static SLICSerialCommandMessage createDumpVIOSLIPFRRequest(
			int correlationToken, long offset) {
		final ByteArrayOutputStream bais = new ByteArrayOutputStream(8);
		final DataOutputStream dos = new DataOutputStream(bais);
		try {
			// DataOutputStream writes the long high byte first, giving an 8-byte payload and a
			// 24-byte frame; on IOException the failure is only logged and whatever bytes were
			// written are sent.
			dos.writeLong(offset);
		} catch (IOException e) {
			HMCLogger.info("acomutlL", "IOException: ", e);
		}
		final byte[] parms = bais.toByteArray();

		return new SLICSerialCommandMessage(DUMP_VIOSLIP_FR_OPCODE,
				correlationToken, parms);
		

	}
	
	public SLICSerialCommandMessage(byte[] messageData, int offset, int length) {
		// The bounds check covers only the end of the slice. The header length is read from its
		// second byte and must lie between 16 and the slice length, and the first byte must be the
		// eyecatcher, else IllegalArgumentException.
		if (messageData == null || messageData.length < offset+length)
			throw new IllegalArgumentException("SLICSerialCommandMessage: messageData.length is too short");
		int headerLen = messageData[offset + 1] & 0xFF;
		
		if (messageData[offset] != EYECATCHER 
				|| headerLen > length 
				|| headerLen < HEADER_LENGTH)
			throw new IllegalArgumentException("SLICSerialCommandMessage: Invalid header data");
		// Take a copy of relevant bytes
		m_messageData = new byte[length];
		// The slice is copied, so later changes to the caller's buffer do not affect this message.
		System.arraycopy(messageData, offset, m_messageData, 0, length);
	}
	
	public SLICSerialCommandMessage(int opcode, int correlationToken, byte[] messageParms) {
		int parmLen = messageParms == null ? 0 : messageParms.length;
		m_messageData = new byte[HEADER_LENGTH + parmLen];
		m_messageData[0] = EYECATCHER;
		m_messageData[1] = HEADER_LENGTH;
		// Only the low 16 bits of opcode and token are kept; a token of 0x12345 is stored as 0x23
		// 0x45 and read back as 0x2345.
		m_messageData[2] = (byte) (0xFF & (opcode >> 8));
		m_messageData[3] = (byte) (0xFF & opcode);
		m_messageData[4] = (byte) (0xFF & (correlationToken >> 8));
		m_messageData[5] = (byte) (0xFF & correlationToken);
		m_messageData[6] = (byte) 0; // Return code hi
		m_messageData[7] = (byte) 0; // Return code lo
		// Null or empty parameters give a bare 16-byte frame.
		if (parmLen > 0)
			System.arraycopy(messageParms, 0, m_messageData, HEADER_LENGTH, parmLen);
					
	}
	
	public int getCorrelationToken() {
		// Masking stops sign extension of the bytes: 0x80 and 0x01 yield 0x8001 (32769) rather
		// than a negative value.
		return ((m_messageData[4] << 8) & 0xFF00) | (m_messageData[5] & 0xFF);
	}
	
	public int getOpcode() {
		return ((m_messageData[2] << 8) & 0xFF00) | (m_messageData[3] & 0xFF);
	}

	/**
	 * Frames built by this class always carry zero here.
	 */
	public int getReturnCode() {
		// Return code is only valid for responses.
		return ((m_messageData[6] << 8) & 0xFF00) | (m_messageData[7] & 0xFF);
	}
	
	public byte[] getParmBytes() {
		// The payload starts at the declared header length rather than the fixed 16, so longer
		// parsed headers are skipped; a 20-byte frame with header length 16 returns 4 bytes, and a
		// frame with no payload returns null.
		int headerLen = m_messageData[1] & 0xFF;
		if (headerLen >= m_messageData.length)
			return null;
		byte[] parms = new byte[m_messageData.length - headerLen];
		System.arraycopy(m_messageData, headerLen, parms, 0, m_messageData.length - headerLen);
		return parms;
	}
	
	public byte[] getBytes() {
		// Returns the backing array itself, so a caller writing into it changes this message.
		return m_messageData;
	}
	
}
