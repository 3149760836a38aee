package com.ibm.hwmca.fw.nim.sync;

import com.ibm.hwmca.fw.net.msg.util.StdMessage;
import com.ibm.hwmca.fw.nim.FacilityId;
import com.ibm.hwmca.fw.nim.NodeId;

import java.util.HashSet;
import java.util.Set;

/**
 * The messages of the NIM sync protocol (SyncSession): Sync and its response, and DataUpdated.
 * Each carries its sender's node id, node characteristics and revision sequence numbers.
 */
class NSPMsg extends StdMessage
{
	private static final long serialVersionUID = 1L;

	private static final String TRACE_MASK_PREFIX = "XNIMNSP";
	static final String APPL_ID = "NIM-Sync";
	static final String MT_SYNC = "NSP-Sync";
	static final String MT_SYNC_RESP = "NSP-Sync-R";
	static final String MT_DATA_UPDATED = "NSP-DataUpdated";

	static final String MK_SENDER = "nsp.sender";
	static final String MK_PROTOCOL = "nsp.protocol";
	static final String MK_CAPABILITIES = "nsp.capabilities";
	static final String MK_UPDATES = "nsp.updates";
	static final String MK_NODE_TYPE = "nsp.nodetype";
	static final String MK_MANAGEABLE = "nsp.manageable";
	static final String MK_MSG_FWD = "nsp.msgfwd";
	static final String MK_REGISTRY_RSN = "nsp.rsn.registry";
	static final String MK_FACILITIES_RSN = "nsp.rsn.facilities";
	static final String MK_ROUTING_RSN = "nsp.rsn.routing";
	static final String MK_MANAGERS_RSN = "nsp.rsn.managers";
	static final String MK_FACILITIES = "nsp.facilities";
	static final String MK_ROUTING = "nsp.routing";
	static final String MK_MANAGERS = "nsp.managers";

	NSPMsg()
	{
		super(APPL_ID, TRACE_MASK_PREFIX);
	}

	protected NSPMsg newInstance()
	{
		return new NSPMsg();
	}

	private NSPMsg newNspMsg(String type)
	{
		NSPMsg msg = (NSPMsg) newMsg(type);
		msg.setProperty(MK_SENDER, NodeId.getLocalNodeId());
		return msg;
	}

	NSPMsg newSyncMsg(int protocol, int capabilities)
	{
		NSPMsg msg = newNspMsg(MT_SYNC);
		msg.setProperty(MK_PROTOCOL, protocol);
		msg.setProperty(MK_CAPABILITIES, capabilities);
		msg.setProperty(MK_UPDATES, false);
		return msg;
	}

	NSPMsg newSyncRespMsg(int protocol, int capabilities)
	{
		NSPMsg msg = newNspMsg(MT_SYNC_RESP);
		msg.setProperty(MK_PROTOCOL, protocol);
		msg.setProperty(MK_CAPABILITIES, capabilities);
		return msg;
	}

	NSPMsg newDataUpdatedMsg()
	{
		return newNspMsg(MT_DATA_UPDATED);
	}

	boolean isSyncMsg() { return isType(MT_SYNC); }

	boolean isDataUpdatedMsg() { return isType(MT_DATA_UPDATED); }

	private boolean isValid(String type)
	{
		boolean ok = checkMsgType(type) && senderNodeId() != null
			&& getProperty(MK_REGISTRY_RSN) instanceof Long;
		if (!ok)
			dump("Invalid " + type + " message, contents follow:");
		return ok;
	}

	boolean isValidSyncMsg() { return isValid(MT_SYNC); }

	boolean isValidSyncRespMsg() { return isValid(MT_SYNC_RESP); }

	boolean isValidDataUpdatedMsg() { return isValid(MT_DATA_UPDATED); }

	NodeId senderNodeId()
	{
		return (NodeId) getObjectProp("sender", MK_SENDER, NodeId.class);
	}

	void setUpdatesRequested(boolean requested) { setProperty(MK_UPDATES, requested); }

	boolean updatesRequested() { return getBooleanProp("updates requested", MK_UPDATES, false); }

	void setNodeCharacteristics(int nodeType, boolean isManageable, boolean msgFwdEnabled)
	{
		setProperty(MK_NODE_TYPE, nodeType);
		setProperty(MK_MANAGEABLE, isManageable);
		setProperty(MK_MSG_FWD, msgFwdEnabled);
	}

	boolean isManageable() { return getBooleanProp("manageable", MK_MANAGEABLE, false); }

	boolean msgFwdEnabled() { return getBooleanProp("message forwarding", MK_MSG_FWD, false); }

	void setRegistryRSN(long rsn) { setProperty(MK_REGISTRY_RSN, rsn); }

	void setFacilitiesRSN(long rsn) { setProperty(MK_FACILITIES_RSN, rsn); }

	void setRoutingRSN(long rsn) { setProperty(MK_ROUTING_RSN, rsn); }

	void setManagersRSN(long rsn) { setProperty(MK_MANAGERS_RSN, rsn); }

	long registryRSN() { return getLongProp("registry RSN", MK_REGISTRY_RSN, -1L); }

	void setLocalFacilities(Set<FacilityId> facilities)
	{
		setProperty(MK_FACILITIES, new HashSet<FacilityId>(facilities));
	}

	@SuppressWarnings("unchecked")
	Set<FacilityId> localFacilities()
	{
		return (Set<FacilityId>) getObjectProp("facilities", MK_FACILITIES, Set.class);
	}

	void setRoutingData(RoutingData data) { setProperty(MK_ROUTING, data); }

	RoutingData routingData() { return (RoutingData) getProperty(MK_ROUTING); }

	void setManagerData(ManagerData data) { setProperty(MK_MANAGERS, data); }

	ManagerData managerData() { return (ManagerData) getProperty(MK_MANAGERS); }
}
