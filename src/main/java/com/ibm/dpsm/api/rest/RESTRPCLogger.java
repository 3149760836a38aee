package com.ibm.dpsm.api.rest;

/*
 * The RESTRPCLogger interface is used to log any messages to the console or log file that is specific to the type of client 
 */
public interface RESTRPCLogger {
	public void trace(String line);
	/**
	 * Lets callers skip building trace lines when tracing is off.
	 */
	public boolean isTraceEnabled();
	public void log(String line);
}
