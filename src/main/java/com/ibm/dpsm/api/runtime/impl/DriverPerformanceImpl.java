/*
 * Starts a background thread running DriverPerformance with this object as its hook. Each data
 * string handed back is logged by wrapping it in an exception.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.dpsm.perf.DriverPerformance;
import com.ibm.dpsm.perf.DriverPerformanceHook;
import com.ibm.hmc.logger.HMCLogger;

public class DriverPerformanceImpl implements DriverPerformanceHook {
	
	public DriverPerformanceImpl () {
		
		// Stays at 10000 when the performance_poll property is absent or not a number, because any
		// exception from the parse is swallowed.
		long poll_seconds = 10000l;
		try {
			poll_seconds = Long.parseLong(CoreRuntimeCallbackFactoryImpl.getInstance().getProperty("performance_poll"));
		} catch(Exception e) {}
		
		DriverPerformance perf = new DriverPerformance(poll_seconds,"UnifiedStartup","CR");
		perf.setHook(this);
		Thread th = new Thread(perf);
	    th.start();
		
	}
	
	public static void main(String[] args) {
		new DriverPerformanceImpl();
	}

	public void processPerormanceData(String data) {
		
		data = data + "\nThirdLine" + "\n" + "FourthLine";
		
		Exception ex = new Exception (data);
		
		HMCLogger.log(ex);

	}
	
	

}
