package com.ibm.hwmca.fw.net.msg.impl;

import java.io.IOException;

/**
 * Writes to the partner of a Connection; flush sends what was written.
 */
public interface MessageWriter
{
	void write(String value) throws IOException;

	void write(int value) throws IOException;

	void write(byte[] value) throws IOException;

	void flush() throws IOException;
}
