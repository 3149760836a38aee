package com.ibm.hwmca.fw.servlet.pmod.impl.wcl;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the work the components of a panel ask for while the browser's request is read, in order.
 */
public class WclEventProxyManager
{
	private final List queue = new ArrayList();

	public synchronized void queueRequest(WclProxyRequest request)
	{
		queue.add(request);
	}
}
