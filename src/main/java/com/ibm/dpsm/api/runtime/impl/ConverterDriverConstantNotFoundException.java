/*
 * Checked exception that adds nothing to Exception: each constructor passes its arguments straight
 * to the matching superclass constructor, so messages carry no prefix.
 */
package com.ibm.dpsm.api.runtime.impl;

public class ConverterDriverConstantNotFoundException extends Exception {

public ConverterDriverConstantNotFoundException() {
	super();
} 

public ConverterDriverConstantNotFoundException(String message)
{
	super(message);
}

public ConverterDriverConstantNotFoundException(Throwable throwable) {
	super(throwable);
}

public ConverterDriverConstantNotFoundException(String message, Throwable throwable) {
	super(message, throwable);
}

}
