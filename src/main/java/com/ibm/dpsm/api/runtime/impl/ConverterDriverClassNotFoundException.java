/*
 * Checked exception that puts a fixed diagnostic prefix before the caller's text, joined with no
 * separator, in the message and message-plus-cause constructors.
 */
package com.ibm.dpsm.api.runtime.impl;

public class ConverterDriverClassNotFoundException extends Exception {

public ConverterDriverClassNotFoundException() {
	super("DIAGNOSTICS - ERROR -The bean or key class is not found-");
} 

public ConverterDriverClassNotFoundException(String message)
{
	super("DIAGNOSTICS - ERROR -The bean or key class is not found-" + message);
}

/**
 * With only a cause there is no prefix, and the message is the cause's toString().
 */
public ConverterDriverClassNotFoundException(Throwable throwable) {
	super(throwable);
}

public ConverterDriverClassNotFoundException(String message, Throwable throwable) {
	super("DIAGNOSTICS - ERROR -The bean or key class is not found-" + message, throwable);
}

}
