package com.ibm.hwmca.fw.mediasvc;

/**
 * An operation on a media device by another task than the one holding the device's lock.
 */
public class MediaDeviceLockException extends MediaDeviceException {

	private final String lockOwner;

	public MediaDeviceLockException(String text, String lockOwner) {
		super(text);
		this.lockOwner = lockOwner;
	}

	/**
	 * @return the owner of the device lock; null where nobody holds it
	 */
	public String getLockOwner() {
		return lockOwner;
	}
}
