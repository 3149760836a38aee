package com.ibm.hsc.cim.exceptions;

/**
 * Exception of the console's CIM layer, named by a message id such as "CIM_ERR_FAILED" or "1398".
 */
public class HSCCIMException extends Exception {

	public HSCCIMException(String msgId) {
		super(msgId);
		m_msgId = msgId;
	}

	public String getMsgId() {
		return m_msgId;
	}

	private String m_msgId;
}
