package com.ibm.hwmca.fw.net.msg.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The transmit form of the objects that conversations exchange: their serialized bytes, read back
 * through a filter of the classes that the messages carry.
 */
public final class Encoder
{
	// what the messages carry: a conversation's hello, the remote query and NIM sync messages with
	// their properties (a TreeMap of text, numbers and flags), the node ids, sessions, facilities,
	// routes and managers they hold, and the sets and lists of these (which check an array of
	// their entries)
	private static final ObjectInputFilter MESSAGE_FILTER = ObjectInputFilter.Config.createFilter(
		"com.ibm.hwmca.fw.net.msg.Message;com.ibm.hwmca.fw.net.msg.util.StdConversation$Hello;com.ibm.hwmca.fw.net.msg.util.StdMessage;"
		+ "com.ibm.hwmca.fw.nim.RQMsg;com.ibm.hwmca.fw.nim.sync.NSPMsg;com.ibm.hwmca.fw.nim.NodeId;com.ibm.hwmca.fw.nim.SessionInfo;"
		+ "com.ibm.hwmca.fw.nim.FacilityId;com.ibm.hwmca.fw.nim.sync.RoutingData;com.ibm.hwmca.fw.nim.registry.RoutingEntry;"
		+ "com.ibm.hwmca.fw.nim.sync.ManagerData;java.util.TreeMap;java.util.HashSet;java.util.ArrayList;java.util.Map$Entry;"
		+ "java.lang.Object;java.lang.String;java.lang.Number;java.lang.Integer;java.lang.Long;java.lang.Boolean;!*");

	private Encoder()
	{
	}

	public static byte[] toXmitForm(Serializable object) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes))
		{
			out.writeObject(object);
		}
		return bytes.toByteArray();
	}

	public static Object fromXmitForm(byte[] xmitForm) throws IOException, ClassNotFoundException
	{
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(xmitForm)))
		{
			in.setObjectInputFilter(MESSAGE_FILTER);
			return in.readObject();
		}
	}
}
