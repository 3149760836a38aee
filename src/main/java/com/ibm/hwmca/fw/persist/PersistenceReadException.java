package com.ibm.hwmca.fw.persist;

/**
 * Thrown when a stored object cannot be read back or restored.
 */
public class PersistenceReadException extends PersistenceException {

    private static final long serialVersionUID = 1L;

    public PersistenceReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
