/*
 * Holds a key, a value and a type string for a diagnostics mapping, and prints as key=value.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.PropertyPair;

public class MappingForDiagnostics extends GenericMapping {
	PropertyPair pp;
	String myKey;
	String myValue;
	String type;
	protected String getMyKey() {
		return myKey;
	}
	protected String getMyValue() {
		return myValue;
	}
	protected void setMyKey(String myKey) {
		this.myKey = myKey;
	}
	protected void setMyValue(String myValue) {
		this.myValue = myValue;
	}
	
	/**
	 * Unset fields print as null; for example key "a" with no value gives "a=null".
	 */
	public String toString(){
		return myKey+"="+myValue;
	}
	protected String getType() {
		return type;
	}
	protected void setType(String type) {
		this.type = type;
	}
}
