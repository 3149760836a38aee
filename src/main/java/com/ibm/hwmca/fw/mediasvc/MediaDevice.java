package com.ibm.hwmca.fw.mediasvc;

import com.ibm.hwmca.fw.log.FrameworkClassLogInfo;
import com.ibm.hwmca.fw.util.RootProcess;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * A removable media device of the console (a CD/DVD drive, a USB flash drive). Its operations
 * run the scripts that the media services parameters name, and may be called only by the task
 * that holds the device's lock.
 */
public abstract class MediaDevice {

	protected static final FrameworkClassLogInfo _logInfo = new FrameworkClassLogInfo((byte) 85, "MediaDevice");

	private static final int UNMOUNT_TIMEOUT = 60000;

	protected final MediaDeviceIdentifier mediaDeviceIdentifier;
	protected final MediaDeviceProperties mediaDeviceProperties;
	protected final MediaServicesParameters mediaServicesParameters;
	protected final MediaProperties mediaProperties = new MediaProperties();
	protected boolean driveDoorLocked = false;
	/** Whether the media is mounted with the user id of the console. */
	protected boolean mountWithUid = false;

	protected MediaDevice(MediaDeviceIdentifier id) throws MediaDeviceException {
		if (id == null || id.getMediaDeviceProperties() == null) {
			throw new MediaDeviceException("No media device given");
		}
		mediaDeviceIdentifier = id;
		mediaDeviceProperties = id.getMediaDeviceProperties();
		mediaServicesParameters = MediaServicesParameters.getMediaServicesParameters();
	}

	abstract boolean isMediaPresent() throws MediaDeviceException, MediaDeviceLockException;

	public abstract void eject() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException;

	public abstract void lockDriveDoor() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException;

	public abstract void unlockDriveDoor() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException;

	public abstract void format(String label, int fileSystemType) throws MediaDeviceException, MediaWriteProtectedException,
		MediaDeviceLockException, NoMediaPresentException, IllegalArgumentException, UnsupportedOperationException;

	public abstract String getLabel() throws MediaDeviceException, MediaDeviceLockException, NoMediaPresentException;

	/**
	 * @return the label that the label file written by the label script holds
	 */
	abstract String readLabelFile(String labelFile) throws IOException;

	/**
	 * @return whether the calling task holds the lock of the device
	 */
	public boolean isLockValid() {
		return mediaDeviceIdentifier.isLockedByCurrentThread();
	}

	public boolean isFormattable() {
		return mediaDeviceProperties.isFormattable();
	}

	public int getFileSystemType() {
		return mediaDeviceProperties.getFileSystemType();
	}

	/**
	 * @return whether the device file is mounted (listed in /proc/mounts)
	 */
	public boolean isMounted() {
		try {
			return Files.readAllLines(Paths.get("/proc/mounts")).stream()
				.anyMatch(line -> line.startsWith(mediaDeviceProperties.getDeviceFile() + " "));
		} catch (IOException exc) {
			return false;
		}
	}

	public void unmount() throws MediaDeviceException {
		try {
			int rc = RootProcess.executeTimedProgram(new String[] { "umount", mediaDeviceProperties.getDeviceFile() },
				UNMOUNT_TIMEOUT, false);
			if (rc != 0) {
				throw new MediaDeviceException("failure to unmount media. return code = " + rc);
			}
		} catch (MediaDeviceException exc) {
			throw exc;
		} catch (Exception exc) {
			throw new MediaDeviceException(exc);
		}
	}
}
