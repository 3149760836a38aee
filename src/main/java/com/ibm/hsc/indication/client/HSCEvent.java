package com.ibm.hsc.indication.client;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * An indication: an event type, the type of the object it concerns, the object before and after
 * the change, and the time it happened. Type -4 acknowledges a subscription (its object type is
 * then the subscription's event key).
 */
public class HSCEvent implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int mEventType;
	private String mObjectType;
	private Object mOldObject;
	private Object mNewObject;
	private long mTime;

	public HSCEvent(int evtType, String objType, Object oldObj, Object newObj, long time)
	{
		mEventType = evtType;
		mObjectType = objType;
		mOldObject = oldObj;
		mNewObject = newObj;
		mTime = time;
	}

	public int getEventType()
	{
		return mEventType;
	}

	public String getObjectType()
	{
		return mObjectType;
	}

	/** The key that subscriptions to this event carry: event type and object type. */
	public String getEventKey()
	{
		return HSCSubscription.makeEventKey(mEventType, mObjectType);
	}

	public Object getNewObject()
	{
		return mNewObject;
	}

	/** The old object; a repository object arrives at a client as an RClientObject. */
	public Object getOldRObject()
	{
		return mOldObject;
	}

	public Object getNewRObject()
	{
		return mNewObject;
	}

	public long getTime()
	{
		return mTime;
	}

	public long getTimestamp()
	{
		return mTime;
	}

	public String toString()
	{
		return "HSCEvent type " + mEventType + " object type " + mObjectType + " at " + new Timestamp(mTime);
	}
}
