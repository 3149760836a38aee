package com.ibm.hwmca.fw.interfaces;

/**
 * Read-only variant of ServiceHistorySummary.
 */
public interface ServiceHistorySummaryReadOnly extends ServiceHistorySummary
{
}
