package com.ibm.hsc.cim.exceptions;

import com.ibm.hsc.common.bundles.HSCResourceBundleUtil;

import org.snia.wbem.cim.CIMException;

/**
 * Exception of the console's CIM layer, named by a message id such as "CIM_ERR_FAILED" or "1398"
 * whose text is in the CIM exception bundle, with the arguments put into that text.
 */
public class HSCCIMException extends CIMException {

	public static final String BUNDLE = "HSCCIMExceptionBundle";

	public HSCCIMException(String msgId) {
		this(msgId, null);
	}

	public HSCCIMException(String msgId, Object[] args) {
		super(msgId);
		m_msgId = msgId;
		m_args = args;
	}

	public HSCCIMException(Throwable cause) {
		super(CIMException.CIM_ERR_FAILED);
		initCause(cause);
		m_msgId = cause == null ? null : cause.getMessage();
	}

	public String getMsgId() {
		return m_msgId;
	}

	public Object[] getArgs() {
		return m_args;
	}

	public String getMessage() {
		if (getCause() != null || m_msgId == null) {
			return getCause() != null ? getCause().toString() : super.getMessage();
		}
		return HSCResourceBundleUtil.getMessage(BUNDLE, m_msgId, m_msgId, m_args);
	}

	private String m_msgId;
	private Object[] m_args;
}
