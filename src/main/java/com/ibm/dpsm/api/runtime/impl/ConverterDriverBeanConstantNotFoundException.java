package com.ibm.dpsm.api.runtime.impl;

/**
 * Checked exception whose message always starts with the diagnostics prefix and the
 * missing-constant note, with any given message appended directly after the hyphen.
 */
public class ConverterDriverBeanConstantNotFoundException extends Exception {
	
    /**
     * Constructs a ConverterDriverBeanConstantNotFoundException with no detail message.
     */
    public ConverterDriverBeanConstantNotFoundException() {
        super("DIAGNOSTICS WARNING-" + "Constant not present in hmc class-");
    }

    /**
     * Constructs a ConverterDriverBeanConstantNotFoundException with the specified detail message.
     * 
     * @param message     the detail message.
     */
    public ConverterDriverBeanConstantNotFoundException( String message )
    {
        super( "DIAGNOSTICS WARNING-" + "Constant not present in hmc class-" + message );
    }

    /**
     * Constructs a ConverterDriverBeanConstantNotFoundException with the specified cause.
     * 
     * @param cause     the cause.
     */
    public ConverterDriverBeanConstantNotFoundException( Throwable cause )
    {
        // No prefix here: the message is taken from the cause, or is null when the cause is null.
        super(cause);
    }

    /**
     * Constructs a ConverterDriverBeanConstantNotFoundException with the specified detail message and cause.
     * 
     * @param message     the detail message.
     * @param cause     the cause.
     */
    public ConverterDriverBeanConstantNotFoundException( String message, Throwable cause )
    {
    	super( "DIAGNOSTICS WARNING-"+ "Constant not present in hmc class-" + message, cause );
    }
}
