package com.ibm.hsc.indication.client;

import com.ibm.hsc.common.exceptions.HSCException;

/**
 * Creates the subscription managers of indication clients.
 */
public class HSCSubscriptionMgrFactory
{
	/**
	 * @param hostName the host of the indication server
	 * @param nameSpace the CIM name space of the events (may be null)
	 * @param port the server's port; a negative one means the default port 9197
	 * @param autoClose whether the server closes the connection with the last subscription
	 * @param retry how often to retry the connection, -1 for no limit
	 * @param errHandler told when the connection is lost (may be null)
	 * @param errLogger receives read errors (may be null)
	 */
	public static HSCSubscriptionMgr createSubscriptionMgr(String hostName, String nameSpace,
		int port, boolean autoClose, int retry, HSCConnErrHandler errHandler,
		HSCIndicationErrLogger errLogger) throws HSCException
	{
		return createSubscriptionMgr(hostName, nameSpace, port, autoClose, retry, errHandler,
			errLogger, null, false, null, null);
	}

	public static HSCSubscriptionMgr createSubscriptionMgr(String hostName, String nameSpace,
		int port, boolean autoClose, int retry, HSCConnErrHandler errHandler,
		HSCIndicationErrLogger errLogger, String localHostName, boolean reconnAfterFail,
		String userName, String password) throws HSCException
	{
		return new HSCSubscriptionMgrImpl(hostName, port, errHandler, errLogger, localHostName,
			reconnAfterFail, userName);
	}
}
