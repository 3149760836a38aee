package com.ibm.hsc.indication.client;

/**
 * The indication server as its clients in the same process see it.
 */
public interface IHSCEventIndicationMgr
{
	/** Serves a client connected through the given socket. */
	void addListenerSite(IHSCSocket socket);

	/** Gives a client the key its subscriptions must carry. */
	String getAuthKey(String hostName, long creationTime, String clientInfo, String userName);
}
