package com.ibm.hwmca.fw.bridge;

import java.io.IOException;

/**
 * Told when the native process of a {@link NativeBridge} has connected and when its connection
 * ended.
 */
public interface NativeBridgeListener
{
	void connectionEstablished(NativeBridge bridge);

	/** @param ioe the error that ended the connection, null when it was closed */
	void connectionClosed(NativeBridge bridge, IOException ioe);
}
