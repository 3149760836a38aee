/*
 * Background thread that accepts client connections on a port and hands each one, wrapped as a
 * server-side HSCSocket inside an HSCListener, to the HSCEventIndicationMgr that created it. It
 * first tries to build an SSL server socket through a creator class loaded by name, and falls back
 * to a plain ServerSocket when loading fails or no socket results. The stop flag set by close() is
 * checked only before and after each accept, so a thread blocked in accept stays alive until one
 * more connection arrives.
 */
package com.ibm.hsc.indication.server;

import com.ibm.hsc.common.util.HSCLogUtils;
import com.ibm.hsc.indication.client.HSCSSLSocketCreator;
import com.ibm.hsc.indication.client.HSCSocket;
import com.ibm.hsc.indication.client.IHSCSocket;

import java.net.ServerSocket;
import java.net.Socket;

/*
 * This thread create a socket to service a client side connection.
 */
public class HSCConnListener extends Thread
{
	/**
	 * Port comes from the system property hsc.indication.port, else 9197; the constructor replaces
	 * it unless the port passed in is -1.
	 */
	private int mPort = Integer.getInteger("hsc.indication.port", 9197).intValue();
	private HSCEventIndicationMgr mEim = null;
	private boolean mStopped = false;

	public HSCConnListener(HSCEventIndicationMgr eim, int port)
	{
		super();
		mEim = eim;
		if (port != -1)
		{
			mPort = port;
		}
	}

	private HSCSSLSocketCreator getSSLSockCreator() 
	{
		try
		{
			// Any failure here, such as the class being absent or not instantiable, is logged and
			// turns into null, which run() treats as a request for a plain socket.
			Class cls = Class.forName("com.ibm.hsc.indication.client.HSCSSLSocketCreatorImpl");
			HSCSSLSocketCreator rtn =
				(HSCSSLSocketCreator) cls.newInstance();
			return rtn;
		} catch (Throwable t) {
			t.printStackTrace();
			HSCLogUtils.serverLog(t, HSCLogUtils._IndicationClassLogInfo);
		}
		return null;
	}

	public void run()
	{
		ServerSocket ss = null;
		try
		{
			HSCSSLSocketCreator sockCreator = getSSLSockCreator();
			if (sockCreator != null)
				ss = sockCreator.createSSLServerSocket(mPort,
					1000);
			if (ss == null)
				ss = new ServerSocket(mPort);
		} catch (Throwable t) {
			t.printStackTrace(System.out);
			HSCLogUtils.serverLog(t, HSCLogUtils._IndicationClassLogInfo);
			// If no server socket can be made, the thread ends with an unchecked exception that
			// keeps only the message.
			throw new RuntimeException(t.getMessage());
		}
		// Errors while accepting or wrapping one connection are logged and the inner loop restarts
		// on the same server socket, so listening continues.
		while (true)
		{
			try
			{
				while (true)
				{
					System.out.println("bef accept");
					if (mStopped)
					{
						ss.close();
						return;
					}
					Socket soc = ss.accept();
					//Is this a good idea to limit socket read time ??
					//This may force the HSCSocket reader thread to finish
					soc.setSoTimeout(500);
					System.out.println("new connection accepted");
					IHSCSocket socObj = new HSCSocket(soc, true);
					System.out.println("after created HSCSocket");
					// Checked again after accept so a connection that arrives after close() is
					// closed instead of being registered.
					if (mStopped)
					{
						socObj.close();
						ss.close();
						return;
					}
					mEim.addListenerSite(new HSCListener(socObj));
				}
			} catch (Throwable t) {
				t.printStackTrace(System.out);
				HSCLogUtils.serverLog(t, HSCLogUtils._IndicationClassLogInfo);
			}
		}
	}

	void close()
	{
		mStopped = true;
	}
}
