package com.ibm.hwmca.fw.net.msg.util;

import com.ibm.hwmca.fw.net.msg.Message;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Map;
import java.util.TreeMap;

/**
 * A message of a StdConversation: its application, its type and named properties. An
 * application's message class makes its messages with newMsg from one instance that serves as
 * the factory.
 */
public abstract class StdMessage extends Message
{
	static final long serialVersionUID = 1L;

	public static final String MK_APPL_ID = "application";
	public static final String MK_MSG_TYPE = "msgtype";

	private final String applId;
	private final String tracePrefix;
	private final Map<String, Object> properties = new TreeMap<String, Object>();

	protected StdMessage(String applId, String tracePrefix)
	{
		this.applId = applId;
		this.tracePrefix = tracePrefix;
	}

	/** @return a new, empty message of the application */
	protected abstract StdMessage newInstance();

	/** @return a new message of the application and the type */
	public StdMessage newMsg(String msgType)
	{
		StdMessage msg = newInstance();
		msg.setProperty(MK_APPL_ID, applId);
		msg.setProperty(MK_MSG_TYPE, msgType);
		return msg;
	}

	public String msgType()
	{
		return (String) properties.get(MK_MSG_TYPE);
	}

	public boolean isType(String msgType)
	{
		return msgType.equals(msgType());
	}

	/** @return true if this is a message of the type and of this application */
	public boolean checkMsgType(String msgType)
	{
		boolean ok = isType(msgType) && applId.equals(properties.get(MK_APPL_ID));
		if (!ok)
			Trace.trace(tracePrefix + "T", "Message is not a " + applId + " " + msgType + " message");
		return ok;
	}

	public void setProperty(String key, Object value)
	{
		properties.put(key, value);
	}

	public void setProperty(String key, int value)
	{
		properties.put(key, Integer.valueOf(value));
	}

	public void setProperty(String key, long value)
	{
		properties.put(key, Long.valueOf(value));
	}

	public void setProperty(String key, boolean value)
	{
		properties.put(key, Boolean.valueOf(value));
	}

	public Object getProperty(String key)
	{
		return properties.get(key);
	}

	/**
	 * @param field the name of the value in traces
	 * @return the int property, or the default where it is missing or no int
	 */
	public int getIntProp(String field, String key, int dflt)
	{
		Object value = properties.get(key);
		if (value instanceof Integer)
			return ((Integer) value).intValue();
		Trace.trace(tracePrefix + "T", "Message field " + field + " (" + key + ") is missing or no int: " + value);
		return dflt;
	}

	public long getLongProp(String field, String key, long dflt)
	{
		Object value = properties.get(key);
		if (value instanceof Long)
			return ((Long) value).longValue();
		Trace.trace(tracePrefix + "T", "Message field " + field + " (" + key + ") is missing or no long: " + value);
		return dflt;
	}

	public boolean getBooleanProp(String field, String key, boolean dflt)
	{
		Object value = properties.get(key);
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		Trace.trace(tracePrefix + "T", "Message field " + field + " (" + key + ") is missing or no boolean: " + value);
		return dflt;
	}

	/**
	 * @return the property if it is of the class, else null
	 */
	public Object getObjectProp(String field, String key, Class<?> cls)
	{
		Object value = properties.get(key);
		if (cls.isInstance(value))
			return value;
		Trace.trace(tracePrefix + "T", "Message field " + field + " (" + key + ") is missing or no " + cls.getName() + ": " + value);
		return null;
	}

	/** Traces the message's properties after the header. */
	public void dump(String header)
	{
		Trace.trace(tracePrefix + "F", header);
		for (Map.Entry<String, Object> entry : properties.entrySet())
			Trace.trace(tracePrefix + "F", "  " + entry.getKey() + " = " + entry.getValue());
	}

	public String toString()
	{
		return applId + " " + msgType();
	}
}
