package com.ibm.hwmca.fw.bridge;

import com.ibm.hwmca.fw.net.LocalSocket;
import com.ibm.hwmca.fw.util.NativeProcess;
import com.ibm.hwmca.fw.util.NativeProcessParameters;
import com.ibm.hwmca.fw.util.Trace2Stdout;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The Java end of the connection to a native process. The native process first connects to the
 * server's from-Java port (NativeBridgeServer.NATIVE_BRIGE_FROM_JAVA_PORT), then to its to-Java
 * socket, on which it sends the local port of its from-Java connection as an int. The bridge
 * sends its calls on the from-Java connection (library and function name, then the arguments,
 * serialized) and reads each result there; a NativeBridgeException as result is thrown. The
 * to-Java connection tells when the native process went away.
 */
public class NativeBridge
{
	private final static String TRACE_MASKT = "NATIVBRT";

	/** Bridges whose native process was started by exec and has not connected yet. */
	static final LinkedList<NativeBridge> ms_Starting = new LinkedList<NativeBridge>();

	/** Held by the bridge whose native process is starting, until it has connected or failed. */
	private static final Object ms_Exec = new Object();

	private final List<NativeBridgeListener> listeners = new ArrayList<NativeBridgeListener>();
	private LocalSocket toJava;
	private LocalSocket fromJava;
	private ObjectOutputStream calls;
	private ObjectInputStream results;
	private NativeProcess process;

	/**
	 * A bridge to a native process that {@link #exec} starts.
	 */
	public NativeBridge()
	{
	}

	/**
	 * The server's end of a native process that connected: claims its from-Java connection and
	 * hands both to the bridge that started the process, if one waits for it.
	 */
	NativeBridge(LocalSocket toJava) throws IOException
	{
		int port = new DataInputStream(toJava.getInputStream()).readInt();
		// The from-Java connection is accepted by the other listener: wait a little for it.
		LocalSocket fromJava = NativeBridgeServer.getFromJavaSocket(port);
		for (int tries = 0; fromJava == null && tries < 50; tries++)
		{
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				break;
			}
			fromJava = NativeBridgeServer.getFromJavaSocket(port);
		}
		if (fromJava == null)
		{
			throw new IOException("No from-Java connection from port " + port);
		}
		NativeBridge bridge = this;
		synchronized (ms_Starting)
		{
			if (!ms_Starting.isEmpty())
			{
				bridge = ms_Starting.removeFirst();
			}
		}
		bridge.attach(toJava, fromJava);
	}

	public void addNativeBridgeListener(NativeBridgeListener listener)
	{
		synchronized (listeners)
		{
			listeners.add(listener);
		}
	}

	private List<NativeBridgeListener> listeners()
	{
		synchronized (listeners)
		{
			return new ArrayList<NativeBridgeListener>(listeners);
		}
	}

	private void attach(final LocalSocket toJava, LocalSocket fromJava) throws IOException
	{
		synchronized (this)
		{
			this.toJava = toJava;
			this.fromJava = fromJava;
			calls = new ObjectOutputStream(fromJava.getOutputStream());
			calls.flush();
			notifyAll();
		}
		for (NativeBridgeListener listener : listeners())
		{
			listener.connectionEstablished(this);
		}
		Thread watcher = new Thread("NativeBridge to-Java watcher")
		{
			public void run()
			{
				IOException error = null;
				try
				{
					while (toJava.getInputStream().read() >= 0)
					{
					}
				}
				catch (IOException e)
				{
					error = e;
				}
				for (NativeBridgeListener listener : listeners())
				{
					listener.connectionClosed(NativeBridge.this, error);
				}
			}
		};
		watcher.setDaemon(true);
		watcher.start();
	}

	/**
	 * Starts the native process and waits (up to a minute) until it has connected; a bridge that
	 * starts its process meanwhile waits until then.
	 */
	public void exec(NativeProcessParameters parameters) throws IOException
	{
		// one bridge starts at a time, so the process that connects, which the server hands to the
		// first waiting bridge, is the one this bridge started
		synchronized (ms_Exec)
		{
			synchronized (ms_Starting)
			{
				ms_Starting.add(this);
			}
			try
			{
				process = NativeProcess.exec(parameters);
			}
			catch (IOException e)
			{
				synchronized (ms_Starting)
				{
					ms_Starting.remove(this);
				}
				throw e;
			}
			synchronized (this)
			{
				long end = System.currentTimeMillis() + 60000;
				while (calls == null && System.currentTimeMillis() < end)
				{
					try
					{
						wait(end - System.currentTimeMillis());
					}
					catch (InterruptedException e)
					{
						break;
					}
				}
				if (calls == null)
				{
					synchronized (ms_Starting)
					{
						ms_Starting.remove(this);
					}
					throw new IOException("The native process did not connect");
				}
			}
		}
	}

	/**
	 * Calls a function of a library of the native process.
	 *
	 * @return the function's result
	 */
	public synchronized Object invokeNativeFunction(String library, String function, Object[] args)
		throws IOException, NativeBridgeException
	{
		if (calls == null)
		{
			throw new IOException("The native process is not connected");
		}
		Trace2Stdout.trace(TRACE_MASKT, "NativeBridge calling " + library + "." + function);
		calls.writeUTF(library);
		calls.writeUTF(function);
		calls.writeObject(args);
		calls.flush();
		calls.reset();
		Object result;
		try
		{
			if (results == null)
			{
				results = new ObjectInputStream(fromJava.getInputStream());
			}
			result = results.readObject();
		}
		catch (ClassNotFoundException e)
		{
			throw new IOException("Unknown result of " + function, e);
		}
		if (result instanceof NativeBridgeException)
		{
			throw (NativeBridgeException) result;
		}
		return result;
	}

	/**
	 * Asks the native process to end (an empty library name).
	 */
	public synchronized void sendRequestToExit() throws IOException
	{
		if (calls != null)
		{
			calls.writeUTF("");
			calls.flush();
		}
	}

	public synchronized void close() throws IOException
	{
		if (toJava != null)
		{
			toJava.close();
			fromJava.close();
		}
		if (process != null)
		{
			process.destroy();
		}
	}
}
