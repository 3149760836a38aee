package com.ibm.dpsm.api.data;

/**
 * Thrown by the API when a parameter is missing or out of its range.
 */
public class InvalidParameterException extends Exception
{
	private static final long serialVersionUID = 1L;

	public InvalidParameterException(String message) {
		super(message);
	}
}
