package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.rest.RESTRPCClient;

/**
 * Sends one property set (1 general, 2 operation, 3 alert data) to the profile recorder at the
 * host:port of the setting performance_recorder, localhost:6199 by default. Data that the
 * recorder is not there for is dropped.
 */
public class SendDataTask implements Runnable {

	PropertySet pSet;
	int operation;

	public SendDataTask(PropertySet pSet, int oper) {
		this.pSet = pSet;
		this.operation = oper;
	}

	public void run() {
		String host = CoreRuntimeCallbackFactoryImpl.getInstance().getProperty("performance_recorder");
		if (host == null) {
			host = "localhost:" + ProfileRemoteServer.PORT;
		}
		try {
			ProfileRecorder recorder = (ProfileRecorder) RESTRPCClient.lookup("http://USER:PASSWORD@" + host + "/PERFRECV", ProfileRecorder.class);
			if (!DataSender.getInstance().isAvailable(recorder)) {
				return;
			}
			if (operation == AddDataTask.GENERAL) {
				recorder.addGeneralData(pSet);
			} else if (operation == AddDataTask.OPERATION) {
				recorder.addOperationData(pSet);
			} else if (operation == AddDataTask.ALERT) {
				recorder.addAlertData(pSet);
			}
		} catch (Throwable th) {
			System.out.println("PERF##data not sent: " + th);
		}
	}
}
