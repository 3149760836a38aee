package com.ibm.hwmca.fw.servlet.pmod.impl.wcl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the work the components of a panel ask for while the browser's request is read, and
 * runs it, in order, once the request is read completely.
 */
public class WclEventProxyManager
{
	private final List queue = new ArrayList();

	public synchronized void queueRequest(WclProxyRequest request)
	{
		queue.add(request);
	}

	/** Runs the work kept, in the order it was asked for. */
	public void executeRequests()
	{
		List requests;
		synchronized (this) {
			requests = new ArrayList(queue);
			queue.clear();
		}
		for (Iterator i = requests.iterator(); i.hasNext();) {
			((WclProxyRequest) i.next()).execute();
		}
	}
}
