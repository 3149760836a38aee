/*
 * Carries a snapshot of changed network settings from a source object to listeners. The
 * constructor stores the given NetworkInfo and two interface lists, and each getter writes a trace
 * entry under the same mask and returns the stored value.
 */
package com.ibm.hwmca.fw.network;

import com.ibm.hwmca.base.network.NetworkInfo;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

public class NetworkSettingsChangedEvent extends EventObject {

	private static final long serialVersionUID = -273678793093330978L;

	// The information
	private NetworkInfo networkInfo = new NetworkInfo();
	/**
	 * These empty defaults are always replaced by the constructor arguments, so a getter returns
	 * null if null was passed in.
	 */
	private List networkIfs = new ArrayList();
	private List visibleIfs = new ArrayList();

	// Trace variables
	private static final String TRACE_MASKT = "XSETNSCT"; // Network Settings
															// Changed Event
															// Tracing
	private static final String TRACE_MASKF = "XSETNSCF"; // Network Settings
															// Changed Event
															// Flow Tracing
	private static final String TRACE_MASKD = "XSETNSCD"; // Network Settings
															// Changed Event
															// Data Tracing

	public NetworkSettingsChangedEvent(Object source, NetworkInfo info,
			List network_ifs, List visible_ifs) {
		super(source);
		networkInfo = info;
		// The lists are kept by reference, not copied, so later changes made by the caller show
		// through this event.
		networkIfs = network_ifs;
		visibleIfs = visible_ifs;
		Trace.trace(TRACE_MASKT,
				"<> NetworkSettingsChangedEvent constructor"); //$NON-NLS-1$
	}

	public NetworkInfo getNetworkInfo() {
		Trace.trace(TRACE_MASKT,
				"<> NetworkSettingsChangedEvent.getNetworkInfo"); //$NON-NLS-1$
		return networkInfo;
	}

	public List getNetworkInterfaceInformation() {
		Trace
				.trace(
						TRACE_MASKT,
						"<> NetworkSettingsChangedEvent.getNetworkInterfaceInformation"); //$NON-NLS-1$
		return networkIfs;
	}

	public List getVisibleNetworkInterfaceInformation() {
		Trace
				.trace(
						TRACE_MASKT,
						"<> NetworkSettingsChangedEvent.getVisibleNetworkInterfaceInformation"); //$NON-NLS-1$
		return visibleIfs;
	}

}
