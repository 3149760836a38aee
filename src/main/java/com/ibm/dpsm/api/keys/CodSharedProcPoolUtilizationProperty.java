package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Shared Proc Pool Utilization property sets; each key records the class of its value.
 */
public enum CodSharedProcPoolUtilizationProperty {

	BASE_PROCS(Integer.class), METERED_PROCS(Integer.class), BASE_PROCS_UTILIZATION(Integer.class),
	METERED_PROCS_UTILIZATION(Integer.class), SAMPLE_RATE(Integer.class), YEAR(Integer.class),
	MONTH(Integer.class), DAY(Integer.class), HOUR(Integer.class), MINUTE(Integer.class), SECONDS(Integer.class);

	private Class cls = null;

	private CodSharedProcPoolUtilizationProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
