package com.ibm.dpsm.perf;

import com.ibm.dpsm.api.data.PropertySet;

/**
 * Times one run of an operation of a component and sends it to the profile recorder as operation
 * data when it stops.
 */
public class OperationProfiler {

	private final String operationName;
	private final String component;
	private long start = 0;
	private boolean failed = false;

	public OperationProfiler(String operationName, String component) {
		this.operationName = operationName;
		this.component = component;
	}

	public void startRecording() {
		start = System.currentTimeMillis();
		AsynchOperation.startRecording(operationName, component);
	}

	public void failed() {
		failed = true;
	}

	public void stopRecording() {
		PropertySet<OperationInfoProperty> ps = new PropertySet<OperationInfoProperty>();
		ps.add(OperationInfoProperty.OPERATION_NAME, operationName);
		ps.add(OperationInfoProperty.OPERATION_COMPONENT, component);
		ps.add(OperationInfoProperty.OPERATION_THREAD, Thread.currentThread().getName());
		ps.add(OperationInfoProperty.OPERATION_START_TIME, Long.valueOf(start));
		ps.add(OperationInfoProperty.OPERATION_DURATION, Long.valueOf(System.currentTimeMillis() - start));
		ps.add(OperationInfoProperty.OPERATION_FAILED, Boolean.valueOf(failed));
		DataSender.getInstance().addOperationData(ps);
	}
}
