package com.ibm.hsc.indication.client;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.LinkedList;

/**
 * IHSCSocket over a TCP (or SSL) socket: objects are written with Java serialization; a reader
 * thread reads the objects the peer sends, through a filter of their classes, so readObject never
 * blocks longer than the wait time.
 */
public class HSCSocket implements IHSCSocket
{
	private static final long READ_WAIT = 500;

	// what the peers send: a client its subscriptions; the server their acknowledgements and
	// status, and its events with the repository objects in their client form (their ids, the
	// values of their properties and the tables and lists that hold them), the address table of
	// a network change, or text
	private static final ObjectInputFilter PEER_FILTER = ObjectInputFilter.Config.createFilter(
		"com.ibm.hsc.indication.client.HSCSubscription;com.ibm.hsc.indication.client.HSCHandlerSubscription;"
		+ "com.ibm.hsc.indication.client.HSCEvent;com.ibm.hsc.rep.client.RClientObject;com.ibm.hsc.rep.client.RClientObjectId;"
		+ "java.util.Hashtable;java.util.Map$Entry;java.util.Vector;java.lang.Object;java.lang.String;java.lang.Number;"
		+ "java.lang.Boolean;java.lang.Character;java.lang.Byte;java.lang.Short;java.lang.Integer;java.lang.Long;"
		+ "java.lang.Float;java.lang.Double;java.math.BigInteger;org.snia.wbem.cim.UnsignedInt8;"
		+ "org.snia.wbem.cim.UnsignedInt16;org.snia.wbem.cim.UnsignedInt32;org.snia.wbem.cim.UnsignedInt64;!*");

	private Socket mSocket;
	private boolean mServer;
	private ObjectOutputStream mOut;
	private final LinkedList mReceived = new LinkedList();
	private IOException mReadError = null;
	private boolean mClosed = false;

	public HSCSocket(Socket soc, boolean isServer) throws IOException
	{
		mSocket = soc;
		mServer = isServer;
		mOut = new ObjectOutputStream(soc.getOutputStream());
		mOut.flush();
		Thread reader = new Thread("HSCSocket reader " + (isServer ? "server" : "client"))
		{
			public void run()
			{
				readLoop();
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private void readLoop()
	{
		try
		{
			ObjectInputStream in = null;
			while (!mClosed)
			{
				try
				{
					if (in == null)
					{
						in = new ObjectInputStream(mSocket.getInputStream());
						in.setObjectInputFilter(PEER_FILTER);
					}
					Object obj = in.readObject();
					synchronized (mReceived)
					{
						mReceived.addLast(obj);
						mReceived.notifyAll();
					}
				} catch (SocketTimeoutException ste)
				{
					// nothing sent yet: wait on
				}
			}
		} catch (Throwable t)
		{
			synchronized (mReceived)
			{
				mReadError = (t instanceof IOException) ? (IOException) t
					: new IOException(t.toString());
				mReceived.notifyAll();
			}
		}
	}

	public Object readObject() throws IOException
	{
		synchronized (mReceived)
		{
			if (mReceived.isEmpty() && mReadError == null && !mClosed)
			{
				try
				{
					mReceived.wait(READ_WAIT);
				} catch (InterruptedException ie)
				{
					// return what there is
				}
			}
			if (!mReceived.isEmpty())
				return mReceived.removeFirst();
			if (mReadError != null)
			{
				if (mReadError instanceof EOFException)
					throw new EOFException("connection closed by the " + (mServer ? "client" : "server"));
				throw mReadError;
			}
			if (mClosed)
				throw new IOException("socket closed");
			return null;
		}
	}

	public synchronized void writeObject(Object obj) throws IOException
	{
		mOut.writeObject(obj);
		mOut.flush();
		// written objects are not kept for back references
		mOut.reset();
	}

	public void close() throws IOException
	{
		mClosed = true;
		mSocket.close();
	}
}
