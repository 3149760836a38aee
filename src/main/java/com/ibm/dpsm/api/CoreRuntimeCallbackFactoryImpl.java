package com.ibm.dpsm.api;

import com.ibm.dpsm.api.runtime.UserRegistry;
import com.ibm.dpsm.api.sfp.SFPCommandLine;
import com.ibm.dpsm.usm.ConsoleUserRegistry;
import com.ibm.dpsm.availability.AvailabilityNotification;

/**
 * What the core runtime reaches of the program that hosts it: its settings (Java system
 * properties), its availability, the registry of the console's users, roles and assigned
 * resources, and the service command line that the host hands in (none where no host does).
 */
public class CoreRuntimeCallbackFactoryImpl {

	private static CoreRuntimeCallbackFactoryImpl instance = null;

	private AvailabilityNotification availability = new AvailabilityNotification(false, 0);

	private UserRegistry userRegistry = null;

	private SFPCommandLine sfpCommandLine = null;

	public static synchronized CoreRuntimeCallbackFactoryImpl getInstance() {
		if (instance == null) {
			instance = new CoreRuntimeCallbackFactoryImpl();
		}
		return instance;
	}

	/**
	 * The setting name, or null where it is not set.
	 */
	public String getProperty(String name) {
		return System.getProperty(name);
	}

	public void addingService() {
		setAvailable(new AvailabilityNotification(true, 1));
	}

	public void removingService() {
		setAvailable(new AvailabilityNotification(false, 1));
	}

	public void setAvailable(AvailabilityNotification notification) {
		System.out.println("CoreRuntime: available=" + notification.isAvailable() + " (" + notification.getReason() + ")");
		availability = notification;
	}

	public synchronized UserRegistry getUserRegistry() {
		if (userRegistry == null) {
			userRegistry = new ConsoleUserRegistry();
		}
		return userRegistry;
	}

	public SFPCommandLine getSFPCommandLine() {
		return sfpCommandLine;
	}
}
