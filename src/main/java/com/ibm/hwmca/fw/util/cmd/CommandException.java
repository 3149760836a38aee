package com.ibm.hwmca.fw.util.cmd;

/**
 * Thrown when a {@link Command} cannot be run: the program cannot be started or its output
 * cannot be read.
 */
public class CommandException extends Exception {

    private static final long serialVersionUID = 1L;

    public CommandException(String message) {
        super(message);
    }

    public CommandException(String message, Throwable cause) {
        super(message, cause);
    }
}
