package com.ibm.dpsm.api;

import com.ibm.dpsm.api.runtime.UserRegistry;
import com.ibm.dpsm.usm.ConsoleUserRegistry;

/**
 * The services of the core runtime that this program calls back.
 */
public class CoreRuntimeCallbackFactoryImpl
{
	private static CoreRuntimeCallbackFactoryImpl sInstance = null;

	private UserRegistry mUserRegistry = null;

	public static synchronized CoreRuntimeCallbackFactoryImpl getInstance()
	{
		if (sInstance == null)
			sInstance = new CoreRuntimeCallbackFactoryImpl();
		return sInstance;
	}

	/** The registry of the console's users, roles and assigned resources. */
	public synchronized UserRegistry getUserRegistry()
	{
		if (mUserRegistry == null)
			mUserRegistry = new ConsoleUserRegistry();
		return mUserRegistry;
	}
}
