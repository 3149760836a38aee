package com.ibm.hsc.client.rmc;

/**
 * Receives the RMC events (PIRmcEventMgr) of the partition and stream it subscribed to.
 */
public interface PIRmcEventHandler
{
	void handleEvent(PIRmcData event);
}
