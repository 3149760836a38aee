package com.ibm.dpsm.api.keys;

import org.snia.wbem.cim.UnsignedInt16;

/**
 * The keys of the Cod Proc Info property sets; each key records the class of its value.
 */
public enum CodProcInfoProperty {

	PERM_LICENSED_PROCS(Integer.class), CURR_ONOFF_PROCS_IN_USE(Integer.class),
	CURR_METERED_PROCS_IN_USE(Integer.class), CURR_TRIAL_PROCS_IN_USE(Integer.class),
	NUM_UTILITY_PROCS_IN_SHARED_POOL(Integer.class), TOTAL_PROC_MINUTES_USED(Integer.class),
	TOT_INSTALLED_PROCS(Integer.class), DECONFIGURED_PROCS(Integer.class),
	UNLICENSED_ONOFF_PROCS_CURR_AVAIL(Integer.class), NUM_UNRETURNED_ONOFF_PROCS_INUSE(Integer.class),
	ENABLED_ONOFF_PROCDAYS_LEFT(Integer.class), ACTIVATED_ONOFF_PROCDAYS_LEFT(Integer.class),
	ONOFF_PROCDAY_HOURS_LEFT(Integer.class), ONOFF_PROC_STATE(Integer.class),
	UNLICENSED_METERED_PROCS_AVAIL(Integer.class), ENABLED_METERED_PROCDAYS_LEFT(Integer.class),
	METERED_PROC_STATE(Integer.class), HOURS_LEFT_PER_PROC_LIST(UnsignedInt16[].class),
	UNRETURNED_TRIAL_PROCS(Integer.class), TRIAL_HOURS_LEFT(Integer.class), TRIAL_PROC_STATE(Integer.class),
	NUM_UNLICENSED_PROCS_USED_FOR_UTILITY(Integer.class), NUM_OF_DAYS_REMAIN_CURR_ENABLEMENT(Integer.class),
	UTILITY_PROCESSOR_STATE(Integer.class), EXT_UTILITY_PROC_STATE_INFO(Integer.class),
	PROC_MINUTE_USAGE_LIMIT(Integer.class), PROC_MINS_REM_UNTIL_USAGE_LIMIT_REACHED(Integer.class),
	REPORTING_REQUIRED_STATE(Integer.class), DAYS_REMAINING_TO_REPORT(Integer.class),
	REPORTING_THRESHOLD(Integer.class), REPORTING_LIMIT(Integer.class), UNREPORTED_PROC_MINUTES(Integer.class),
	PROC_MINS_IN_MOST_RECENT_REPORTING_CODE(Integer.class), YEAR_MOST_RECENT_REPORTING_CODE_ENT(Integer.class),
	MONTH_MOST_RECENT_REPORTING_CODE_ENT(Integer.class), DAY_MOST_RECENT_REPORTING_CODE_ENT(Integer.class),
	HOUR_MOST_RECENT_REPORTING_CODE_ENT(Integer.class), MIN_MOST_RECENT_REPORTING_CODE_ENT(Integer.class),
	SECOND_MOST_RECENT_REPORTING_CODE_ENT(Integer.class);

	private Class cls = null;

	private CodProcInfoProperty(Class cls) {
		this.cls = cls;
	}

	public Class getDataType() {
		return cls;
	}
}
