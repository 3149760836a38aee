package com.ibm.hwmca.fw.net.msg;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets a conversation name its receiver on the partner by an id instead of a class: the id is
 * associated with the receiver class on each console.
 */
public final class MessageReceiverRegistry
{
	private static final Map<String, String> receivers = new HashMap<String, String>();

	private MessageReceiverRegistry()
	{
	}

	public static void associate(String receiverId, String className)
	{
		synchronized (receivers)
		{
			receivers.put(receiverId, className);
		}
	}

	/** @return the class associated with the id, or the name itself (a class name) */
	public static String resolve(String receiverId)
	{
		synchronized (receivers)
		{
			String className = receivers.get(receiverId);
			return className == null ? receiverId : className;
		}
	}
}
