package com.ibm.hwmca.fw.nim.registry;

import com.ibm.hwmca.fw.nim.NodeId;

import java.io.Serializable;

/**
 * A node that a console reaches, and its cost.
 */
public final class RoutingEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final NodeId destination;
	private final int cost;

	public RoutingEntry(NodeId destination, int cost)
	{
		this.destination = destination;
		this.cost = cost;
	}

	public NodeId destination()
	{
		return destination;
	}

	public int cost()
	{
		return cost;
	}

	public String toString()
	{
		return destination + " (cost " + cost + ")";
	}
}
