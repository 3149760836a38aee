package com.ibm.hsc.cim.exceptions;

/**
 * Failure of the console's CIM layer toward the partitions (RMC), named by a message id with
 * the arguments of its text.
 */
public class HSCException extends HSCCIMException {

	public HSCException(String msgId) {
		super(msgId);
	}

	public HSCException(String msgId, Object[] args) {
		super(msgId, args);
	}
}
