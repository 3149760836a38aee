package com.ibm.hwmca.fw.util;

import java.io.InvalidObjectException;
import java.io.ObjectStreamException;

/**
 * Provides the flexible enum pattern for TraceFormat.
 */
public class TraceFormat implements Comparable {

	/**
	 * These two constants are the only instances, since the constructor is private, so they can be
	 * compared with ==.
	 */
	public final static TraceFormat SINGLE_LINE = new TraceFormat("SINGLE_LINE");
	public final static TraceFormat MULTI_LINE = new TraceFormat("MULTI_LINE");

	private String strTraceFormat = null;

	/**
	 * Private constructor. Copies the contents of the passed String to the 
	 * strTraceFormat instance variable
	 */
	private TraceFormat(String s_traceFormat) {
		strTraceFormat = s_traceFormat;
	}

	/**
	 * Returns the string representation of the TraceFormat
	 */
	public String getTraceFormat() {
		return strTraceFormat;
	}

	/**
	 * Returns the string representation of this TraceFormat object
	 */
	public String toString() {
		return strTraceFormat;
	}

	/**
	 * Returns the hash code for this object, based on the trace format string.
	 */
	public int hashCode() {
		// equals is not overridden, so equality is identity; the hash follows the name string.
		return strTraceFormat.hashCode();
	}

	/**
	 * Compares this object with the specified object for order. Returns a
	 * negative integer, zero, or a positive integer as this object is less than,
	 * equal to, or greater than the specified object.
	 * The implementor must ensure
	 *     sgn(x.compareTo(y)) == -sgn(y.compareTo(x))
	 * for all x and y.  (This implies that
	 *     x.compareTo(y) must throw an exception if
	 *     y.compareTo(x) throws an exception.)
	 */
	public int compareTo(Object obj) {
		// Compares against obj.toString(), so any object is accepted and ordering is by name,
		// MULTI_LINE before SINGLE_LINE; a null obj throws NullPointerException.
		return strTraceFormat.compareTo(obj.toString());
	}

	/**
	 * Returns the specific TraceFormat for the passed strTraceFormat String value 
	 */
	public final static TraceFormat valueOf(String strTraceFormat) {
		TraceFormat theTraceFormat = null;

		// Exact, case-sensitive match on the name; a null argument throws NullPointerException and
		// any other name throws IllegalArgumentException.
		if (strTraceFormat.equals(SINGLE_LINE.toString())) {
			theTraceFormat = SINGLE_LINE;
		} else if (strTraceFormat.equals(MULTI_LINE.toString())) {
			theTraceFormat = MULTI_LINE;
		} else {
			StringBuffer sbMsg = new StringBuffer("My strTraceFormat attribute value=");
			sbMsg.append(strTraceFormat);
			sbMsg.append(" is not a valid TraceFormat");
			throw new IllegalArgumentException(sbMsg.toString());
		}
		
		return theTraceFormat;
	}

	/**
	 * Ensures that this class implements the Singleton pattern when 
	 * deserialized. 
	 */
	public Object readResolve() throws ObjectStreamException {

		TraceFormat theTraceFormat = null;

		// Maps the name back to its shared constant rather than returning this object; unknown
		// names throw InvalidObjectException.
		if (strTraceFormat.equals(SINGLE_LINE.toString())) {
			theTraceFormat = SINGLE_LINE;
		} else if (strTraceFormat.equals(MULTI_LINE.toString())) {
			theTraceFormat = MULTI_LINE;
		} else {
			StringBuffer sbMsg = new StringBuffer("My strTraceFormat attribute value=");
			sbMsg.append(strTraceFormat);
			sbMsg.append(" is not valid.");
			throw new InvalidObjectException(sbMsg.toString());
		}

		return theTraceFormat;
	}
}
