package com.ibm.p2v.csdml.exception;

/**
 * Thrown when a SystemObject names a parent, child or reference id that is not in its DataStore.
 */
public class ObjectReferenceNotFound extends Exception {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	public ObjectReferenceNotFound(String message) {
		super(message);
	}
}
