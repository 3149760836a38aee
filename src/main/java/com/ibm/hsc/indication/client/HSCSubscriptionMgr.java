package com.ibm.hsc.indication.client;

import com.ibm.hsc.common.exceptions.HSCException;

/**
 * A client's connection to the indication server, through which it subscribes to events.
 */
public interface HSCSubscriptionMgr
{
	/**
	 * Subscribes the handler to the events of this event type and object type.
	 * @return the id of the subscription
	 */
	int subscribe(int evtType, String objType, String userName, String password,
		HSCEventHandler handler) throws HSCException;

	void unsubscribe(int evtType, String objType, HSCEventHandler handler, String userName,
		String password) throws HSCException;

	void unsubscribe(int id, String userName, String password) throws HSCException;

	/**
	 * @return whether the server acknowledged every subscription made so far
	 */
	boolean allAcknowledged();

	void close() throws HSCException;
}
