package com.ibm.p2v.csdml.exception;

import com.ibm.p2v.csdml.data.SystemObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Thrown when SystemObjects break the structure rules. One exception may carry the messages of
 * several problems, each naming the object it was found on.
 */
public class ValidationException extends Exception {
	public final static String COPYRIGHT = "(C)Copyright IBM Corp. 2005";

	private List _messages = new ArrayList();

	public ValidationException() {
		super();
	}

	public ValidationException(String message) {
		super(message);
		_messages.add(message);
	}

	/**
	 * Adds a message about a problem found on the given SystemObject.
	 */
	public void addExceptionMessage(SystemObject systemObject, String message) {
		_messages.add(systemObject.getType() + "[" + systemObject.getID() + "]: " + message);
	}

	/**
	 * Adds all messages of another exception to this one.
	 */
	public void addExceptionMessages(ValidationException exception) {
		_messages.addAll(exception._messages);
	}

	/**
	 * @return the messages, in the order they were added
	 */
	public List getExceptionMessages() {
		return _messages;
	}

	public String getMessage() {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < _messages.size(); i++) {
			if (i > 0) {
				buf.append('\n');
			}
			buf.append(_messages.get(i));
		}
		return buf.toString();
	}
}
