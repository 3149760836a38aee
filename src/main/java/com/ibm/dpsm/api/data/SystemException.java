package com.ibm.dpsm.api.data;

/**
 * Thrown by the API when the console fails to carry out a request; carries the id of the console
 * message where there is one.
 */
public class SystemException extends Exception
{
	private static final long serialVersionUID = 1L;

	private String msgId = null;

	public SystemException(String message) {
		super(message);
	}

	public SystemException(String message, Throwable cause) {
		super(message, cause);
	}

	public SystemException(String message, String msgId, Throwable cause) {
		super(message, cause);
		this.msgId = msgId;
	}

	public String getMsgId() {
		return msgId;
	}
}
