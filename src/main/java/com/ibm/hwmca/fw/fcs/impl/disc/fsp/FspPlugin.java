package com.ibm.hwmca.fw.fcs.impl.disc.fsp;

import com.ibm.hwmca.fw.fcs.impl.disc.PollableDiscoveryPlugin;
import com.ibm.hwmca.fw.util.Trace;

import java.net.InetAddress;

/**
 * Discovery plugin that reports the HMC addresses found by FspUtil.
 */
public class FspPlugin implements PollableDiscoveryPlugin {
	private static final String TRACE_MASKF = "XFCSFSPF", TRACE_MASKT = "XFCSFSPT", TRACE_MASKD = "XFCSFSPD";

	/**
	 * Retrieve all IP addresses that are available
	 * @return An array of InetAddress objects
	 */
	public InetAddress[] getAvailableAddresses() {
		Trace.trace(TRACE_MASKT, "<> getAvailableAddresses()");
		
		// The result of FspUtil.findAllHmcs() is returned unchanged, so an empty array or null
		// passes straight to the caller.
		return FspUtil.findAllHmcs();
	}
}
