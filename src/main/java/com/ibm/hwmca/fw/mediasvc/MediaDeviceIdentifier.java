package com.ibm.hwmca.fw.mediasvc;

/**
 * Names a removable media device and holds its lock: a task locks the device before it works on
 * it, and only the thread of that task may then use it.
 */
public class MediaDeviceIdentifier {

	private final MediaDeviceProperties properties;
	private Thread lockThread;
	private String lockOwner;

	public MediaDeviceIdentifier(MediaDeviceProperties properties) {
		this.properties = properties;
	}

	public MediaDeviceProperties getMediaDeviceProperties() {
		return properties;
	}

	/**
	 * Locks the device for the calling thread, in the name of the owner.
	 *
	 * @return false where another thread holds the lock
	 */
	public synchronized boolean lock(String owner) {
		if (lockThread != null && lockThread != Thread.currentThread()) {
			return false;
		}
		lockThread = Thread.currentThread();
		lockOwner = owner;
		return true;
	}

	public synchronized void unlock() {
		if (lockThread == Thread.currentThread()) {
			lockThread = null;
			lockOwner = null;
		}
	}

	/**
	 * @return whether the calling thread holds the lock
	 */
	public synchronized boolean isLockedByCurrentThread() {
		return lockThread == Thread.currentThread();
	}

	/**
	 * @return the owner of the lock; null where nobody holds it
	 */
	public synchronized String getCurrentLockOwner() {
		return lockOwner;
	}
}
