package com.ibm.dpsm.api.rest;

import java.io.Serializable;

/*
 * The RESTRPCClientLocation exception is thrown during the processing of 
 * a GET.  This indicates that the GET entity is in another location.
 */
public class RESTRPCClientLocation extends Exception implements Serializable {
	/**
	 * A checked exception, so code that throws it must declare it.
	 */
	public RESTRPCClientLocation() {
		super();
	}
	public RESTRPCClientLocation(String msg) {
		super(msg);
	}
	public RESTRPCClientLocation(String msg, Throwable cause) {
		super(msg,cause);
	}
}
