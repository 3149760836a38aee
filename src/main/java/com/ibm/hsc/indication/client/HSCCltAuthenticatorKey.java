package com.ibm.hsc.indication.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Hands out the authentication key that an indication client's subscriptions must carry.
 */
public interface HSCCltAuthenticatorKey extends Remote
{
	String getAuthenticationKey(String hostName, String creationTime, String clientInfo,
		String userName) throws RemoteException;
}
