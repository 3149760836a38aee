package com.ibm.hwmca.fw.connmgr;

import com.ibm.hwmca.fw.util.UUID;

import java.io.Serializable;

/**
 * Request type 2: a serializable parm plus the group id and client id kept by
 * CloseGroupConnectionInfo.
 */
class AddConnectConnectionInfo extends CloseGroupConnectionInfo {
	static final long serialVersionUID = 8429751147989696708L; // This is used to validate deserialization.

	/** ConnectionInfo object used to join a parm to a connection group or
	 *	create a joinable parm associated with a connection group. */
	Serializable _parm;

	/** Create a parm add/connect object.  Returns a new object identifying
	 *	a parm to associate with a connection group, or a parm that another
	 *	client can connect to.
	 *
	 *	@param parm The parm to associate or connect.
	 *	@param id The connection group id to associate.
	 *	@param clientID The connection id of the requesting client. */
	AddConnectConnectionInfo(Serializable parm, UUID id, ContextId clientID) {
		super(id, clientID);
		// Replaces the 3 set by the superclass constructor, which runs first.
		_type = 2;
		_parm = parm;
	}

	String parmString() {
		return super.parmString() + ", parm=" + _parm;
	}

}
