/*
 * Declares a single callback that receives one audit record for each client request and its
 * outcome.
 */
package com.ibm.dpsm.api.rest;

public interface RESTRPCClientAuditor {
	public void audit(String client, String action, String resource, boolean success, String type, String id, String filter, String details, String rest, String httpMethod, String status, String transactionID);	
}
