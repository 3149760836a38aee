/*
 * Static helper that releases a request's waiting thread by interrupting it; a SecurityException
 * from interrupt is printed and swallowed.
 */
package com.ibm.hsc.fsp;

import com.ibm.hmc.logger.HMCLogger;

public class FSPCMUtils
{
	private FSPCMUtils()
	{
	}
	
	public static void wakeupReqThread(FSPCMReqTableEntry reqEntry)
	{
		try
		{	
			HMCLogger.log("FSPCMRespThread:  waking up the request thread...");
			Thread reqThread = reqEntry.getReqThread();
			// wake up the request thread
			reqThread.interrupt();

		}
		catch (SecurityException se)
		{
			se.printStackTrace();
		}
	}
}
