/*
 * Checked exception that puts a fixed warning prefix before the caller's text. With only a cause
 * there is no prefix.
 */
package com.ibm.dpsm.api.runtime.impl;

public class ConverterDriverEnumKeyNotFoundException extends Exception {

public ConverterDriverEnumKeyNotFoundException() {
	super("DIAGNOSTICS WARNING-No constant present in enum-");
} 

public ConverterDriverEnumKeyNotFoundException(String message)
{
	super("DIAGNOSTICS WARNING-No constant present in enum-" + message);
}

public ConverterDriverEnumKeyNotFoundException(Throwable throwable) {
	super(throwable);
}

/**
 * This form's prefix ends in two dashes, unlike the single-argument form's one.
 */
public ConverterDriverEnumKeyNotFoundException(String message, Throwable throwable) {
	super("DIAGNOSTICS WARNING-No constant present in enum--" + message, throwable);
}

}
