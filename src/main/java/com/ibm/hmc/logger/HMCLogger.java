package com.ibm.hmc.logger;

/**
 * The program's log. Only what the repository uses so far (written by the
 * cim-rep part until the common part brings the full class).
 */
public class HMCLogger
{
	public static void log(String msg)
	{
		System.out.println(msg);
	}
}
