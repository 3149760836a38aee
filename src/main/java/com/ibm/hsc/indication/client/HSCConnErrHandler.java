package com.ibm.hsc.indication.client;

/**
 * Told when the connection of a subscription manager to the indication server is lost.
 */
public interface HSCConnErrHandler
{
	void connectionLost(HSCSubscriptionMgr subMgr, Throwable cause);
}
