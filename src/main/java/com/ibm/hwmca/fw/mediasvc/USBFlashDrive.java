package com.ibm.hwmca.fw.mediasvc;

import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.util.RootProcess;
import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Class which represents a USB flash drive media device.
 * <p>
 * Note that unlike other media devices, the USB flash drive does not present a
 * drive door for door locking and media ejection controls.  Because of this,
 * the media door locking and removable media ejection methods do not apply and
 * are not supported.
 */
public class USBFlashDrive extends MediaDevice
{
	// The volume label of the media in the device
	private String volumeLabel = null;
	
	// The number of milliseconds that formatting the media can take
	private static int formatTimeOut = 60000;
	
	// The number of milliseconds that checking for media can take
	private static int checkMediaTimeOut = 60000;

	/**
	 * Sets the number of milliseconds that formatting the given resource is
	 * allowed to take.  If not specified, 60 seconds is the default.
	 * 
	 * @param to The timeout value in milliseconds.
	 */
	public static void setFormatTimeOut(int to)
	{
		// This is static, so the value applies to every USB flash drive, including ones already
		// created. It is used as given, with no range check.
		formatTimeOut = to;
	}

	/**
	 * Sets the number of milliseconds that checking to see if there is media
	 * in the given resource is allowed to take.  If not specified, 60 seconds
	 * is the default.
	 * 
	 * @param to The timeout value in milliseconds.
	 */
	public static void setCheckMediaTimeOut(int to)
	{
		// This is static and shared by all drives, with no range check. isMediaPresent runs before
		// both format and getLabel, so this time adds to each of them.
		checkMediaTimeOut = to;
	}

	/**
	 * Creates the device and tries to read the label of the present media.
	 */
	USBFlashDrive(MediaDeviceIdentifier id) throws MediaDeviceException
	{
		super(id);
		this.mountWithUid = true;
		// Reading the label needs present media and a valid lock. A failure here is only traced,
		// so the device is still created and volumeLabel stays null.
		try {
			getLabel();
		} catch (MediaDeviceException mdexc) {
			Trace.trace("XMDADEVF", mdexc);
		}
	}

	/* (non-Javadoc)
	 * @see MediaDevice#eject()
	 */
	@Override
	public void eject() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException
	{
		Trace.trace("XMDADEVT", "<> USBFlashDrive.eject()");
		// The USB flash drive does not support media ejection
		throw new UnsupportedOperationException("The USB flash drive does not support media ejection.");
	}

	/* (non-Javadoc)
	 * @see MediaDevice#lockDriveDoor()
	 */
	@Override
	public void lockDriveDoor() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException
	{
		Trace.trace("XMDADEVT", "<> USBFlashDrive.lockDriveDoor()");
		// The USB flash drive does not support drive door locking
		throw new UnsupportedOperationException("The USB flash drive does not support drive door locking.");
	}

	/* (non-Javadoc)
	 * @see MediaDevice#unlockDriveDoor()
	 */
	@Override
	public void unlockDriveDoor() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException
	{
		Trace.trace("XMDADEVT", "<> USBFlashDrive.unlockDriveDoor()");
		// The USB flash drive does not support drive door unlocking
		throw new UnsupportedOperationException("The USB flash drive does not support drive door unlocking.");
	}

	/* (non-Javadoc)
	 * @see MediaDevice#format(java.lang.String, int)
	 */
	@Override
	public void format(String label, int fileSystemType) throws MediaDeviceException,
																MediaWriteProtectedException,
																MediaDeviceLockException,
																NoMediaPresentException,
																IllegalArgumentException,
																UnsupportedOperationException
	{
		Trace.trace("XMDADEVT", "-> USBFlashDrive.format(label = " + label + ", fileSystemType = " + fileSystemType + ")");	
		
		// Lock ownership is checked before the arguments, so a non-owner gets
		// MediaDeviceLockException even with an invalid filesystem type.
		if(isLockValid() == false) {
			throw new MediaDeviceLockException("Operation attempted by task other than the device lock owner.", mediaDeviceIdentifier.getCurrentLockOwner());
		}		
	
		// Only filesystem types 1, 4 and 5 are accepted. Anything else is rejected before any
		// script runs.
		if(fileSystemType != 1 &&
		   fileSystemType != 4 &&
		   fileSystemType != 5)
		{
			Trace.trace("XMDADEVF", "USBFlashDrive.format(): The filesystem type " + fileSystemType + " is not a supported filesystem to format the USB flash memory drive.");
			throw new IllegalArgumentException("Invalid filesystem type specified to format USB flash memory drive.");
		}
		
		if(isFormattable() == false) {
			throw new UnsupportedOperationException("The media device does not support formatting.");
		}
		// isMediaPresent runs its own script first, so a format can take up to checkMediaTimeOut
		// plus formatTimeOut in total.
		if(isMediaPresent() == false) {
			throw new NoMediaPresentException("missing media");
		}

		// Format media
		int rc = -1;
		try {
			// The format script takes positional arguments: script, device file, filesystem type,
			// log file, label. The log file is the directory and file name joined with no
			// separator, so media.log.dir must end with one.
			String[] formatCmd = new String[5];

			// Script
			formatCmd[0] = mediaServicesParameters.getParm("media.usbmemformat.script");

			// Device file
			formatCmd[1] = mediaDeviceProperties.getDeviceFile();

			// File system type
			formatCmd[2] = Integer.toString(fileSystemType);

			// Name of a log file for the script's usage
			formatCmd[3] = mediaServicesParameters.getParm("media.log.dir") + mediaServicesParameters.getParm("media.log");

			// Label for the media			
			formatCmd[4] = label;
			
			Trace.trace("XMDADEVF", "USBFlashDrive.format(): formatCmd[0] = " + formatCmd[0]);
			Trace.trace("XMDADEVF", "USBFlashDrive.format(): formatCmd[1] = " + formatCmd[1]);
			Trace.trace("XMDADEVF", "USBFlashDrive.format(): formatCmd[2] = " + formatCmd[2]);
			Trace.trace("XMDADEVF", "USBFlashDrive.format(): formatCmd[3] = " + formatCmd[3]);
			Trace.trace("XMDADEVF", "USBFlashDrive.format(): formatCmd[4] = " + formatCmd[4]);
			
			rc = RootProcess.executeTimedProgram(formatCmd, formatTimeOut, false);
			Trace.trace("XMDADEVF", "USBFlashDrive.format(): return code = " + rc);
		} catch (Exception exc) {
			// Any failure to launch the script is logged as 632 and rethrown wrapped in
			// MediaDeviceException.
			Trace.trace("XMDADEVF", exc);
			MediaDeviceException mdexc = new MediaDeviceException(exc);
			new FrameworkLog(_logInfo, (short) 632, mdexc).log();
			throw mdexc; // dispatch it
		}

		// Process the return of the format request.
		switch(rc)
		{
			case 0:
				Trace.trace("XMDADEVF", "USBFlashDrive.format(): Media formatted successfully.");
				break;
			case 1:
				Trace.trace("XMDADEVF", "USBFlashDrive.format(): Failed to format media, media is write-protected or read-only.");
				throw new MediaWriteProtectedException("Failed to format media, media is write-protected or read-only.");
			case 203:
					Trace.trace("XMDADEVF", "USBFlashDrive.format(): runAsRoot setuid error");
					throw new MediaDeviceException("runAsRoot setuid error. return code = " + rc);
			// Any return code other than 0, 1 and 203 is logged at info level under the same id
			// 632 used for a launch failure.
			default:
				MediaDeviceException mdexc = new MediaDeviceException("Failure to format media, unknown error occurred.");
				Trace.trace("XMDADEVF", mdexc);
				new FrameworkLog(_logInfo, (short) 632, mdexc).log(MicrocodeLogAttributes.INFO_LOG);
				throw mdexc; // dispatch it
		}
		Trace.trace("XMDADEVT", "<- USBFlashDrive.format()");
		return; // successful

	}

	/* (non-Javadoc)
	 * @see MediaDevice#getLabel()
	 */
	@Override
	public String getLabel() throws MediaDeviceException, MediaDeviceLockException, NoMediaPresentException
	{
		Trace.trace("XMDADEVT", "-> USBFlashDrive.getLabel()");
		if(isLockValid() == false) {
			throw new MediaDeviceLockException("Operation attempted by task other than the device lock owner.", mediaDeviceIdentifier.getCurrentLockOwner());
		}		
		if(isMediaPresent() == false) {
			throw new NoMediaPresentException("missing media");
		}
		
		// For a mounted type 1 filesystem, the cached label is returned without rereading it. It
		// may be null if no earlier read succeeded. Every other case rereads the label and
		// refreshes the cache.
		if(isMounted() && (getFileSystemType() == 1)) {
			Trace.trace("XMDADEVF", "USBFlashDrive.getLabel(): The vfat formatted USB flash drive is already mounted, returning the previously found label.");
			Trace.trace("XMDADEVT", "<- USBFlashDrive.getLabel(): returns " + volumeLabel);
			return volumeLabel;
		} else {
			Trace.trace("XMDADEVF", "USBFlashDrive.getLabel(): Getting the label for the USB flash memory drive.");
			// Get the volume label
			volumeLabel = mediaProperties.getLabel(this);
			Trace.trace("XMDADEVF", "USBFlashDrive.getLabel(): volumeLabel = " + this.volumeLabel);

			Trace.trace("XMDADEVT", "<- USBFlashDrive.getLabel(): returns " + volumeLabel);
			return volumeLabel;
		}
	}

	/**
	 * @see MediaDevice#readLabelFile(String)
	 */
	@Override
	/* package */ String readLabelFile(String labelFile) throws IOException
	{
		String label = null;		

		BufferedReader tbr = null;
		try {
			// Read out the label from the label file
			tbr = new BufferedReader(new FileReader(labelFile));
			
			String buffer = null;
			// Only the first line is examined, and an empty file yields null. A line containing
			// "Volume in drive" gives its last whitespace token, so "Volume in drive X is DATA"
			// gives "DATA" and a label with spaces keeps only its last word. Such a line with "has
			// no label" gives null. Any other line gives its first token, or null if it is blank.
			if ((buffer = tbr.readLine()) != null) {
				if(buffer.indexOf("Volume in drive") != -1) {
					if(buffer.indexOf("has no label") == -1) {
						StringTokenizer st = new StringTokenizer(buffer);
						// This skips all but the last token. The line holds at least the three
						// words of "Volume in drive", so the final nextToken always finds a token.
						for(int i = 0, numTokens = st.countTokens(); i < numTokens - 1; i++) {
							st.nextToken();
						}
						label = st.nextToken();
					}
				} else {
					StringTokenizer st = new StringTokenizer(buffer);
					if(st.hasMoreTokens()) {
						label = st.nextToken();
					}
				}
			}
				
		} finally { // close the reader even if there was an exception
			// A close failure is only traced, so it never replaces the label already read or an
			// exception thrown while reading.
			try {
				if(tbr != null) {
					tbr.close();
				}
			} catch (IOException ioexc) {
				Trace.trace("XMDADEVF", ioexc);
			}
		}
		return label;
	}
	
	/**
	 * Determines whether or not the media device has media present.
	 * 
	 * @return true if media is present in the media device, false otherwise.
	 * @throws MediaDeviceException If the check script reports a runAsRoot setuid error.
	 * @throws MediaDeviceLockException If the calling task is not the owner of the device lock.
	 * @see MediaDevice#isMediaPresent()
	 */
	@Override
	boolean isMediaPresent() throws MediaDeviceException, MediaDeviceLockException 
	{
		if(isLockValid() == false) {
			throw new MediaDeviceLockException("Operation attempted by task other than the device lock owner.", mediaDeviceIdentifier.getCurrentLockOwner());
		}		
		int rc = -1;
		try {
			// The filesystem type argument is fixed at 8 rather than taken from the device or the
			// media.
			String[] isMediaPresentCmd = new String[4];

			// Script
			isMediaPresentCmd[0] = mediaServicesParameters.getParm("media.device.check.media.script");

			// Device file
			isMediaPresentCmd[1] = mediaDeviceProperties.getDeviceFile();

			// File system type
			isMediaPresentCmd[2] = Integer.toString(8);

			// Name of a log file for the script's usage
			isMediaPresentCmd[3] = mediaServicesParameters.getParm("media.log.dir") + mediaServicesParameters.getParm("media.log");
			
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): isMediaPresentCmd[0] = " + isMediaPresentCmd[0]);
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): isMediaPresentCmd[1] = " + isMediaPresentCmd[1]);
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): isMediaPresentCmd[2] = " + isMediaPresentCmd[2]);
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): isMediaPresentCmd[3] = " + isMediaPresentCmd[3]);
			
			rc = RootProcess.executeTimedProgram(isMediaPresentCmd, checkMediaTimeOut, false);
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): return code = " + rc);
		} catch (Exception exc) {
			Trace.trace("XMDADEVF", exc);
			MediaDeviceException mdexc = new MediaDeviceException(exc);
			new FrameworkLog(_logInfo, (short) 633, mdexc).log();
			throw mdexc; // dispatch it
		}

		if(rc == 0) {
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): The media is present in the device.");
		}
		else if (rc==203) {
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): runAsRoot setuid error");
			throw new MediaDeviceException("runAsRoot setuid error. return code = " + rc);
		}
		else {
			Trace.trace("XMDADEVF", "USBFlashDrive.isMediaPresent(): The media is not present in the device.");
		}
		return (rc == 0);
	} 
}
