package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of how a platform event log list starts.
 */
public enum LogListType
{
	LIST_FROM_ENTRY_ID,

	LIST_MOST_RECENT,
}
