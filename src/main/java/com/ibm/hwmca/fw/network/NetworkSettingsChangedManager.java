package com.ibm.hwmca.fw.network;

import com.ibm.hwmca.fw.util.Trace;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A process-wide singleton from getNetworkSettingsChangedManager. Listeners are called
 * synchronously, in registration order, on the caller's thread.
 */
public class NetworkSettingsChangedManager {

	private static final String TRACE_MASKT = "XSETNSCD"; // Network Settings
															// Changed
															// Management
															// Tracing
	private static final String TRACE_MASKF = "XSETNSCF"; // Network Settings
															// Changed
															// Management Flow
															// Tracing
	private static final String TRACE_MASKD = "XSETNSCT"; // Network Settings
															// Changed
															// Management Data
															// Tracing

	// The single instance that is created and
	// returned by getNetworkSettingsChangedManager()
	private static NetworkSettingsChangedManager instance = null;

	// The list of listeners that have registered themselves to get notified
	// when the network settings change
	private List listeners;
	/**
	 * Guards every access to listeners, because ArrayList is not thread-safe.
	 */
	private Object listenersLock;

	/**
	 * The constructor for the instance that will be used to notify listeners of changes.
	 */
	private NetworkSettingsChangedManager() {
		Trace.trace(TRACE_MASKT,
				"<> NetworkSettingsChangedManager constructor()"); //$NON-NLS-1$
		listenersLock = new Object();
		listeners = new ArrayList();
	}

	/**
	 * Add a listener for changes to the network settings.
	 *
	 * @param listener
	 *            added to the collection of listener instances
	 *
	 * @throws IllegalArgumentException
	 */
	public void addNetworkSettingsChangedEventListener(
			NetworkSettingsChangedEventListener listener) {
		Trace
				.trace(TRACE_MASKT,
						"NetworkSettingsChangedManager.addNetworkSettingsChangedEventListener()"); //$NON-NLS-1$

		if (listener == null)
			throw new IllegalArgumentException(
					"NetworkSettingsChangedEventListener " //$NON-NLS-1$
							+ "may not be null"); //$NON-NLS-1$

		synchronized (listenersLock) {
			// Duplicates are kept, so a listener added twice is notified twice and must be removed
			// twice.
			listeners.add(listener);

			Trace.trace(TRACE_MASKT, "Adding a listener. "
					+ "Now have " + listeners.size() + " listeners"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
	}

	/**
	 * Remove a listener for changes to the network settings.
	 *
	 * @param listener
	 *            removed from the collection of listener instances
	 *
	 * @throws IllegalArgumentException
	 */
	public void removeNetworkSettingsChangedEventListener(
			NetworkSettingsChangedEventListener listener) {

		if (listener == null)
			throw new IllegalArgumentException(
					"NetworkSettingsChangedEventListener " //$NON-NLS-1$
							+ "may not be null"); //$NON-NLS-1$

		synchronized (listenersLock) {
			// This removes only the first occurrence. Removing a listener that was never added
			// does nothing.
			listeners.remove(listener);
		}
	}

	public void notify(NetworkSettingsChangedEvent event) {

		Trace.trace(TRACE_MASKT,
				"-> NetworkSettingsChangedManager.notify"); //$NON-NLS-1$
		notifyNetworkSettingsChangedEventListeners(event);
	}

	/**
	 * Notify all {@link NetworkSettingsChangedEventListener
	 * NetworkSettingsChangedEventListeners} that the network settings changed.
	 */
	private void notifyNetworkSettingsChangedEventListeners(
			NetworkSettingsChangedEvent event) {

		Trace
				.trace(TRACE_MASKT,
						"-> NetworkSettingsChangedManager.notifyNetworkSettingsChangedEventListeners"); //$NON-NLS-1$

		// A listener must not add or remove listeners from inside its callback. The lock is
		// reentrant, so the list would change during iteration and the iterator would throw
		// ConcurrentModificationException. An exception from one listener stops the loop, and
		// later listeners are not called.
		synchronized (listenersLock) {
			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				// Get the next listener from the list
				NetworkSettingsChangedEventListener listener = (NetworkSettingsChangedEventListener) iterator
						.next();
				listener.networkSettingsChanged(event);
			}
		}

		Trace
				.trace(TRACE_MASKT,
						"<- NetworkSettingsChangedManager.notifyNetworkSettingsChangedEventListeners"); //$NON-NLS-1$
	}

	/**
	 * Return the instance of NetworkSettingsChangedManager
	 *
	 */
	public static synchronized NetworkSettingsChangedManager getNetworkSettingsChangedManager() {

		// The static synchronized method makes sure only one instance is created, even when the
		// first callers arrive at the same time.
		if (instance == null) {
			Trace
					.trace(TRACE_MASKT,
							"NetworkSettingsChangedManager: " //$NON-NLS-1$
									+ "Creating new NetworkSettingsChangedManager"); //$NON-NLS-1$

			instance = new NetworkSettingsChangedManager();
		} else
			Trace.trace(TRACE_MASKT,
					"NetworkSettingsChangedManager: " //$NON-NLS-1$
							+ "Using old NetworkSettingsChangedManager"); //$NON-NLS-1$

		return instance;
	}

}
