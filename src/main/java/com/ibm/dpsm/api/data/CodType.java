package com.ibm.dpsm.api.data;

/**
 * Represents a Capacity on Demand type.
 */
public enum CodType
{
	/** Permanent resources have been purchased. */
	COD_TYPE_PERMANENT,

	/** On/off resource allocations have been purchased. */
	COD_TYPE_ONOFF,

	/** Metered resources have been purchased. As metered resources are consumed, messages will be sent to the system console. */
	COD_TYPE_METERED,

	/** The standard trial option was chosen during Capacity on Demand enablement. */
	COD_TYPE_TRIAL_STANDARD,

	/** The exception trial option was chosen during Capacity on Demand enablement. */
	COD_TYPE_TRIAL_EXCEPTION,

	/** Temporary, onoff processors are being used to do work for other computers. */
	COD_TYPE_MOBILE,

	/** Enables metered processors and memory with an accompanying report generation that indicates the utility levels of metered processors and memory. */
	COD_TYPE_UTILITY_ENABLEMENT,

	/** Generates a report that indicates the utility levels used of metered processors and memory. */
	COD_TYPE_UTILITY_REPORTING,

	/** Specifies an unlimited number of processors or memory. */
	COD_TYPE_UTILITY_UNLIMITED,
}
