package com.ibm.hsc.indication.client;

import java.io.Serializable;

/**
 * A request to the indication server to subscribe to (or unsubscribe from) the events of one
 * event type and object type. It carries the authentication key the server handed to the client.
 */
public class HSCSubscription implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected int mEventType;
	protected String mObjectType;
	protected boolean mSubscription;
	protected String mAuthKey;
	protected int mSubId;

	public HSCSubscription(int eventType, String objectType, boolean isSubscription, String authKey)
	{
		mEventType = eventType;
		mObjectType = objectType;
		mSubscription = isSubscription;
		mAuthKey = authKey;
	}

	static String makeEventKey(int eventType, String objectType)
	{
		return "" + eventType + "-" + objectType;
	}

	public String getEventKey()
	{
		return makeEventKey(mEventType, mObjectType);
	}

	public int getEventType()
	{
		return mEventType;
	}

	public String getObjectType()
	{
		return mObjectType;
	}

	public boolean isSubscription()
	{
		return mSubscription;
	}

	public String getAuthKey()
	{
		return mAuthKey;
	}

	public void setAuthKey(String authKey)
	{
		mAuthKey = authKey;
	}

	public int getSubId()
	{
		return mSubId;
	}

	public void setSubId(int subId)
	{
		mSubId = subId;
	}

	public String toString()
	{
		return (mSubscription ? "subscribe " : "unsubscribe ") + getEventKey() + " id " + mSubId;
	}
}
