package com.ibm.dpsm.api.keys;

/**
 * The keys of the Cod Mem Info property sets; each key records the class of its value.
 */
public enum CodMemInfoProperty {

	TOT_INSTALLED_MEM(Integer.class), PERM_LICENSED_MEM(Integer.class), DECONFIGURED_MEM(Integer.class),
	CURR_ONOFF_MEM_IN_USE(Integer.class), UNLICENSED_ONOFF_MEM_CURR_AVAIL(Integer.class),
	AMT_UNRETURNED_ONOFF_MEM_INUSE(Integer.class), ENABLED_ONOFF_MEMUNITDAYS_LEFT(Integer.class),
	ACTIVATED_ONOFF_MEMUNITDAYS_LEFT(Integer.class), ONOFF_MEMUNITDAY_HOURS_LEFT(Integer.class),
	ONOFF_MEM_STATE(Integer.class), ONOFF_MEMUNIT(Integer.class), CURR_TRIAL_MEM_IN_USE(Integer.class),
	CURR_UNRETURNED_TRIAL_MEM(Integer.class), TRIAL_MEM_HOURS_LEFT(Integer.class),
	TRIAL_MEM_STATE(Integer.class);

	private Class cls = null;

	private CodMemInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
