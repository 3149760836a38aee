package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.perf.OperationProfiler;

import java.rmi.RemoteException;

public class CoreRuntimeDiagnosticsImpl implements CoreRuntimeDiagnostics {

	/**
	 * A failure in init is marked on the profiler and passed to the caller as a RemoteException.
	 * stopRecording runs either way.
	 */
	public void reloadMatchingKeys() throws RemoteException {
		OperationProfiler op = new OperationProfiler("ConverterDriver.init()", "CR");
		op.startRecording();
		try{
			ConverterDriver.init();
		}catch(Throwable th){
			op.failed();
			throw new RemoteException("ConverterDriver.init() failed", th);
		}finally{
			op.stopRecording();
		}
	}

	public boolean reserveSupportFileSpace(long maxLimit) throws RemoteException {
		return ReserveSpaceManagerImpl.getInstance().reserveSupportFileSpace(maxLimit);
	}
}
