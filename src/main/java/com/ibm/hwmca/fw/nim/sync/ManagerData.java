package com.ibm.hwmca.fw.nim.sync;

import com.ibm.hwmca.fw.nim.NodeId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * The managers a manageable node publishes in its sync response.
 */
class ManagerData implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final ArrayList<NodeId> managers;

	ManagerData(Collection<NodeId> managers)
	{
		this.managers = new ArrayList<NodeId>(managers);
	}

	Collection<NodeId> managers()
	{
		return managers;
	}
}
