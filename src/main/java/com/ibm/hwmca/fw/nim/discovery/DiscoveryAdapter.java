/*
 * Gives discovery sources a base class whose protected methods pass target additions, removals,
 * identity changes and re-sync requests to the NimSyncManager singleton, so subclasses report what
 * they find through inherited calls.
 */
package com.ibm.hwmca.fw.nim.discovery;

import com.ibm.hwmca.fw.net.msg.MessageTarget;
import com.ibm.hwmca.fw.nim.sync.NimSyncManager;

public abstract class DiscoveryAdapter
{
	private static final String TRACE_T = "XNIMDABT";
	private static final String TRACE_F = "XNIMDABF";

	/**
	 * managerOK and nodeCost are passed on unchanged, so the subclass chooses them; the shorthand
	 * below uses false and 100.
	 */
	protected void addTarget(MessageTarget target, boolean managerOK,
			int nodeCost)
	{
		NimSyncManager.getInstance().addTarget(target, managerOK, nodeCost);
	}

	/***
	 * Shorthand for addTarget(target, false, 100)
	 */
	protected void addTarget(MessageTarget target)
	{
		addTarget(target, false, 100);
	}

	protected void removeTarget(MessageTarget target)
	{
		NimSyncManager.getInstance().removeTarget(target);
	}

	protected void changeTarget(MessageTarget oldTarget, MessageTarget newTarget)
	{
		NimSyncManager.getInstance().changeTarget(oldTarget, newTarget);
	}

	/***
	 * Requests that the sync manager re-sync with a target.
	 * 
	 * @param target
	 */
	protected void restartTarget(MessageTarget target)
	{
		NimSyncManager.getInstance().restartTarget(target);
	}
}
