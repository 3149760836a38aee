package com.ibm.hwmca.fw.net.msg.impl;

import java.io.IOException;

/**
 * Reads what the partner's MessageWriter wrote; the timed reads give up after the milliseconds.
 */
public interface MessageReader
{
	String readString() throws IOException;

	int readInt() throws IOException;

	byte[] readBytes() throws IOException;

	String readString(long timeout) throws IOException;

	int readInt(long timeout) throws IOException;

	byte[] readBytes(long timeout) throws IOException;
}
