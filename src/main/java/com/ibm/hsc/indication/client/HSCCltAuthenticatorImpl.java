package com.ibm.hsc.indication.client;

import com.ibm.hsc.common.exceptions.HSCException;

/**
 * Obtains a client's authentication key: from the key service set for this process, else from
 * the indication server running in this process.
 */
public class HSCCltAuthenticatorImpl
{
	private static HSCCltAuthenticatorKey sLocalKey = null;

	public static void setLocalAuthenticatorKey(HSCCltAuthenticatorKey key)
	{
		sLocalKey = key;
	}

	static String getAuthKey(String hostName, long creationTime, String clientInfo, String userName)
		throws HSCException
	{
		try
		{
			if (sLocalKey != null)
				return sLocalKey.getAuthenticationKey(hostName, String.valueOf(creationTime),
					clientInfo, userName);
			IHSCEventIndicationMgr server = HSCSubscriptionMgrImpl.getIndicationServer();
			if (server != null)
				return server.getAuthKey(hostName, creationTime, clientInfo, userName);
		} catch (Exception e)
		{
			throw new HSCException("no authentication key for " + hostName, e);
		}
		throw new HSCException("no authentication key service for " + hostName);
	}
}
