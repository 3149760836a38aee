/*
 * Checked exception whose message and message-plus-cause constructors put a fixed diagnostic
 * prefix, ending in a space, before the caller's text.
 */
package com.ibm.dpsm.api.runtime.impl;

public class ConverterDriverDuplicateMappingException extends Exception {

public ConverterDriverDuplicateMappingException() {
	super("DIAGNOSTICS - ERROR -A DUPLICATE mapping was found ");
} 

public ConverterDriverDuplicateMappingException(String message)
{
	super("DIAGNOSTICS - ERROR -A DUPLICATE mapping was found " + message);
}

/**
 * With only a cause there is no prefix, and the message is the cause's toString().
 */
public ConverterDriverDuplicateMappingException(Throwable throwable) {
	super(throwable);
}

public ConverterDriverDuplicateMappingException(String message, Throwable throwable) {
	super("DIAGNOSTICS - ERROR -A DUPLICATE mapping was found " + message, throwable);
}

}
