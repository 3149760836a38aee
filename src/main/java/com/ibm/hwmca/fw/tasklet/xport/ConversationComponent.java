package com.ibm.hwmca.fw.tasklet.xport;

import java.io.Serializable;

/**
 * Something that travels in a tasklet conversation (a request or a response) and can
 * describe itself for debugging.
 */
public abstract class ConversationComponent implements Serializable
{
	static final long serialVersionUID = -6938400960467005425L;

	/**
	 * Writes this component's state to the trace.
	 */
	protected abstract void debugToTrace();

	/**
	 * Appends this component's state to the buffer.
	 */
	protected abstract void captureDebugInformation(StringBuffer sb);
}
