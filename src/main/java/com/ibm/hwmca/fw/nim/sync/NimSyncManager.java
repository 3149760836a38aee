package com.ibm.hwmca.fw.nim.sync;

import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.nim.misc.NimStatCollector;
import com.ibm.hwmca.fw.nim.misc.NodeDesignation;
import com.ibm.hwmca.fw.nim.registry.Registry;
import com.ibm.hwmca.fw.util.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the NIM registry in step with the consoles that discovery reports (targets): it syncs
 * with each target that is added or restarted (a SyncSession asks for the target's node id,
 * facilities, routes and managers) and forgets the nodes of a removed target.
 */
public final class NimSyncManager
{
	private static final String TRACE_T = "XNIMSYMT";

	private static final NimSyncManager INSTANCE = new NimSyncManager();

	/** target to its characteristics: {managerOK ? 1 : 0, node cost} */
	private final Map<MessageTarget, int[]> targets = new HashMap<MessageTarget, int[]>();
	private final Set<SyncSession> notified = new HashSet<SyncSession>();
	private boolean initialized = false;

	private NimSyncManager()
	{
	}

	public static NimSyncManager getInstance()
	{
		return INSTANCE;
	}

	private static void trace(String fmt, Object... args)
	{
		Trace.trace(TRACE_T, String.format(fmt, args));
	}

	public synchronized void init()
	{
		if (!initialized)
		{
			SyncSession.init();
			initialized = true;
		}
	}

	public void addTarget(MessageTarget target, boolean managerOK, int nodeCost)
	{
		synchronized (targets)
		{
			targets.put(target, new int[] { managerOK ? 1 : 0, nodeCost });
		}
		syncLater(target);
	}

	public void removeTarget(MessageTarget target)
	{
		synchronized (targets)
		{
			targets.remove(target);
		}
		Registry.getInstance().targetLost(target);
	}

	public void changeTarget(MessageTarget oldTarget, MessageTarget newTarget)
	{
		int[] info;
		synchronized (targets)
		{
			info = targets.get(oldTarget);
		}
		removeTarget(oldTarget);
		addTarget(newTarget, info != null && info[0] == 1, info == null ? 100 : info[1]);
	}

	public void restartTarget(MessageTarget target)
	{
		syncLater(target);
	}

	private void syncLater(final MessageTarget target)
	{
		Thread thread = new Thread("NIM sync with " + target.getDebugName())
		{
			public void run()
			{
				syncWithTarget(target);
			}
		};
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Syncs with the target now and takes what it tells into the registry.
	 */
	public void syncWithTarget(MessageTarget target)
	{
		SyncSession session = SyncSession.newSession(new NodeDesignation(target), target);
		try
		{
			session.open();
			session.sync();
			NSPMsg result = session.getResultData();
			Registry.getInstance().nodeSynced(result.senderNodeId(), target, result.localFacilities(), result.isManageable(),
				result.managerData() == null ? null : result.managerData().managers(),
				result.routingData() == null ? null : result.routingData().entries());
			NimStatCollector.getInstance().syncDone(true, session.connectLatency(), session.requestLLatency());
			trace("Synced with %s: node %s", target.getDebugName(), result.senderNodeId());
		}
		catch (Exception e)
		{
			NimStatCollector.getInstance().syncDone(false, 0, 0);
			trace("Sync with %s failed: %s", target.getDebugName(), e);
		}
		finally
		{
			if (!session.isUpdateActive())
				session.close();
		}
	}

	/** A sync session ended without being closed. */
	void sessionTerminated(SyncSession session, Object parm)
	{
		synchronized (notified)
		{
			notified.remove(session);
		}
		trace("Sync session with %s ended", session.partnerNodeName());
	}

	void activateUpdateNotification(SyncSession session)
	{
		synchronized (notified)
		{
			notified.add(session);
		}
	}

	void cancelUpdateNotification(SyncSession session)
	{
		synchronized (notified)
		{
			notified.remove(session);
		}
	}

	/** The partner of a session changed its data: sync with it again. */
	void updateNotificationReceived(SyncSession session, NSPMsg msg, Object parm)
	{
		if (parm instanceof MessageTarget)
			syncLater((MessageTarget) parm);
	}
}
