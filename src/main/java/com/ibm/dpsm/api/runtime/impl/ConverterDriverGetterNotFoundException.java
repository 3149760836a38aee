/*
 * Checked exception that puts a fixed warning prefix before the caller's text. With only a cause
 * there is no prefix.
 */
package com.ibm.dpsm.api.runtime.impl;

public class ConverterDriverGetterNotFoundException extends Exception {

public ConverterDriverGetterNotFoundException() {
	super("DIAGNOSTICS WARNING-Getter not found for mapping-");
} 

public ConverterDriverGetterNotFoundException(String message)
{
	super("DIAGNOSTICS WARNING-Getter not found for mapping-" + message);
}

public ConverterDriverGetterNotFoundException(Throwable throwable) {
	super(throwable);
}

/**
 * This form's prefix ends in two dashes, unlike the single-argument form's one.
 */
public ConverterDriverGetterNotFoundException(String message, Throwable throwable) {
	super("DIAGNOSTICS WARNING-Getter not found for mapping--" + message, throwable);
}

}
