package com.ibm.hwmca.fw.util;

/**
 * Thrown when an XML document cannot be read or parsed.
 */
public class MalformedXMLException extends Exception {

    private static final long serialVersionUID = 1L;

    public MalformedXMLException(String message) {
        super(message);
    }
}
