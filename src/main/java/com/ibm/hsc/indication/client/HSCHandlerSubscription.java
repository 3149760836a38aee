package com.ibm.hsc.indication.client;

/**
 * A subscription made on the client side: besides what the server reads it names the user and
 * the handler that receives the events; those stay on the client.
 */
public class HSCHandlerSubscription extends HSCSubscription
{
	private static final long serialVersionUID = 1L;

	private transient String mUserName;
	private transient String mPassword;
	private transient HSCEventHandler mHandler;

	public HSCHandlerSubscription(int eventType, String objectType, boolean isSubscription,
		String userName, String password, HSCEventHandler handler)
	{
		super(eventType, objectType, isSubscription, null);
		mUserName = userName;
		mPassword = password;
		mHandler = handler;
	}

	public String getUserName()
	{
		return mUserName;
	}

	public String getPassword()
	{
		return mPassword;
	}

	public HSCEventHandler getHandler()
	{
		return mHandler;
	}
}
