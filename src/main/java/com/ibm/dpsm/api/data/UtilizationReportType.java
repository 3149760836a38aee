package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the intervals of a utilization report.
 */
public enum UtilizationReportType
{
	DAYS,

	HOURS,

	MONTHS,

	SAMPLES,
}
