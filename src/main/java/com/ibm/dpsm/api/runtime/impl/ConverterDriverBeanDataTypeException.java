package com.ibm.dpsm.api.runtime.impl;

/**
 * Checked exception whose message always starts with the diagnostics prefix and the data-type
 * note, followed by any given message.
 */
public class ConverterDriverBeanDataTypeException extends Exception {
	
    /**
     * Constructs a ConverterDriverBeanDataTypeException with no detail message.
     */
    public ConverterDriverBeanDataTypeException() {
        super("DIAGNOSTICS WARNING-" + "Bean data type class not appropriate ");
    }

    /**
     * Constructs a ConverterDriverBeanDataTypeException with the specified detail message.
     * 
     * @param message     the detail message.
     */
    public ConverterDriverBeanDataTypeException( String message )
    {
        super( "DIAGNOSTICS WARNING-" + "Bean data type class not appropriate-" + message );
    }

    /**
     * Constructs a ConverterDriverBeanDataTypeException with the specified cause.
     * 
     * @param cause     the cause.
     */
    public ConverterDriverBeanDataTypeException( Throwable cause )
    {
        // No prefix here: the message is taken from the cause, or is null when the cause is null.
        super(cause);
    }

    /**
     * Constructs a ConverterDriverBeanDataTypeException with the specified detail message and cause.
     * 
     * @param message     the detail message.
     * @param cause     the cause.
     */
    public ConverterDriverBeanDataTypeException( String message, Throwable cause )
    {
    	super( "DIAGNOSTICS WARNING-"+ "Bean data type class not appropriate--" + message, cause );
    }

}
