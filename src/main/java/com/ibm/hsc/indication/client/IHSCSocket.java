package com.ibm.hsc.indication.client;

import java.io.IOException;

/**
 * An object connection between an indication client and the server.
 */
public interface IHSCSocket
{
	/** Returns the next object received, or null if none arrived in the wait time. */
	Object readObject() throws IOException;

	void writeObject(Object obj) throws IOException;

	void close() throws IOException;
}
