/*
 * Callback that receives each formatted performance sample built by DriverPerformance.run.
 */
package com.ibm.dpsm.perf;

public interface DriverPerformanceHook {
	
	public void processPerormanceData(String data);

}
