package com.ibm.hsc.indication.client;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.LinkedList;

/**
 * IHSCSocket over a TCP (or SSL) socket: objects are written with Java serialization; a reader
 * thread reads the objects the peer sends, so readObject never blocks longer than the wait time.
 */
public class HSCSocket implements IHSCSocket
{
	private static final long READ_WAIT = 500;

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
						in = new ObjectInputStream(mSocket.getInputStream());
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
