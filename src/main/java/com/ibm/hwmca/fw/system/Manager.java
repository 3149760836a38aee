package com.ibm.hwmca.fw.system;

import com.ibm.hwmca.base.util.BaseFileControl;
import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.log.FrameworkEventText;
import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.log.SystemEventLog;
import com.ibm.hwmca.fw.managed.ManagedObjectManager;
import com.ibm.hwmca.fw.managed.ObjectId;
import com.ibm.hwmca.fw.startup.UnifiedStartup;
import com.ibm.hwmca.fw.task.UserContext;
import com.ibm.hwmca.fw.util.HThreadGroup;
import com.ibm.hwmca.fw.util.Trace2Stdout;
import com.ibm.hwmca.fw.util.UUIDFactory;

import java.awt.Toolkit;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

public class Manager implements Runnable {
	/**
	 * General error that occurs; probably a Throwable; should always include the
	 * throwable in the constructor
	 */
	private static final short GENERAL_ERR = 2000;
	/**
	 * Error while performing manager initialization; probably a Throwable; should
	 * always include the throwable in the constructor
	 */
	private static final short INIT_ERR = 2001;
	/**
	 * Error while performing manager shutdown; probably a Throwable; should always
	 * include the throwable in the constructor
	 */
	private static final short TERM_ERR = 2002;
	/**
	 * Error while performing manager static initialization; probably a Throwable;
	 * should always include the throwable in the constructor
	 */
	private static final short STATIC_INIT_ERR = 2003;
	/**
	 * The weight read for the tower was not the same as the weight written;
	 * supplies the filename, weight written, and weight read
	 */
	private static final short TOWER_WEIGHT_ERR = 2004;
	/**
	 * Could not resolve the file name for the tower; supplies the tower class name
	 */
	private static final short TOWER_FILE_NAME_ERR = 2005;
	/**
	 * Could not add a MOM to the ManagedObjectManager; supplies the MOM
	 */
	private static final short MOM_ADD_ERR = 2006;
	/**
	 * Could not create an instance of the specified tower; supplies the tower
	 * start.ini record
	 */
	private static final short TOWER_CREATE_ERR = 2007;
	/**
	 * Could not start/initialize the specified tower; supplies the tower ID
	 */
	private static final short TOWER_STARTUP_ERR = 2008;
	/**
	 * Could not shutdown/terminate the specified tower; supplies the tower ID
	 */
	private static final short TOWER_SHUTDOWN_ERR = 2009;
	/**
	 * Could not find/access the specified tower module; supplies the start.ini file
	 * name
	 */
	private static final short TOWER_FILE_ERR = 2010;
	/**
	 * The MGR has finished the initialization; no relative data.
	 */
	private static final short STARTUP_DONE = 2011;
	/**
	 * Could not start PCE; supplies optional Throwable.
	 */
	private static final short PCE_START_ERR = 2012;

	private static final String MGR_START_INI_FILE_NAME = "mgrstart.ini";
	private static final String BASE_START_INI_FILE_NAME = "basestart.ini";

	/**
	 * towersStarted and readyForClientStartup are guarded by this object's monitor and signalled
	 * with notifyAll.
	 */
	private boolean towersStarted = false;
	private boolean readyForClientStartup;
	private boolean managerStartupSucceeded;
	private boolean initializationComplete = false;

	private static FrameworkClassLogInfo logInfo;

	private Class clsManager = null;

	private static final String TRACE_MASKT = "XMGRMGRT";
	private static final String TRACE_MASKF = "XMGRMGRF";
	private static final String TRACE_MASKD = "XMGRMGRD";

	/**
	 * This is the default user name needed to access a network drive (the setting HMC_DOMAIN_NAME);
	 * partner consoles authenticate with it and its password (HMC_DOMAIN_PASSWORD)
	 */
	private static String domainUserName = System.getProperty("HMC_DOMAIN_NAME");
	/**
	 * This password is used in conjunction with the domain user name
	 */
	private static byte[] domainPassword = System.getProperty("HMC_DOMAIN_PASSWORD") == null ? null
			: System.getProperty("HMC_DOMAIN_PASSWORD").getBytes();

	/**
	 * This flag is used to specify whether remote updates are disabled or not
	 */
	private static boolean updatingDisabled = false;

	/**
	 * Indicates the number of temporary fixes that have been activated
	 */
	private static short tempFixCount = 0;

	/**
	 * Indicates the number of permanent fixes that have been activated
	 */
	private static short permFixCount = 0;
	/**
	 * Lock guarding pceStarted. Every read and write of the flag and every wait/notify uses this
	 * monitor.
	 */
	private static Object pceMonitor = new Object();
	private static boolean pceStarted = false;

	static {
		try {
			CommonSystem.getCommonSystem().setLocation(1);

			if (System.getProperty("HMC_USING_HTML") != null) {
				CommonSystem.getCommonSystem().setUsingHTML(true);
			}

			logInfo = new FrameworkClassLogInfo((byte) 85, "Manager");

		} catch (Throwable exc) {
			// Creates logInfo if the try block did not, so it is non-null when this error is
			// logged; if logging fails, the error is traced instead.
			try {
				if (logInfo == null) {
					logInfo = new FrameworkClassLogInfo((byte) 85, "Manager");
				}
				new FrameworkLog(logInfo, STATIC_INIT_ERR, exc).log();
				CommonSystem.getCommonSystem().setLocation(1);
			} catch (Throwable logExc) {
				Trace2Stdout.trace(TRACE_MASKF, "Throwable encountered during Manager static initialization: ", exc);
			}
		}
	}

	private static Manager manager;
	private static ObjectId objectId = null;

	/**
	 * Constructor for the <code>Manager</code> class
	 * 
	 */
	private Manager() {
		Trace2Stdout.trace(TRACE_MASKT, "-> Manager");

		// Static field, so each construction replaces the id returned by getObjectId().
		objectId = new ObjectId(this);

		try {
			CommonSystem.getCommonSystem()
					.setSystemUserContext(new UserContext("ccfw",
							// CCFW username
							InetAddress.getByName("127.0.0.1"),
							// Requesting HMC address
							3,
							// Connection type
							UUIDFactory.generate(4),
							// Generate the session ID
							Locale.getDefault()));
			// Use default locale
		} catch (UnknownHostException uhe) {
			Trace2Stdout.trace(TRACE_MASKF, "Exception occurred creating default UserContext.");
			Trace2Stdout.trace(TRACE_MASKF, uhe);
		}

		Trace2Stdout.trace(TRACE_MASKT, "<- Manager");
	}

	/**
	 * The run method of the manager
	 * 
	 * @see java.lang.Runnable#run
	 * 
	 */
	@Override
	public void run() {
		Trace2Stdout.trace(TRACE_MASKT, "-> Manager.run()");

		Trace2Stdout.trace(TRACE_MASKF, "Manager started");

		try {

			// Cleared first so managerStartupSucceeded() reports false while startup is still in
			// progress.
			managerStartupSucceeded = false;

			// Any value other than "true" (in any case), including an absent property, leaves
			// plain sockets off.
			if ("true".equalsIgnoreCase(System.getProperty("USE_PLAIN_SOCKETS_FOR_IPC", "false"))) {
				CommonSystem.getCommonSystem().setUsePlainSocketsForIPC(true);
			}

			try {// Since this can be called from different locations, we
				 // cannot assume a file exists at the point...
				BaseFileControl.makeFilePath("domainsocket");
			} catch (Exception exc) {
				Trace2Stdout.trace(TRACE_MASKF, "Exception occurred creating temporary HMC directory");
				Trace2Stdout.trace(TRACE_MASKF, exc);
			}
			
			// Reported as succeeded even when the directory could not be created, because that
			// failure is only traced.
			managerStartupSucceeded = true;
			
			Trace2Stdout.trace(TRACE_MASKF, "managerStartupSucceeded");

			// For unified, we need to indicate the manager startup has succeeded
			// so client startup can begin
			if (CommonSystem.getCommonSystem().isLocationUnified()) {
				// In unified mode, clients are released before components launch, not after.
				synchronized (this) {
					readyForClientStartup = true;
					notifyAll();
				}
			}

			Trace2Stdout.trace(TRACE_MASKF, "launchComponents");
			launchComponents();

			synchronized (this) {
				// Set only after launchComponents returns normally. If it throws, waitForTowers
				// never returns and haltComponents skips terminate.
				towersStarted = true;
				notifyAll(); // Signify the completion of everything
			}

			ManagedObjectManager.getManagedObjectManager().dumpInventory();

		} catch (Throwable t) {
			managerStartupSucceeded = false;
			Trace2Stdout.trace(TRACE_MASKT, "Throwable encountred during run: ", t);
			new FrameworkLog(logInfo, INIT_ERR, t).log();
			UnifiedStartup.criticalError("Manager encountered unexpected error duing run(), cannot continue!", t);
		} finally {
			// Make sure if running unified, we get to notify that the manager
			// startup has succeeded
			if (CommonSystem.getCommonSystem().isLocationUnified()) {
				synchronized (this) {
					if (!readyForClientStartup) {
						readyForClientStartup = true;
						notifyAll();
					}
				}
			}
		}

		Trace2Stdout.trace(TRACE_MASKF, "Manager is ready for clients");
		new FrameworkLog(logInfo, STARTUP_DONE).log(MicrocodeLogAttributes.INFO_LOG);
		new SystemEventLog(new FrameworkEventText((short) 51), "SPINIT").log();
		Trace2Stdout.trace(TRACE_MASKF, "Manager ready");

		if (!CommonSystem.getCommonSystem().isLocationUnified()) {
			try {
				// Only outside unified mode. A failed beep is treated as a critical startup error.
				Toolkit.getDefaultToolkit().beep();
			} catch (Throwable t) {
				Trace2Stdout.trace(TRACE_MASKT, "Throwable encountred during toolkit beep: ", t);
				new FrameworkLog(logInfo, INIT_ERR, t).log();
				UnifiedStartup.criticalError("Manager encountered unexpected error duing run(), cannot continue!", t);
			}
		}

		Trace2Stdout.trace(TRACE_MASKT, "<- Manager.run()");
	}

	public static Manager getManager() {
		return manager;
	}

	public static ObjectId getObjectId() {
		return objectId;
	}

	/**
	 * Shuts down the manager
	 * 
	 */
	public void shutdown() {
		Trace2Stdout.trace(TRACE_MASKT, "-> Manager.shutdown()");
		try {
			haltComponents();

		} catch (Throwable t) {
			Trace2Stdout.trace(TRACE_MASKT, "Throwable encountred during shutdown: ", t);
			new FrameworkLog(logInfo, TERM_ERR, t).log();
			UnifiedStartup.criticalError("Manager encountered unexpected error duing shutdown(), cannot continue!", t);
		}

		Trace2Stdout.trace(TRACE_MASKT, "<- Manager.shutdown()");
	}

	/**
	 * Waits for the towers to finish starting.
	 * 
	 */
	public void waitForTowers() {
		Trace2Stdout.trace(TRACE_MASKF, "<> Manager.waitForTowers");
		synchronized (this) {
			Trace2Stdout.trace(TRACE_MASKF, "waiting for towers to start...");
			while (!towersStarted) {
				try {
					// Interrupts are ignored and the wait continues until towersStarted is true.
					wait();
				} catch (InterruptedException exc) {
				}
			}
		}
	}

	public synchronized void waitUntilSafeForClient() {
		while (!readyForClientStartup) {
			try {
				wait();
			} catch (InterruptedException e) {
				// Interrupted, check while condition again
			}
		}
	}

	/**
	 * Launch all components required for the Manager to start.
	 * 
	 * @throws Throwable
	 */
	private void launchComponents() throws Throwable {
		Trace2Stdout.trace(TRACE_MASKF, "-> Manager.launchComponents");

		IniFileProcessor.runClasses(MGR_START_INI_FILE_NAME, "MGR");
		IniFileProcessor.runClasses(BASE_START_INI_FILE_NAME, "BASE");
		
		try {
			// The class is optional. If it cannot be loaded, clsManager stays null and both
			// startup and shutdown skip the reflective calls.
			clsManager = Class.forName("com.ibm.hmc.init.IPHMCManager");
		} catch (Exception e1) {
			Trace2Stdout.trace(TRACE_MASKF, "IPHMCManager does not exist in the classpath.");			
		}
		try {
			if (clsManager != null) {
				Method m = clsManager.getMethod("initialize", (Class[]) null);
				// Static call with a null receiver and no arguments. If initialize throws, the
				// exception arrives wrapped in InvocationTargetException and is rethrown to run().
				m.invoke(null, (Object[]) null);
			}
		} catch (Exception e) {

			Trace2Stdout.trace(TRACE_MASKF, "Exception occurred  in launchComponents.");
			Trace2Stdout.trace(TRACE_MASKF, e);

			throw e;
		}

		Trace2Stdout.trace(TRACE_MASKF, "<- Manager.launchComponents");
	}

	/**
	 * Shutdown all the components used by the manager.
	 * 
	 */
	private void haltComponents() throws Throwable {
		Trace2Stdout.trace(TRACE_MASKF, "-> Manager.haltComponents");

		// terminate is invoked only if startup reached the end of launchComponents.
		boolean started;
		synchronized (this) {
			started = towersStarted;
		}
		if (started) {
			try {
				if (clsManager != null) {
					Method m = clsManager.getMethod("terminate", (Class[]) null);
					m.invoke(null, (Object[]) null);
				}
			} catch (Exception e) {
				Trace2Stdout.trace(TRACE_MASKF, "Exception occurred in haltComponents.");
				Trace2Stdout.trace(TRACE_MASKF, e);
				throw e;
			}
		}

		Trace2Stdout.trace(TRACE_MASKF, "<- Manager.haltComponents");
	}

	/**
	 * Checks to see whether all managers started successfully.
	 * 
	 * @return true if all managers started successfully
	 * 
	 */
	public boolean managerStartupSucceeded() {
		return managerStartupSucceeded;
	}

	/**
	 * Checks if PCE has fully started and is ready to process data and actions
	 * requests.
	 * 
	 * @return true if PCE is started and ready; false if still starting
	 * 
	 */
	public static boolean isPceReady() {
		synchronized (pceMonitor) {
			Trace2Stdout.trace(TRACE_MASKF, "<> Manager.isPceReady returning: " + pceStarted);
			return pceStarted;
		}
	}

	/**
	 * Sets the "start" flag and notifies waiting threads that PCE is now ready
	 * to process data and action requests, then blocks the calling thread. It
	 * is the responsibility of the PCE service requesting processes to check to
	 * see if PCE is ready before attempting to call a PCE method.
	 * 
	 */
	public static void setPceReady() {
		Trace2Stdout.trace(TRACE_MASKF, "-> Manager.setPceReady");
		try {

			synchronized (pceMonitor) {
				pceStarted = true;
				pceMonitor.notifyAll();
			}
			// Block the calling thread indefinitely
			Object o = new Object();
			// Blocks the calling thread forever once the ready flag is published, so this method
			// never returns normally. Interrupts and other exceptions from wait() are swallowed
			// and the loop waits again. The trace after the outer catch runs only if something
			// escapes the loop.
			while (true) {
				synchronized (o) {
					try {
						o.wait();
					} catch (Exception e) {
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			Trace2Stdout.trace(TRACE_MASKF,
					"<-- Manager.setPceReady  Throwable " + t.getClass().getName() + " " + t.getMessage());
		}
		Trace2Stdout.trace(TRACE_MASKF, "<-- Manager.setPceReady  (returning at end!!!)");
	}

	/**
	 * Resets the "started" flag and notifies waiting threads that PCE is not
	 * ready to process data and action requests. It is the responsibility of
	 * the PCE service requesting processes to check to see if PCE is ready
	 * before attempting to call a PCE method.
	 * 
	 */
	public static void setPceStopped() {
		Trace2Stdout.trace(TRACE_MASKF, "-> Manager.setPceStopped");
		synchronized (pceMonitor) {
			pceStarted = false;
			pceMonitor.notifyAll();
		}
	}

	/**
	 * Waits for PCE to start and be ready to accept data and action requests.
	 * 
	 * @param timeout
	 *            the millisecond delay before which the waiting should return
	 *            with either a return value of true or false
	 * @return true if PCE is started/ready and false if it is not.
	 * 
	 */
	public static boolean waitForPce(long timeout) {
		Trace2Stdout.trace(TRACE_MASKF, "-> Manager.waitForPce");
		synchronized (pceMonitor) {
			try {
				// A single timed wait, not a loop on the flag. It returns early on any notifyAll,
				// including the one from setPceStopped, and on a spurious wakeup. It does not
				// wait if PCE is already started. A timeout of 0 waits until
				// notified.
				if (!pceStarted) {
					pceMonitor.wait(timeout);
				}
			} catch (InterruptedException e) {
				// Restores the interrupt status so callers can still see it; the current flag
				// value is returned anyway.
				Thread.currentThread().interrupt();
			}
			Trace2Stdout.trace(TRACE_MASKF, "<- Manager.waitForPce(" + pceStarted + ")");
			// False means PCE is not ready: the wait timed out, PCE was stopped, or the wakeup was
			// spurious.
			return pceStarted;
		}

	}

	/**
	 * Logs the fact PCE failed to start.
	 * 
	 */
	public static void logPceStartError(Throwable t) {
		Trace2Stdout.trace(TRACE_MASKF,
				"-> Manager.logPceStartError t=" + (t == null ? "null" : t.getClass().getName() + " " + t.getMessage()));
		if (t == null) {
			new FrameworkLog(logInfo, PCE_START_ERR).log();
		} else {
			new FrameworkLog(logInfo, PCE_START_ERR, t).log();
		}
	}

	/**
	 * Sets the domain user name to the user name passed
	 * 
	 * @param userName
	 *            name of the user to set
	 */
	public static void setDomainName(String userName) {
		domainUserName = userName;
	}

	/**
	 * Gets the domain user name
	 * 
	 * @return domain user name
	 */
	public static String getDomainName() {
		return domainUserName;
	}

	/**
	 * Sets the domain user password to the password
	 * 
	 * @param pass
	 *            password to set for domain user
	 */
	public static void setDomainPassword(byte[] pass) {
		// The array is stored as passed, not copied, so later changes to it by the caller are
		// visible through getDomainPassword.
		domainPassword = pass;
	}

	/**
	 * Gets the domain user password
	 * 
	 * @return domain user password
	 */
	public static byte[] getDomainPassword() {
		return domainPassword;
	}

	/**
	 * Sets the updating disable flag
	 * 
	 * @param disabled
	 *            setting of Updating disabled flag
	 */
	public static void setUpdatingDisabled(boolean disabled) {
		updatingDisabled = disabled;
	}

	/**
	 * Gets the setting of the updating disabled flag
	 * 
	 * @return setting of the updating disabled flag
	 */
	public static boolean isUpdatingDisabled() {
		return updatingDisabled;
	}

	/**
	 * Gets the number of temporary fixes activated
	 * 
	 * @return number of temporary fixes activated
	 */
	public static short getTemporaryFixesActivated() {
		return tempFixCount;
	}

	/**
	 * Gets the number of permanent fixes activated
	 * 
	 * @return number of permanent fixes activated
	 */
	public static short getPermanentFixesActivated() {
		return permFixCount;
	}

	/**
	 * Sets the number of temporary fixes that have be activated
	 * 
	 * @param value
	 *            number of temporary fixes activated
	 */
	public static void setTemporaryFixesActivated(short value) {
		// Stored as a short, so values are limited to 32767.
		tempFixCount = value;
	}

	/**
	 * Sets the number of permanent fixes that have been activated
	 * 
	 * @param value
	 *            number of permanent fixes activated
	 */
	public static void setPermanentFixesActivated(short value) {
		permFixCount = value;
	}

	/**
	 * The main method that is used to startup the manager locally -- in
	 * <i>unified </i> mode.
	 * 
	 * @param args
	 *            the command line arguments
	 * 
	 */

	public static void main(String[] args) {
		
		try {
			CommonSystem system = CommonSystem.getCommonSystem();

			// check arguments
			for (int i = 0; i < args.length; i++) {
				String parm = args[i];
				// Arguments are matched case-insensitively. Unrecognized arguments are ignored,
				// and if several cim= values are given, the last one wins.
				parm = parm.toLowerCase();
				if (parm.equals("cim=true") || parm.equals("cim=on") || parm.equals("cim=1") || parm.equals("cim=yes")) {
					system.setCimom(true);
				} else if (parm.equals("cim=false") || parm.equals("cim=off") || parm.equals("cim=0")
						|| parm.equals("cim=no")) {
					system.setCimom(false);
				}
			}

			Trace2Stdout.trace(TRACE_MASKF, "Starting the manager");

			// Assigned before the thread starts, so getManager() is non-null once run() executes.
			manager = new Manager();
			HThreadGroup.defaultThreadGroup().createThread(manager, "ManagerMain").start();

		} catch (Throwable t) {
			Trace2Stdout.trace(TRACE_MASKT, "Throwable encuonterd in Manager.main: ", t);
			new FrameworkLog(logInfo, GENERAL_ERR, t).log();
			// Error is fatal, so give up

			UnifiedStartup.criticalError("Throwable encuonterd in Manager.main: ", t);
		}

	}
}
