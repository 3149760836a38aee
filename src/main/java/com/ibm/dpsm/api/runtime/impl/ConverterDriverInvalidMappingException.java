/*
 * Checked exception that puts a fixed diagnostic prefix, ending in a space, before the caller's
 * text. With only a cause there is no prefix.
 */
package com.ibm.dpsm.api.runtime.impl;

public class ConverterDriverInvalidMappingException extends Exception {

public ConverterDriverInvalidMappingException() {
	super("DIAGNOSTICS - Invalid number of tokens ");
} 

public ConverterDriverInvalidMappingException(String message)
{
	super("DIAGNOSTICS - Invalid number of tokens " + message);
}

public ConverterDriverInvalidMappingException(Throwable throwable) {
	super(throwable);
}

public ConverterDriverInvalidMappingException(String message, Throwable throwable) {
	super("DIAGNOSTICS - Invalid number of tokens " + message, throwable);
}

}
