package com.ibm.hsc.indication.client;

/**
 * Receives the events of the subscriptions it was given to.
 */
public interface HSCEventHandler
{
	/**
	 * @param evt the event
	 * @param subMgr the subscription manager that received it
	 * @param id the id of the subscription
	 */
	void eventOccured(HSCEvent evt, HSCSubscriptionMgr subMgr, int id);
}
