package com.ibm.dpsm.api.rest;

import java.io.Serializable;

/*
 * The RESTRPCParameter is used to define the parameters that are passed to the
 * operation on the server side service entity.
 *
 */
public class RESTRPCParameter implements Serializable {
/**
 * Fixed value; changing it makes existing serialized forms fail to deserialize.
 */
private static final long serialVersionUID = -1L;
	
	/**
	 * Serializable so that the value can be serialized along with the parameter.
	 */
	private Serializable value = null;
	private String type = null;
	private String signature = null;
	
	public String getType() {
		return type;
	}
	public String getSignature() {
		return signature;
	}
	public Serializable getValue() {
		return value;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setValue(Serializable value) {
		this.value = value;
	}

}
