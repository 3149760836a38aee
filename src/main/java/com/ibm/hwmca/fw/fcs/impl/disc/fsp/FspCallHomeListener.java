package com.ibm.hwmca.fw.fcs.impl.disc.fsp;

import com.ibm.hwmca.fw.fcs.FcsEvent;
import com.ibm.hwmca.fw.fcs.FcsEventListener;
import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Set;

/**
 * This FcsEventListener monitors events that occur on the server and
 * traces service events reported for the local machine.
 */
public class FspCallHomeListener implements FcsEventListener {
	/**
	 * TRACE_MASKF and TRACE_MASKD are declared but only TRACE_MASKT is used.
	 */
	private static final String TRACE_MASKF = "XFSPCHLF", TRACE_MASKT = "XFSPCHLT", TRACE_MASKD = "XFSPCHLD";
	
	/**
	 * Act on state changed event
	 * @param event The event that occurred in FCS
	 */
	public void fcsStateChanged(FcsEvent event) {
		// event type 2 is a service event
		if (event.getEventType() == 2 &&
				event.getMachineId().equals(FcsServer.getFcsServer().getLocalMachineId())) {
			Trace.trace(TRACE_MASKT,"Received a local service event");
			// Only service events for this console's own machine reach here. The service set is
			// fetched just to trace it and is not used otherwise.
			Set services = event.getServices();
			Trace.trace(TRACE_MASKT, "Received information from "+services);
		}
	}
}
