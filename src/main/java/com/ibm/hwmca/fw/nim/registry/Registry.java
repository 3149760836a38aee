package com.ibm.hwmca.fw.nim.registry;

import com.ibm.hwmca.fw.fcs.FcsServer;
import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.nim.FacilityId;
import com.ibm.hwmca.fw.nim.FacilityProvider;
import com.ibm.hwmca.fw.nim.NodeId;
import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What the Node Inventory Manager knows: this node's facilities, managers and flags, and of each
 * other node (learned by syncing with it or with a node that reaches it) the message target it
 * is reached by, its facilities, whether it may be managed and by whom. Each part has a revision
 * sequence number that grows with each change.
 */
public final class Registry
{
	private static final String TRACE_F = "XNIMRGYF";

	private static final Registry INSTANCE = new Registry();

	private final Set<FacilityId> localFacilities = new HashSet<FacilityId>();
	private final Set<NodeId> localManagers = new HashSet<NodeId>();
	private final Map<NodeId, Node> nodes = new HashMap<NodeId, Node>();
	private boolean manageable = false;
	private boolean msgForwarding = false;
	private long facilityRSN = 1;
	private long routeRSN = 1;
	private long managerRSN = 1;

	/** A node other than this one. */
	private static final class Node
	{
		MessageTarget hop;
		NodeId via;
		Set<FacilityId> facilities = new HashSet<FacilityId>();
		boolean manageable;
		Collection<NodeId> managers = new ArrayList<NodeId>();
	}

	private Registry()
	{
	}

	public static Registry getInstance()
	{
		return INSTANCE;
	}

	public synchronized boolean registerLocalFacility(FacilityId facility)
	{
		boolean added = localFacilities.add(facility);
		if (added)
			facilityRSN++;
		return added;
	}

	public synchronized boolean deregisterLocalFacility(FacilityId facility)
	{
		boolean removed = localFacilities.remove(facility);
		if (removed)
			facilityRSN++;
		return removed;
	}

	public synchronized Set<FacilityId> getAllLocalFacilities()
	{
		return new HashSet<FacilityId>(localFacilities);
	}

	public synchronized boolean isManageableFlag() { return manageable; }

	public synchronized boolean isMsgFowardingEnabled() { return msgForwarding; }

	public synchronized long facilityRegistryRSN() { return facilityRSN; }

	public synchronized long routeRegistryRSN() { return routeRSN; }

	public synchronized long managerRegistryRSN() { return managerRSN; }

	/** @return the number that changes whenever anything this node publishes changes */
	public synchronized long publishedRegistryRSN()
	{
		return facilityRSN + routeRSN + managerRSN;
	}

	/** @return the nodes this node reaches (for partners that forward messages through it) */
	public synchronized Collection<RoutingEntry> getAllRoutes()
	{
		List<RoutingEntry> routes = new ArrayList<RoutingEntry>();
		for (NodeId node : nodes.keySet())
			routes.add(new RoutingEntry(node, nodes.get(node).via == null ? 1 : 2));
		return routes;
	}

	public synchronized Collection<NodeId> getLocalManagers()
	{
		return new ArrayList<NodeId>(localManagers);
	}

	/**
	 * Takes what a sync with a node told: the target it is reached by, its facilities, its
	 * managers, and the nodes it forwards to.
	 */
	public synchronized void nodeSynced(NodeId node, MessageTarget target, Set<FacilityId> facilities,
		boolean isManageable, Collection<NodeId> managers, Collection<RoutingEntry> routes)
	{
		Node info = new Node();
		info.hop = target;
		if (facilities != null)
			info.facilities.addAll(facilities);
		info.manageable = isManageable;
		if (managers != null)
			info.managers.addAll(managers);
		nodes.put(node, info);
		if (routes != null)
		{
			for (Iterator<Map.Entry<NodeId, Node>> it = nodes.entrySet().iterator(); it.hasNext();)
				if (node.equals(it.next().getValue().via))
					it.remove();
			for (RoutingEntry route : routes)
			{
				NodeId destination = route.destination();
				if (!destination.isLocalNode() && !nodes.containsKey(destination))
				{
					Node forwarded = new Node();
					forwarded.via = node;
					nodes.put(destination, forwarded);
				}
			}
		}
		routeRSN++;
		Trace.trace(TRACE_F, "Node " + node + " reached by " + target.getDebugName() + ", " + info.facilities.size() + " facilities");
	}

	/** Forgets the nodes reached by the target. */
	public synchronized void targetLost(MessageTarget target)
	{
		Set<NodeId> lost = new HashSet<NodeId>();
		for (Map.Entry<NodeId, Node> entry : nodes.entrySet())
			if (target.equals(entry.getValue().hop))
				lost.add(entry.getKey());
		for (Iterator<Map.Entry<NodeId, Node>> it = nodes.entrySet().iterator(); it.hasNext();)
		{
			Node info = it.next().getValue();
			if (lost.contains(info.via) || target.equals(info.hop))
				it.remove();
		}
		if (!lost.isEmpty())
			routeRSN++;
	}

	/**
	 * @return the message target that a conversation with the node goes to, or null
	 */
	public synchronized MessageTarget routeToNextHop(NodeId node)
	{
		if (node.isLocalNode())
			return FcsServer.getFcsServer().getLocalMachineId();
		Node info = nodes.get(node);
		if (info != null && info.hop == null && info.via != null)
			info = nodes.get(info.via);
		return info == null ? null : info.hop;
	}

	public synchronized boolean isManageable(NodeId node)
	{
		if (node.isLocalNode())
			return manageable;
		Node info = nodes.get(node);
		return info != null && info.manageable;
	}

	public synchronized Collection<NodeId> getManagingNodeIds(NodeId node)
	{
		if (node.isLocalNode())
			return getLocalManagers();
		Node info = nodes.get(node);
		return info == null ? new ArrayList<NodeId>() : new ArrayList<NodeId>(info.managers);
	}

	public synchronized List<FacilityProvider> lookupSupportingNodes(FacilityId facility)
	{
		List<FacilityProvider> providers = new ArrayList<FacilityProvider>();
		if (localFacilities.contains(facility))
			providers.add(new FacilityProvider(NodeId.getLocalNodeId(), facility));
		for (Map.Entry<NodeId, Node> entry : nodes.entrySet())
			if (entry.getValue().facilities.contains(facility))
				providers.add(new FacilityProvider(entry.getKey(), facility));
		return providers;
	}

	public synchronized boolean providesFacility(NodeId node, FacilityId facility)
	{
		if (node.isLocalNode())
			return localFacilities.contains(facility);
		Node info = nodes.get(node);
		return info != null && info.facilities.contains(facility);
	}
}
