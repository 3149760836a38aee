/*
 * Encodes a string as US-ASCII bytes and returns them raw, with one trailing zero byte, or
 * zero-padded to a multiple of four, either as bytes or as hex via ByteUtilities. The padded
 * length and pad count stay zero until getPaddedBytes or getPaddedHexString has run.
 */
package com.ibm.hsc.common.util;

import com.ibm.hmc.logger.HMCLogger;

import java.io.UnsupportedEncodingException;

public class PIFspString {
	
	private int m_stringLength = 0;
	private String m_original = null;
	private byte[] m_rawBytes = null;
	private byte[] m_paddedBytes = null;
	private int m_padBytes = 0;
	private int m_rawLength = 0;
	private int m_paddedLength = 0;
	private String hexString = null;

	public PIFspString (String string) {
		m_stringLength = string.length();
		m_original = string;
		try {
			m_rawBytes = string.getBytes("US-ASCII");
		} catch (UnsupportedEncodingException e) {
			HMCLogger.info("acomutlL", "UnsupportedEncodingException: ", e);
		}
		m_rawLength = m_rawBytes.length;
	}
	
	public int getRawLength()
	{
		return m_rawLength;
	}
	
	public int getPaddedLength()
	{
		return m_paddedLength;
	}
	
	public byte[] getPaddedBytes()
	{
		//pad with zero bytes up to the next multiple of 4
		m_padBytes = 4 - (m_rawLength%4);
		m_paddedBytes = new byte [m_padBytes + m_rawLength];
		System.arraycopy(m_rawBytes, 0, m_paddedBytes, 0, m_rawLength);
		m_paddedLength = m_paddedBytes.length;
		return m_paddedBytes;
	}
	
	public String getPaddedHexString()
	{
		if (m_paddedBytes == null)
		{
			getPaddedBytes();
		}
		return ByteUtilities.toHexString(m_paddedBytes);
	}
	
	public String getRawHexString()
	{
		if (m_rawBytes == null)
			return null;
		else
			return ByteUtilities.toHexString(m_rawBytes);
	}
	
	public String getRawHexStringWithNullTermination()
	{
		if (m_rawBytes == null)
			return null;
		else {
			// Java zero-fills the new array, so the extra last byte is the terminating zero.
			byte[] retBytes = new byte[m_rawLength+1];
			System.arraycopy(m_rawBytes, 0, retBytes, 0, m_rawLength);
			return ByteUtilities.toHexString(retBytes);
		}
	}

	public int getNumPadBytes()
	{
		return m_padBytes;
	}
	
	public String toString()
	{
		return m_original;
	}
}
