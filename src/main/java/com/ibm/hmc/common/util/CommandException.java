/*
 * Checked exception that command execute and rollback methods declare for failures.
 */
package com.ibm.hmc.common.util;

public class CommandException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public CommandException(Throwable T){
		super(T);
	}
	
	public CommandException(String s){
		super(s);
	}
}
