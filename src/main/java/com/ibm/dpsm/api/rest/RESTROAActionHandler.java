package com.ibm.dpsm.api.rest;

import java.io.FileNotFoundException;
import java.io.IOException;

/*
 * Handler that performs the PUT, GET, POST and DELETE actions of the ROA client.
 */
public interface RESTROAActionHandler {
	/**
	 * Each call returns the response as a string; only PUT and POST take a password.
	 */
	String httpPut(String uid, String pwd, String rest) throws IOException;
	String httpGet(String uid, String rest) throws FileNotFoundException, IOException;
	String httpPost(String uid, String pwd, String body) throws FileNotFoundException, IOException;
	String httpDelete(String uid, String body) throws FileNotFoundException, IOException;
}
