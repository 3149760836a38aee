/*
 * A fallback SFPFactory built with the exception from a failed factory load, which it traces. Each
 * factory method traces its call and returns null.
 */
package com.ibm.hwmca.fw.util;

import com.ibm.hwmca.fw.interfaces.IInitServices;
import com.ibm.hwmca.fw.interfaces.ILogCollectionAgent;
import com.ibm.hwmca.fw.interfaces.SFPFactory;

public class SFPFactoryDefaultImpl extends SFPFactory {
	private static final String TRACE_MASKT = "XSFPFATF";

	public SFPFactoryDefaultImpl (Exception e) {
		Trace.trace(TRACE_MASKT, "Fatal failure loading SFPFactoryImpl " + e);
	}
	
	public ILogCollectionAgent createLogCollectionAgent() {
		Trace.trace(TRACE_MASKT, "<> createLogCollectionAgent invoked after failure loading SFPFactoryImpl returning null");
		// Callers get null from both methods and must check for it.
		return null;
	}

	public IInitServices createInitServices() {
		Trace.trace(TRACE_MASKT, "<> createInitServices invoked after failure loading SFPFactoryImpl returning null");
		return null;
	}

}
