package com.ibm.dpsm.api.runtime.impl;

/**
 * The first-failure data of one exception: where it was raised, its message and stack, and the
 * extended data (user, version, address and host of the console).
 */
public class FFDCInfo {
	private String className;
	private String methodName;
	private String msg;
	private String stackTrace;
	private String extendedData;

	public void setClassName(String className) { this.className = className; }
	public String getClassName() { return className; }
	public void setMethodName(String methodName) { this.methodName = methodName; }
	public String getMethodName() { return methodName; }
	public void setMsg(String msg) { this.msg = msg; }
	public void setStackTrace(String stackTrace) { this.stackTrace = stackTrace; }
	public String getStackTrace() { return stackTrace; }
	public void setExtendedData(String extendedData) { this.extendedData = extendedData; }
	public String getExtendedData() { return extendedData; }
}
