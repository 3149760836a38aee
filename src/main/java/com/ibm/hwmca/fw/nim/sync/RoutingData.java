package com.ibm.hwmca.fw.nim.sync;

import com.ibm.hwmca.fw.nim.registry.RoutingEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The routes a node publishes in its sync response.
 */
class RoutingData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final ArrayList<RoutingEntry> entries;

	RoutingData(Collection<RoutingEntry> entries)
	{
		this.entries = new ArrayList<RoutingEntry>(entries);
	}

	Collection<RoutingEntry> entries()
	{
		return entries;
	}
}
