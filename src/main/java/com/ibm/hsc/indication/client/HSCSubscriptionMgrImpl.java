package com.ibm.hsc.indication.client;

import com.ibm.hsc.common.exceptions.HSCException;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A connection to the indication server (port 9197 by default, SSL where the console has its key
 * rings). It obtains the client's
 * authentication key, sends the subscriptions with it, waits for the server's acknowledgement
 * (an event of type -4; one subscribing in a handler's callback does not, as the reader thread reads
 * it after the callback) and hands each event received to the handlers subscribed to its key.
 */
public class HSCSubscriptionMgrImpl implements HSCSubscriptionMgr
{
	/** The default port; the system property hsc.indication.port moves it (tests). */
	public static final int DEFAULT_PORT = 9197;
	private static final long ACK_WAIT = 15000;

	private static IHSCEventIndicationMgr sServer = null;

	private IHSCSocket mSocket;
	private String mAuthKey;
	private HSCConnErrHandler mErrHandler;
	private HSCIndicationErrLogger mErrLogger;
	private boolean mClosed = false;
	private int mNextId = 0;
	/** event key -> Vector of Object[] {Integer id, HSCEventHandler} */
	private final Hashtable mHandlers = new Hashtable();
	private final Vector mAcks = new Vector();
	/** Keys subscribed on the reader thread: it reads their acknowledgements after the callback, unawaited. */
	private final Vector mUnawaited = new Vector();
	private Thread mReader;

	/** Called by the indication server of this process. */
	public static void setIndicationServer(IHSCEventIndicationMgr server)
	{
		sServer = server;
	}

	static IHSCEventIndicationMgr getIndicationServer()
	{
		return sServer;
	}

	HSCSubscriptionMgrImpl(String hostName, int port, HSCConnErrHandler errHandler,
		HSCIndicationErrLogger errLogger, String localHostName, boolean reconnAfterFail,
		String userName) throws HSCException
	{
		mErrHandler = errHandler;
		mErrLogger = errLogger;
		if (port < 0)
			port = Integer.getInteger("hsc.indication.port", DEFAULT_PORT).intValue();
		long creationTime = System.currentTimeMillis();
		Socket soc = null;
		try
		{
			if (localHostName == null)
				localHostName = InetAddress.getLocalHost().getHostName();
			soc = new HSCSSLSocketCreatorImpl().createSSLSocket(hostName, port);
			if (soc == null)
				soc = new Socket(hostName, port);
			mSocket = new HSCSocket(soc, false);
		} catch (IOException ioe)
		{
			if (soc != null)
			{
				try
				{
					soc.close();
				} catch (IOException ce)
				{
				}
			}
			throw new HSCException("cannot connect to the indication server " + hostName + ":" + port, ioe);
		}
		mAuthKey = HSCCltAuthenticatorImpl.getAuthKey(localHostName, creationTime,
			"indication client of " + userName + " on " + localHostName, userName);
		Thread reader = new Thread("HSCSubscriptionMgr " + hostName + ":" + port)
		{
			public void run()
			{
				readEvents();
			}
		};
		reader.setDaemon(true);
		mReader = reader;
		reader.start();
	}

	private void readEvents()
	{
		while (!mClosed)
		{
			try
			{
				Object obj = mSocket.readObject();
				if (!(obj instanceof HSCEvent))
					continue;
				HSCEvent evt = (HSCEvent) obj;
				if (evt.getEventType() == -4)
				{
					synchronized (mAcks)
					{
						if (!mUnawaited.remove(evt.getObjectType()))
							mAcks.addElement(evt.getObjectType());
						mAcks.notifyAll();
					}
					continue;
				}
				deliver(evt);
			} catch (Throwable t)
			{
				if (mClosed)
					return;
				mClosed = true;
				if (mErrLogger != null)
					mErrLogger.logException(t);
				if (mErrHandler != null)
					mErrHandler.connectionLost(this, t);
				return;
			}
		}
	}

	private void deliver(HSCEvent evt)
	{
		Vector v = (Vector) mHandlers.get(evt.getEventKey());
		if (v == null)
			return;
		Enumeration e = ((Vector) v.clone()).elements();
		while (e.hasMoreElements())
		{
			Object[] entry = (Object[]) e.nextElement();
			try
			{
				((HSCEventHandler) entry[1]).eventOccured(evt, this, ((Integer) entry[0]).intValue());
			} catch (Throwable t)
			{
				if (mErrLogger != null)
					mErrLogger.logException(t);
			}
		}
	}

	public synchronized int subscribe(int evtType, String objType, String userName, String password,
		HSCEventHandler handler) throws HSCException
	{
		String key = HSCSubscription.makeEventKey(evtType, objType);
		int id = ++mNextId;
		Vector v = (Vector) mHandlers.get(key);
		boolean first = (v == null);
		if (first)
		{
			v = new Vector();
			mHandlers.put(key, v);
		}
		v.addElement(new Object[] { Integer.valueOf(id), handler });
		if (first)
		{
			HSCHandlerSubscription sub = new HSCHandlerSubscription(evtType, objType, true,
				userName, password, handler);
			sub.setAuthKey(mAuthKey);
			sub.setSubId(id);
			try
			{
				send(sub);
			} catch (HSCException he)
			{
				mHandlers.remove(key);
				throw he;
			}
			if (Thread.currentThread() == mReader)
				mUnawaited.addElement(key);
			else if (!waitForAck(key))
			{
				mHandlers.remove(key);
				throw new HSCException("subscription " + key + " not acknowledged by the indication server");
			}
		}
		return id;
	}

	/**
	 * Each subscribe waits for its acknowledgement, but one made in a handler's callback: the reader
	 * thread reads that one after the callback returns.
	 */
	public boolean allAcknowledged()
	{
		return !mClosed && mUnawaited.isEmpty();
	}

	private boolean waitForAck(String key)
	{
		long end = System.currentTimeMillis() + ACK_WAIT;
		synchronized (mAcks)
		{
			while (!mAcks.remove(key))
			{
				long left = end - System.currentTimeMillis();
				if (left <= 0 || mClosed)
					return false;
				try
				{
					mAcks.wait(left);
				} catch (InterruptedException ie)
				{
					return false;
				}
			}
		}
		return true;
	}

	public synchronized void unsubscribe(int evtType, String objType, HSCEventHandler handler,
		String userName, String password) throws HSCException
	{
		String key = HSCSubscription.makeEventKey(evtType, objType);
		Vector v = (Vector) mHandlers.get(key);
		if (v == null)
			return;
		for (int i = v.size() - 1; i >= 0; i--)
		{
			if (((Object[]) v.elementAt(i))[1] == handler)
				v.removeElementAt(i);
		}
		unsubscribeIfUnused(key, evtType, objType, userName, password);
	}

	public synchronized void unsubscribe(int id, String userName, String password) throws HSCException
	{
		Enumeration keys = mHandlers.keys();
		while (keys.hasMoreElements())
		{
			String key = (String) keys.nextElement();
			Vector v = (Vector) mHandlers.get(key);
			for (int i = v.size() - 1; i >= 0; i--)
			{
				if (((Integer) ((Object[]) v.elementAt(i))[0]).intValue() == id)
				{
					v.removeElementAt(i);
					int dash = key.indexOf('-', 1);
					String objType = key.substring(dash + 1);
					unsubscribeIfUnused(key, Integer.parseInt(key.substring(0, dash)),
						"null".equals(objType) ? null : objType, userName, password);
					return;
				}
			}
		}
	}

	private void unsubscribeIfUnused(String key, int evtType, String objType, String userName,
		String password) throws HSCException
	{
		Vector v = (Vector) mHandlers.get(key);
		if (v != null && v.isEmpty())
		{
			mHandlers.remove(key);
			HSCHandlerSubscription sub = new HSCHandlerSubscription(evtType, objType, false,
				userName, password, null);
			sub.setAuthKey(mAuthKey);
			send(sub);
		}
	}

	private void send(HSCSubscription sub) throws HSCException
	{
		try
		{
			mSocket.writeObject(sub);
		} catch (IOException ioe)
		{
			throw new HSCException("cannot send " + sub + " to the indication server", ioe);
		}
	}

	public void close() throws HSCException
	{
		mClosed = true;
		try
		{
			mSocket.close();
		} catch (IOException ioe)
		{
			throw new HSCException(ioe);
		}
	}
}
