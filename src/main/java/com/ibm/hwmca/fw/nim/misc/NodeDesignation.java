package com.ibm.hwmca.fw.nim.misc;

import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.nim.NodeId;

/**
 * Names a node to open a conversation with: directly by its message target, or by its node id
 * (routed by the registry).
 */
public final class NodeDesignation
{
	private final MessageTarget target;
	private final NodeId nodeId;

	public NodeDesignation(MessageTarget target)
	{
		this.target = target;
		this.nodeId = null;
	}

	public NodeDesignation(NodeId nodeId)
	{
		this.target = null;
		this.nodeId = nodeId;
	}

	public boolean isDirect()
	{
		return target != null;
	}

	public MessageTarget messageTarget()
	{
		return target;
	}

	public NodeId nodeId()
	{
		return nodeId;
	}

	public String toString()
	{
		return isDirect() ? target.getDebugName() : nodeId.toString();
	}
}
