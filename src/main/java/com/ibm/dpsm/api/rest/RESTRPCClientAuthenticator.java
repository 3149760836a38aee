package com.ibm.dpsm.api.rest;

import java.util.Locale;

/*
 * The RESTRPCClientAuthenticator is used to authenticate the client and 
 * to provide the context for the execution.
 *
 */
public interface RESTRPCClientAuthenticator {
	/**
	 * isValidClient and setUserContext take the same five arguments and return whether they
	 * succeeded.
	 */
	boolean isValidClient(String uid, String pwd, String host, String realm, String rest);
	boolean setUserContext(String uid, String pwd, String host, String realm, String rest);
	void    setExecutionContext(Locale l, String tz);
	String getUserName();
	String getUserPassword();
	Locale getUserLocale();
	String getRunAsUser();
}
