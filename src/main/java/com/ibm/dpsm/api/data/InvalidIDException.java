package com.ibm.dpsm.api.data;

/**
 * Thrown by the API when an element id is missing or names no element.
 */
public class InvalidIDException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidIDException(String message) {
		super(message);
	}
}
