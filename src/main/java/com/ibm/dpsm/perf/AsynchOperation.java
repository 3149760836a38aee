/*
 * Class-synchronized static hooks for marking named operations; startRecording registers the name
 * with ProfileManagementImpl.
 */
package com.ibm.dpsm.perf;

public class AsynchOperation {

	public synchronized static void startRecording(String operationName,
			String Component) {
		// Errors from registration are swallowed, so the caller never fails.
		try{ProfileManagementImpl.getInstance().registerRunningOperation(operationName );}catch (Throwable th){}
	}

	public synchronized static void stopRecording(String operationName,
			String Component) {

	}

	public synchronized static void updateStatus(String operationName,String Component,String state) {
	}
}
