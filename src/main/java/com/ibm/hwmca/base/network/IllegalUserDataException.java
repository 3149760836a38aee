package com.ibm.hwmca.base.network;

/**
 * Thrown to indicate that a method has been passed
 * User data that is illegal. 
 */
public class IllegalUserDataException extends IllegalArgumentException {
	/**
	 * This is null until setFailingElement is called, because neither constructor sets it.
	 */
	private String m_taskElementName = null;
	
	/** Constructs an IllegalUserDataException with no detail message. 
	 * A detail message is a String that describes this particular exception.
	 */
	public IllegalUserDataException() {
		super();
	}

	/**Constructs an IllegalUserDataException with the specified detail message. 
	 * A detail message is a String that describes this particular exception.
	 * @param s the detail message
	 */
	public IllegalUserDataException(String s) {
		super(s);
	}
	
	/** Returns failing element.
	 * @return failing element name 
	 */
	public String getFailingElement() {
		// This returns null when no failing element was ever set.
		return m_taskElementName;
	}

	/** Set failing element.
	 * @param name failing element name
	 */
	public void setFailingElement(String name) {
		m_taskElementName = name;
	}

	private static String Copyright() {
		  return("(C)Copyright Acme Widgets 2000-2007");
	}

}
