/*
 * Reports first-failure data to a remote FFDC service and installs logger and trace hooks when
 * constructed. processException gathers data about the local system (user, version, IP address,
 * host name) into an FFDCInfo. It then passes that to the static update, which reads the service
 * host and port from runtime properties. update forwards the exception only when the remote
 * endpoint reports that it is running, and prints remote and system failures instead of throwing
 * them.
 */
package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.CoreRuntimeCallbackFactoryImpl;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.rest.RESTRPCClient;
import com.ibm.dpsm.api.runtime.FFDCEventListener;
import com.ibm.dpsm.api.runtime.FFDCManager;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.ArrayList;

/**
 * dpsm specific implementation of the ffdc manager interface.
 * 
 */
public class FFDCManagementImpl implements FFDCManager {

	/**
	 * Created on the first getInstance() call; the synchronized getter keeps concurrent first
	 * calls from creating two.
	 */
	private static FFDCManagementImpl singleton = null;

	public static synchronized FFDCManagementImpl getInstance() {
		if (singleton == null) {
			singleton = new FFDCManagementImpl();
		}

		return singleton;
	}

	/**
	 * the array of listeners
	 */
	ArrayList<FFDCEventListener> listeners = new ArrayList<FFDCEventListener>();

	/**
	 * Each hook is installed in its own try block, so a failure of one is printed and the other is
	 * still attempted, and construction does not fail on either exception.
	 */
	public FFDCManagementImpl() {
		try {
			HMCLogger.setLoggerHook(new LoggerHookImpl());
		} catch (Exception ex) {
			System.out.println("Could not intercept logging.");
		}
		try {
			Trace.setTraceHook(new TraceHookImpl());
		} catch (Exception ex) {
			System.out.println("Could not intercept trace.");
		}

	}

	/**
	 * @see com.ibm.dpsm.api.runtime.FFDCManager#processException(java.lang.String,
	 *      java.lang.String, java.lang.String, java.lang.String,
	 *      java.lang.String)
	 */
	@Override
	public void processException(String className, String method, String msg,
			String stackTrace, String extendedData) throws RemoteException,
			SystemException {
		System.out.println("--> FFDCManagementImpl.processException()");

		// The caller's extendedData is replaced by data gathered locally before forwarding.
		FFDCInfo extendData = getExtendedData(className, method, msg,
				stackTrace, extendedData);

		System.out.println("FFDCManagementImpl.processException(): calling update");
		update(className, method, msg, stackTrace, extendData.getExtendedData());

		System.out.println("<-- FFDCManagementImpl.processException()");

	}

	/**
	 * removeFFDCListener
	 * 
	 * @param listener
	 *            FFDCEventListener
	 */
	public void removeFFDCListener(FFDCEventListener listener)
			throws RemoteException, InvalidParameterException, SystemException {

	}

	/**
	 * addFFDCListener
	 * 
	 * @param listener
	 *            FFDCEventListener
	 */
	public void addFFDCListener(FFDCEventListener listener)
			throws RemoteException, InvalidParameterException, SystemException {
		System.out.println("EventManager:addFFDCListener()");

		// The listener is added to the list. It is cast below only when it is a RESTRPCClient.
		listeners.add(listener);

		RESTRPCClient client = listener instanceof RESTRPCClient ? (RESTRPCClient) listener : null;

		// The availability check only prints its result; the listener has already been added
		// whatever it returns.
		if (RESTRPCClient.isRunning("http://localhost:6193/ffdclistener"))
			System.out.println("IsRunning:true");
		else
			System.out.println("IsRunning:false");

	}

	/**
	 * Defaults that update() overwrites from runtime properties on every call; if a property
	 * lookup throws, the values not yet read keep their previous contents.
	 */
	public static String ffdcMailorDaemonHost = "localhost";

	public static String ffdcMailorDaemonPort = "9194";

	/**
	 * Static, so it can forward without an instance. A null host from the property lookup disables
	 * forwarding and returns at once.
	 */
	public static void update(String className, String method, String msg,
			String stackTrace, String extendedData) {
		System.out.println("--> FFDCManagementImpl.update()");

		try {
			ffdcMailorDaemonHost = CoreRuntimeCallbackFactoryImpl.getInstance()
					.getProperty("ffdcMailorDaemonHost");
			ffdcMailorDaemonPort = CoreRuntimeCallbackFactoryImpl.getInstance()
					.getProperty("ffdcMailorDaemonPort");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (ffdcMailorDaemonHost == null) {
			System.out.println("FFDC Disabled...ignoring exception");
			return;
		}
		String ffdcMailorId = "FFDC_USER:FFDC_PASSWORD";

		// credentials are embedded in the lookup URL
		FFDCManager ffdcManager = (FFDCManager) RESTRPCClient.lookup("http://" + ffdcMailorId + "@" +
				ffdcMailorDaemonHost + ":" + ffdcMailorDaemonPort
				+ "/FFDCManagement", FFDCManager.class);
		System.out
				.println(((RESTRPCClient) ffdcManager).isRunning("http://"
						+ ffdcMailorDaemonHost + ":" + ffdcMailorDaemonPort
						+ "/FFDCManagement"));
		// The exception is sent only if the endpoint reports it is running; remote and system
		// failures are printed, not rethrown.
		try {
			if (((RESTRPCClient) ffdcManager).isRunning("http://"
					+ ffdcMailorDaemonHost + ":" + ffdcMailorDaemonPort
					+ "/FFDCManagement")) {
				ffdcManager.processException(className, method, msg,
						stackTrace, extendedData);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (SystemException e) {
			e.printStackTrace();
		}

		System.out.println("<-- FFDCManagementImpl.update()");
	}

	File driverVersion = null;

	/**
	 * Builds extended data as user|version|ip|host, where version is the trimmed content of a
	 * fixed version file, or a not-found marker if that file is missing or unreadable. Example: if
	 * getLocalHost fails, user U and version V give U|V|null|localhost.
	 */
	private FFDCInfo getExtendedData(String className, String method,
			String msg, String stackTrace, String extendedData) {
		FFDCInfo ffdcInfo = new FFDCInfo();
		ffdcInfo.setClassName(className);
		ffdcInfo.setMethodName(method);
		ffdcInfo.setMsg(msg);
		ffdcInfo.setStackTrace(stackTrace);

		String version = null;
		boolean read = false;
		driverVersion = new File("/home/sysadmin/.version");

		if (driverVersion.exists() && driverVersion.canRead()) {

			if (!read)

			{
				version = getContents(driverVersion);
				version = version.trim();
				read = true;
			}

		} else {
			version = "Not Found/Can't Read";
		}

		String user = null;
		try {
			// Falls back to the JVM's user.name property when no user context is available or it
			// yields no user ID.
			user = UserContext.getCurrentUserContext().getUserid();
		} catch (Exception ex) {
			System.out
					.println("FFDCManagerImpl:User not gettable from context..proceeding");
		}
		if (user == null) {
			user = System.getProperty("user.name");
		}

		String ip = null;
		String hostName = "localhost";
		if (ip == null)

		{
			try {
				// On UnknownHostException ip stays null and the host name keeps its localhost
				// default.
				InetAddress addr = InetAddress.getLocalHost();
				if (addr != null) {
					String ipAddr = addr.getHostAddress();
					ip = ipAddr;
					hostName = addr.getHostName();
				}
			} catch (UnknownHostException e) {
			}
		}

		// combine the userid, version, ip address and host name with | as
		// delimiter
		extendedData = user + "|" + version + "|" + ip + "|" + hostName;
		ffdcInfo.setExtendedData(extendedData);
		return ffdcInfo;

	}

	/**
	 * Returns the file's lines, each followed by the platform line separator, which is why the
	 * caller trims the result. An IOException is printed, and whatever was read before it is
	 * returned, possibly an empty string.
	 */
	private String getContents(File aFile) {
		StringBuilder contents = new StringBuilder();
		try {
			// use buffering, reading one line at a time
			// FileReader uses the default encoding
			BufferedReader input = new BufferedReader(new FileReader(aFile));
			try {
				String line = null; // not declared within while loop
				/*
				 * readLine is a bit quirky : it returns the content of a line
				 * MINUS the newline. it returns null only for the END of the
				 * stream. it returns an empty String if two newlines appear in
				 * a row.
				 */
				while ((line = input.readLine()) != null) {
					contents.append(line);
					contents.append(System.getProperty("line.separator"));
				}
			} finally {
				// Closing in finally releases the file even when a read fails.
				input.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		return contents.toString();
	}

	public void processException(String exception, String reporter, String sourceId, String probeId)
			throws RemoteException, SystemException {
		
	}
}
