/*
 * Holds static helpers for the directory code: an Adler-32 checksum of a whole byte array, readers
 * for US-ASCII strings with a one- or two-byte length prefix, and a console log that prints only
 * while a debug flag, which starts true, is set. A static block builds a US-ASCII encoder when the
 * class loads, and setCharEncoder can replace it. The string readers consume bytes from the
 * buffer's current position, so calls must follow the field order of the stored data.
 */
package com.ibm.hsc.dir.fe;

import com.ibm.hsc.common.exceptions.DirectoryException;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.zip.Adler32;

public class DirectoryUtil
{
	private static boolean debug = true;
	
	private static Charset charset = null;
	
	private static CharsetEncoder charEncoder = null;
	
	public static synchronized void initStringEncoder()
	{
	    DirectoryUtil.charset = Charset.forName(ASCII_ENCODING);
        setCharEncoder(charset.newEncoder());	
	}
	
	public static synchronized void setCharEncoder(CharsetEncoder encoder)
	{
		charEncoder = encoder;
	}
	
	public static CharsetEncoder getCharEncoder()
	{
		return charEncoder;
	}
	
	protected static final String ASCII_ENCODING = "US-ASCII";
	
	static
	{
		initStringEncoder();
	}
	
	/**
	 * Covers the entire array, ignoring any ByteBuffer position or limit around it.
	 */
	public static synchronized long checksum(byte[] buffer) 
	{
	    long checksum = 0;
		Adler32 adler = new Adler32();
		adler.update(buffer);
		checksum = adler.getValue();
		return checksum;
	 }	
	
	protected static String getLongString(ByteBuffer buffer) throws DirectoryException
	{
		String stringValue = null;
		
		// A zero prefix returns null after consuming just the two prefix bytes.
		int length = buffer.getShort();
		
		if (0 != length) 
		{
			stringValue = getString(buffer, length);
		}
		 
		return stringValue;
	}
	
	public static String getString( ByteBuffer buffer, int length) throws DirectoryException
	{
		String stringValue = null;		
		
		int stringLength = length;
		
	    byte bytes[] = new byte[stringLength];
          		
	    // Throws BufferUnderflowException when fewer than length bytes remain.
	    buffer.get( bytes, 0, stringLength );
	    
	    try {
	    	stringValue = new String( bytes, ASCII_ENCODING );
	    } catch (UnsupportedEncodingException uee) {
	    	throw new DirectoryException("ENCODING_ERROR");
	    }

		return stringValue;
	}
	
	protected static String getShortString(ByteBuffer buffer) throws DirectoryException
	{
		String stringValue = null;
		
		int length = buffer.get();
		
		if (0 != length)
		{
			stringValue = getString(buffer, length);
		}
		
		return stringValue;
	}	
	
	public static void log(String message) 
	{
		if (debug)
		{
			System.out.println("SaveAreaDir:" + message );
		}
		
	}

	/**
	 * @return boolean
	 */
	public static boolean isDebug() 
	{
		return debug;
	}

	/**
	 * @param b
	 */
	public static void setDebug(boolean b) 
	{
		debug = b;
	}
}
