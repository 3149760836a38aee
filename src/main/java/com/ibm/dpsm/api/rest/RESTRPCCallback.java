package com.ibm.dpsm.api.rest;

import java.io.Serializable;

/*
 * Class used to specify the alternative callback class.
 */
public class RESTRPCCallback implements Serializable {
	/**
	 * Fixed value; changing it makes existing serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = -1L;
	
	private String target = null; 		// the name of the target bean (asset name)
	private String clientClassName = null;	// the className of the action class to be invoked
	private int serialType = 0;
	private Serializable stateful = null;			// the serializable state that is carried along with the callback
	
	public void setTarget(String t) {
		target = t;
	}
	public String getTarget() {
		return target;
	}
	/**
	 * setType and getType store the client class name; there is no separate type field.
	 */
	public void setType(String clsCN) {
		clientClassName = clsCN;
	}
	public String getType() {
		return clientClassName;
	}
	public void setStateful(Serializable stateful) {
		this.stateful = stateful;
	}
	public Serializable getStateful() {
		return stateful;
	}
	public void setSerialType(int st) { 
		serialType=st;
	}
	public int getSerialType() { 
		return serialType;
	}

}
