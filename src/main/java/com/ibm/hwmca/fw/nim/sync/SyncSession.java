package com.ibm.hwmca.fw.nim.sync;

import com.ibm.hwmca.fw.net.msg.BadPeerException;
import com.ibm.hwmca.fw.net.msg.MessageReceiverRegistry;
import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.net.msg.PeerNotFoundException;
import com.ibm.hwmca.fw.net.msg.PeerRefusedConnectionException;
import com.ibm.hwmca.fw.net.msg.util.StdConversation;
import com.ibm.hwmca.fw.net.msg.util.StdMessage;
import com.ibm.hwmca.fw.nim.FacilityId;
import com.ibm.hwmca.fw.nim.NodeId;
import com.ibm.hwmca.fw.nim.misc.Config;
import com.ibm.hwmca.fw.nim.misc.NodeDesignation;
import com.ibm.hwmca.fw.nim.registry.Registry;
import com.ibm.hwmca.fw.nim.registry.RoutingEntry;
import com.ibm.hwmca.fw.util.Trace;

import java.io.IOException;
import java.util.Collection;
import java.util.Set;

/**
 * One conversation with a single partner node. It sends Sync requests and update notifications,
 * and it answers the partner's Sync requests.
 */
public class SyncSession extends StdConversation
{
	private static final String TRACE_MASK_PREFIX = "XNIMSYS";
	private static final String TRACE_T = "XNIMSYST";
	private static void traceMsg(String fmt, Object...args)
	{
		String msg = String.format(fmt, args);
		Trace.trace(TRACE_T, msg);
	}
	
	
	/**
	 * Both ends must use this exact id. init() maps it to this class so the messaging layer can
	 * build incoming sessions.
	 */
	static final String RECEIVERID = "com.ibm.hwmca.fw.nim.NimSync-V1a";
	static final String RECEIVERCLASS = SyncSession.class.getName();
	
	static final int LATEST_PROTOCOL = 1;
	
	static final int NO_CAPABILITIES		= 0x00000000;
	/**
	 * Capability bit that is offered only when init() finds update notification enabled in Config.
	 */
	static final int UPDATE_NOTIFICATION	= 0x80000000;
	
	private static final int DEFAULT_MSG_TIMEOUT = Config.sessionRequestTimeout();
	private static final boolean PERSISTENT_SESSIONS = Config.keepSyncSessionsOpen();
	private static final int APPL_HEARTBEAT_INTERVAL = Config.sessionHeartbeatInterval();
	
	/**
	 * initObj() reads this when a session is built, so sessions created before init() offer
	 * NO_CAPABILITIES.
	 */
	private static int maxCapabilities = NO_CAPABILITIES;
	
	private static NimSyncManager syncMgr = NimSyncManager.getInstance();
	
	private NSPMsg msgFactory = new NSPMsg();
	private Object callbackParm = null;
	
	static SyncSession newSession(NodeDesignation nd, Object parm)
	{
		if (nd == null)
			throw new IllegalArgumentException("nd argument is null");
		
		return nd.isDirect() ? new SyncSession(nd.messageTarget(), parm)
							 : new SyncSession(nd.nodeId(), parm);
	}

	private SyncSession(MessageTarget target, Object parm)
	{
		super(target, RECEIVERID);
		
		initObj(parm);
	}

	private SyncSession(NodeId nodeId, Object parm)
	{
		super(nodeId, RECEIVERID);
		
		initObj(parm);
	}

	// used by the static intialization to create one of these to
	// give to the messaging layer
	//
	public SyncSession()
	{
		initObj(null);
	}
	
	private void initObj(Object parm)
	{
		setMsgFactory(msgFactory);
		setTraceMaskPrefix(TRACE_MASK_PREFIX);
		setProtocolOptions(LATEST_PROTOCOL, maxCapabilities);
		
		callbackParm = parm;
	}


	static void init()
	{
		traceMsg("Registering receiver id %s with msg layer", RECEIVERID);
		
		MessageReceiverRegistry.associate(RECEIVERID, RECEIVERCLASS);
		
		// Reset first, so the result depends only on the current Config setting and not on earlier
		// calls.
		maxCapabilities = NO_CAPABILITIES;
		
		if (Config.useUpdateNotification())
			maxCapabilities |= UPDATE_NOTIFICATION;
	}

	/***
	 * Open a sync session with our partner.
	 * 
	 * @throws PeerRefusedConnectionException 
	 * @throws PeerNotFoundException 
	 * @throws BadPeerException 
	 * @throws IOException 
	 */
	void open()
	throws PeerNotFoundException, PeerRefusedConnectionException, BadPeerException, IOException
	{
		long startAt = System.currentTimeMillis();
		
		connect(timeout);
		
		// Measured only when connect succeeds. If connect throws, connectLatency keeps its
		// previous value, -1 at first.
		connectLatency = System.currentTimeMillis() - startAt;
		
		if (PERSISTENT_SESSIONS)
		{
			try
			{
				// The configured interval is in seconds. It is widened to long before multiplying,
				// e.g. 30 becomes 30000 ms, so a large value cannot overflow int.
				getMessageSender().startHeartbeat(((long)APPL_HEARTBEAT_INTERVAL) * 1000);
			}
			catch(UnsupportedOperationException uoe)
			{
				fdbg("Note:  %s does not support application heartbeats", partnerNodeName());
			}
		}
	}
	
	/**
	 * Query function to determine if update notification is available from the
	 * partner in this sync session.
	 */
	boolean updNotifyIsAvailable()
	{
		if (!hasBeenConnected())
			throw new IllegalStateException("Method called before session has been opened");
		
		// Uses the capabilities agreed during connect, so the answer is only meaningful after
		// open().
		return ((this.capabilities() & UPDATE_NOTIFICATION) != 0);
	}
	
	/***
	 * Close this sync session and disconnect.
	 */
	void close()
	{
		// The flags are set under the lock before disconnect(), so conversationDisconnected() sees
		// closeRequested and does not call sessionTerminated.
		synchronized(this)
		{
			// clear that we are updating first, because we don't want the
			// session terminated call back later to clean anything up
			// since we are doing it here.
			//
			updateActive = false;
			closeRequested = true;
		}

		disconnect();
	}

	/***
	 * Perform a sync operation using the active sync session.
	 * 
	 * @throws IOException
	 */
	void sync() throws IOException
	{
		fdbg("Getting NIM data from %s", partnerNodeName());

		// Cleared first, so getResultData() throws unless this particular sync succeeded.
		this.sync_r = null;
		
		long startAt = 0;
		
		try
		{
			// The request itself carries no capabilities. Updates are asked for through
			// setUpdatesRequested instead.
			NSPMsg sync = msgFactory.newSyncMsg(LATEST_PROTOCOL, NO_CAPABILITIES);
		
			fillInCommonFields(sync);
			
			// If the remote side supports registry update notification,
			// then we are going to request it begin now.
			//
			if (updNotifyIsAvailable())
			{
				fdbg("Requesting update notificaiton protocol for this session");

				sync.setUpdatesRequested(true);
				
				// Mark that we are receiving updates before we do the request,
				// just in case the partner fires an update before we get the
				// sync response
				//
				this.updateActive = true;
			}

			startAt = System.currentTimeMillis();

			// Stays -1 while the request is outstanding.
			this.requestLatency = -1L;
			this.sync_r = (NSPMsg)sendRequest(sync, this.timeout);
			this.requestLatency = System.currentTimeMillis() - startAt;
			
			if (!this.sync_r.isValidSyncRespMsg())
			{
				this.sync_r = null;
				trace("EXC: Received invalid response to Sync request");
				throw new IOException("Invalid Sync response received");
			}
			
			NodeId senderNodeId = sync_r.senderNodeId();
			
			// A valid response from a different node is rejected, and no result is kept.
			if (!senderNodeId.equals(partnerNodeId()))
			{
				this.sync_r = null;
				trace("NodeId mismatch in response to Sync request");
				throw new IOException("Invalid Sync response received (NodeId wrong)");
			}
		}
		catch(IOException ioe)
		{
			this.requestLatency = System.currentTimeMillis() - startAt;
			this.sync_r = null;
			trace("EXC: Sync request failied with IOException - %s", ioe.getMessage());
			throw ioe;
		}
		
		fdbg("Sync request with %s completed", partnerNodeName());
	}

	NSPMsg getResultData()
	{
		if (this.sync_r == null)
			throw new IllegalStateException("Last sync not successful (or no sync)");
		
		return this.sync_r;
	}
	
	boolean isUpdateActive() { return this.updateActive; }
	
	/***
	 * Send an update notification to the partner, letting them know
	 * our registry data has been updated.
	 * 
	 * @throws IOException
	 */
	void sendUpdateNotificaiton() throws IOException
	{
		fdbg("Sending NIM update notification to %s", partnerNodeName());

		try
		{
			NSPMsg du = msgFactory.newDataUpdatedMsg();
	
			fillInCommonFields(du);
	
			send1WayMsg(du);
		}
		catch(IOException ioe)
		{
			trace("EXC: sendUpdateNotifcaiton request failied with IOException - %s", ioe.getMessage());
			throw ioe;
		}
		
		fdbg("Update notification delivered to %s", partnerNodeName());
	}

	long connectLatency() { return connectLatency; }
	long requestLLatency() { return requestLatency; }
	
	private static void fillInCommonFields(NSPMsg msg)
	{
		Registry rgy = Registry.getInstance();
		// The node type sent is always 0.
		int myNodeType = 0;
				
		// Holding the registry lock makes the flags and the four RSNs one consistent snapshot.
		synchronized(rgy)
		{
			boolean isManageable = rgy.isManageableFlag();
			boolean msgFwdEnabled = rgy.isMsgFowardingEnabled();
			
			msg.setNodeCharacteristics(myNodeType, isManageable, msgFwdEnabled);
		
			msg.setRegistryRSN(     rgy.publishedRegistryRSN());
			msg.setFacilitiesRSN(   rgy.facilityRegistryRSN());
			msg.setRoutingRSN(      rgy.routeRegistryRSN());
			msg.setManagersRSN(     rgy.managerRegistryRSN());
		}
	}

	/*
	 * Called if the messaging layer detects that the connection with
	 * the partner is terminated (where a graceful disconnect was not
	 * requested).
	 * 
	 * A reason for the disconnection is not given.  We log that we
	 * were informed and then just terminate our message sender.
	 *  (non-javadoc)
	 * @see com.ibm.hwmca.fw.net.msg.util.StdConversation#conduitTerminatedDueToError()
	 */
	public void conduitTerminatedDueToError()
	{
		trace("Loss of connectivity to %s reported, terminating sync session",
				partnerNodeName());
				
		try
		{
			// Any IOException is ignored because the connection is already gone.
			getMessageSender().terminate();
		}
		catch(IOException ioe)
		{
			// connectivity is always gone in this scenario, so this
			// should never throw ...
		}
	}
	
	/*
	 * Called when a conversation is disconnected.  Here we log that
	 * we are informed and then tell the sync manager it terminated.
	 * 
	 * If the close is initiated locally via the close() method of
	 * this object, then we won't inform the sync manager (we do
	 * the cleanup ourselves).  The "closeRequested" property is
	 * made for this and set in the close() method
	 *  (non-javadoc)
	 * @see com.ibm.hwmca.fw.net.msg.util.StdConversation#conversationDisconnected()
	 */
	protected void conversationDisconnected()
	{
		// Informed that it's really disconnected, we will just do a small
		// bit of cleanup, notifiying sync manager that it is terminated
		//
		synchronized(this)
		{
			// Read under the same lock that close() uses to set it. A locally requested close
			// skips the manager callback.
			if (closeRequested)
				return;
		}

		syncMgr.sessionTerminated(this, callbackParm);
	}
	
	/*
	 * Informed that a message from the partner has arrived asynchronously.
	 *  (non-javadoc)
	 * @see com.ibm.hwmca.fw.net.msg.util.StdConversation#handleAsynchronousMsg(com.ibm.hwmca.fw.net.msg.util.StdMessage)
	 */
	protected boolean handleAsynchronousMsg(StdMessage message)
	{
		// The cast relies on the NSPMsg factory installed in initObj().
		NSPMsg msg = (NSPMsg)message;
		
		boolean handledOk = false;

		if (msg.isDataUpdatedMsg())
		{
			handledOk = handleDataUpdatedMsg(msg);
			return handledOk;
		}
		
		trace("Unrecognized message (%s) was received from %s", msg.msgType(), partnerNodeName());

		// Any message other than DataUpdated is refused by throwing.
		throw new UnsupportedOperationException("Unrecognized message received");
	}
	
	/*
	 * Informed that a message from the partner has arrived synchronously,
	 * and we are expected to provide a response (if returning null, the
	 * conversation will be terminated).
	 *  (non-javadoc)
	 * @see com.ibm.hwmca.fw.net.msg.util.StdConversation#handleSynchronousMsg(com.ibm.hwmca.fw.net.msg.util.StdMessage)
	 */
	protected StdMessage handleSynchronousMsg(StdMessage message)
	{
		// The test hook runs before the message is even inspected.
		synchronousRequestStartHook(message);
		
		NSPMsg msg = (NSPMsg)message;
		NSPMsg resp = null;
		
		if (msg.isSyncMsg())
		{
			resp = handleSyncMsg(msg);
			
			if (resp == null)
			{
				trace("Shutting down conversation due to error");

				try
				{
					// Returning null also terminates the conversation. The explicit terminate
					// makes the shutdown happen here.
					getMessageSender().terminate();
				}
				catch(IOException ioe)
				{
					// shouldn't happen here, since we are already serialized
					// with the receiver
				}
			}
			return resp;
		}
		
		trace("Unrecognized message (%s) was received from %s", msg.msgType(), partnerNodeName());

		throw new UnsupportedOperationException("Unrecognized message received");
	}
	
	/**
	 * When we return null from this message to the MessageReceiver
	 * dispatching it, then it will terminate the connection.
	 */
	private NSPMsg handleSyncMsg(NSPMsg sync)
	{
		if (!sync.isValidSyncMsg())
		{
			protocolError("Invalid Sync message");
			return null;
		}
		
		NodeId senderNodeId = sync.senderNodeId();
		
		// A Sync request from a node other than the expected partner ends the conversation,
		// without a protocolError call.
		if (!senderNodeId.equals(partnerNodeId()))
		{
			trace("Protocol error: NodeId mismatch in Sync request");
			return null;
		}
		
		// If the update notification facility is available for this
		// sync, we should update our status:  either initiate there
		// activity or stop it.
		
		if (updNotifyIsAvailable())
		{
			// Each incoming Sync re-decides the state: a request without the updates flag cancels
			// notification that is already active.
			if (sync.updatesRequested())
			{
				fdbg("Activating update notification for %s", partnerNodeName());

				syncMgr.activateUpdateNotification(this);
			}
			else
			{
				fdbg("Canceling update notification for %s", partnerNodeName());

				syncMgr.cancelUpdateNotification(this);
			}
		}

		NSPMsg resp = null;
		Registry rgy = Registry.getInstance();
		Set<FacilityId> facilities = null;
		StringBuilder traceInfo = new StringBuilder();
		
		// The response is built under the registry lock so its RSNs match the facilities, routes
		// and managers sent with it.
		synchronized(rgy)
		{
			resp = msgFactory.newSyncRespMsg(
					protocolLevel(), capabilities());

			fillInCommonFields(resp);
	
			traceInfo.append(String.format("RSN: %d",
					rgy.publishedRegistryRSN()));
			
			facilities = rgy.getAllLocalFacilities();
			
			resp.setLocalFacilities(facilities);
	
			traceInfo.append(String.format(", %d facilities",
					facilities.size()));
			
			// The flag comes from fillInCommonFields. Routes are included only when local
			// forwarding is enabled, and managers only when this node is manageable.
			if (resp.msgFwdEnabled())
			{
				Collection<RoutingEntry> entries = rgy.getAllRoutes();
				RoutingData routingData = new RoutingData(entries);
				
				resp.setRoutingData(routingData);

				traceInfo.append(String.format(", %d routes", entries.size()));
			}
			
			if (resp.isManageable())
			{
				Collection<NodeId> managers = rgy.getLocalManagers();
				ManagerData managerData = new ManagerData(managers);
				
				resp.setManagerData(managerData);

				traceInfo.append(String.format(", %d managers", managers.size()));
			}
		}

		fdbg("Sync response for %s: %s",
			 partnerNodeName(), traceInfo.toString());
		
		return resp;
	}

	private boolean handleDataUpdatedMsg(NSPMsg dataUpdated)
	{
		// at this point, we are approximately assuming that the data updated
		// message was sent from a valid partner, so we will be sloppier than
		// we were above during the sync handling
		
		if (!dataUpdated.isValidDataUpdatedMsg())
		{
			protocolError("Invalid DataUpdated message");
			return false;
		}
		
		// callbackParm lets the manager find the entry this session belongs to.
		syncMgr.updateNotificationReceived(this, dataUpdated, callbackParm);
		return true;
	}

	// Enable a way for test code to activate an object that will
	// be called before the processing of a message.  The thread
	// calling the hook is the MsgReceiver thread handling the
	// message, so the hook can block it for the duration of the
	// test if desired (they shouldn't though).
	//
	private void synchronousRequestStartHook(StdMessage msg)
	{
		if (testHooks == null) return;
		
		testHooks.synchronousRequestStartHook(this, msg);
	}
	
	public static interface TestHooks
	{
		public void synchronousRequestStartHook(
				StdConversation conv, StdMessage msg);
	}
	
	/**
	 * Static, so one hook applies to every session. Null disables it.
	 */
	private static TestHooks testHooks = null;
	
	public static void activateTestHooks(TestHooks hookImpl)
	{
		testHooks = hookImpl;
	}

	private NSPMsg sync_r = null;
	/**
	 * Each session starts with the Config request timeout, which is used for both connect and
	 * sync.
	 */
	private int timeout = DEFAULT_MSG_TIMEOUT;
	private boolean updateActive = false;
	private long connectLatency = -1L, requestLatency = -1L;
	private boolean closeRequested = false;
}
