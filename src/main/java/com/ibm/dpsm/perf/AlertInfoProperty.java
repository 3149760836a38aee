/*
 * Keys for alert property sets, each carrying the Java type its value is expected to have,
 * returned by getDataType.
 */
package com.ibm.dpsm.perf;

public enum AlertInfoProperty{

	ALERT_TYPE(AlertType.class), ALERT_CUR_VAL(String.class), ALERT_THRESH_VAL(String.class), ALERT_TEXT (String[].class), ALERT_TIME(String[].class), ALERT_PROCESS(String[].class);

	private Class cls = null;

	private AlertInfoProperty(Class cls) {
		this.cls = cls;
	}

	private AlertInfoProperty(){
		this.cls = null;
	}

	public Class getDataType() {
		return cls;
	}
}
