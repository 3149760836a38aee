package com.ibm.hwmca.fw.net.msg;

/**
 * Something a conversation can be opened to through a MessageService (a console that FCS knows:
 * fcs.MachineId).
 */
public interface MessageTarget
{
	/** @return a name of the target for traces */
	String getDebugName();
}
