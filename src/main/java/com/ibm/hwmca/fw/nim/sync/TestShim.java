/*
 * Lets code outside this package ask the sync manager to sync with a given target.
 */
package com.ibm.hwmca.fw.nim.sync;

import com.ibm.hwmca.fw.net.msg.MessageTarget;

public class TestShim
{
	TestShim() {}
	
	public static void syncWithTarget(MessageTarget target)
	{
		NimSyncManager.getInstance().syncWithTarget(target);
	}
}
