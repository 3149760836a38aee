package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The profile recorder of this program: what it receives goes to the data models in the order
 * received; it also knows the operations running.
 */
public class ProfileManagementImpl implements ProfileRecorder {

	private static ProfileManagementImpl instance = null;

	private final Executor exec = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "ProfileRecorder");
		t.setDaemon(true);
		return t;
	});

	private final Set<String> runningOperations = Collections.synchronizedSet(new HashSet<String>());

	public static synchronized ProfileManagementImpl getInstance() {
		if (instance == null) {
			instance = new ProfileManagementImpl();
		}
		return instance;
	}

	public boolean isAvailable() {
		return true;
	}

	public void addGeneralData(PropertySet<ProfileInfoProperty> ps) {
		exec.execute(new AddDataTask(ps, AddDataTask.GENERAL));
	}

	public void addOperationData(PropertySet<OperationInfoProperty> ps) {
		runningOperations.remove(String.valueOf(ps.getValue(OperationInfoProperty.OPERATION_NAME)));
		exec.execute(new AddDataTask(ps, AddDataTask.OPERATION));
	}

	public void addAlertData(PropertySet<AlertInfoProperty> ps) {
		exec.execute(new AddDataTask(ps, AddDataTask.ALERT));
	}

	public void registerRunningOperation(String operationName) {
		runningOperations.add(operationName);
	}
}
