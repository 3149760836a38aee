package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.util.UUID;

/**
 * Request type 3, naming the connection group to clear. Subclasses set their own _type after this
 * constructor runs.
 */
class CloseGroupConnectionInfo extends VerifyConnectionInfo {
	static final long serialVersionUID = -1804932953096293026L; // This is used to validate deserialization.

	/** The ID of the connection group. */
	UUID _id;

	/** Create a close-by-id object.  Returns a new object identifying
	 *	a connection group to clear.
	 *
	 *	@param id The connection group id to connect or close.
	 *	@param clientID The connection id of the requesting client. */
	CloseGroupConnectionInfo(UUID id, ContextId clientID) {
		super(clientID);
		_type = 3;
		_id = id;
	}

	/**
	 * Adds the group id to the parent's parameter text.
	 */
	String parmString() {
		return super.parmString() + ", id=" + _id;
	}

}
