package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.perf.OperationProfiler;

import java.rmi.RemoteException;

public class CoreRuntimeDiagnosticsImpl implements CoreRuntimeDiagnostics {

	/**
	 * A failure in init is swallowed and only marked on the profiler, so callers never see it.
	 * stopRecording runs either way.
	 */
	public void reloadMatchingKeys() throws RemoteException {
		OperationProfiler op = new OperationProfiler("ConverterDriver.init()", "CR");
		op.startRecording();
		try{
			ConverterDriver.init();
		}catch(Throwable th){
			op.failed();
		}
		op.stopRecording();
	}

	public boolean reserveSupportFileSpace(long maxLimit) throws RemoteException {
		return ReserveSpaceManagerImpl.getInstance().reserveSupportFileSpace(maxLimit);
	}
}
