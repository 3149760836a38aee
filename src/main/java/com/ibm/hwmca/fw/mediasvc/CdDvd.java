package com.ibm.hwmca.fw.mediasvc;

import com.ibm.hwmca.fw.log.FrameworkLog;
import com.ibm.hwmca.fw.log.MicrocodeLogAttributes;
import com.ibm.hwmca.fw.util.RootProcess;
import com.ibm.hwmca.fw.util.Trace;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CdDvd is a subclass of MediaDevice that handles
 * commands specific to CD and DVD media devices.
 * 
 *
 * @see MediaDevice
 */

public class CdDvd extends MediaDevice {
	
	
	/**
	 * Timeouts in milliseconds for various operations.
	 */
	private static int checkTimeOut = 60000;
	/**
	 * These timeouts are in milliseconds and static, so each setter changes the limit for every
	 * CdDvd instance. For example, formatTimeOut 180000 allows three minutes.
	 */
	private static int formatTimeOut = 180000;
	private static int lockTimeOut = 60000;
	private static int ejectTimeOut = 60000;
	
	/**
	 * setCheckTimeOut set timeout for check operation.
	 * 
	 * @param timeOut whichs sets the checkTimeOut.
	 */
	static public void setCheckTimeOut(int timeOut){
		checkTimeOut = timeOut;
	}
	
	/**
	 * setFormatTimeOut set timeout for format operation.
	 * 
	 * @param timeOut whichs sets the formatTimeOut.
	 */
	static public void setFormatTimeOut(int timeOut){
		formatTimeOut = timeOut;
	}
	
	/**
	 * setLockTimeOut set timeout for lock operation.
	 * 
	 * @param timeOut whichs sets the lockTimeOut.
	 */
	static public void setLockTimeOut(int timeOut){
		lockTimeOut = timeOut;
	}
	
	/**
	 * setEjectTimeOut set timeout for eject operation.
	 * 
	 * @param timeOut whichs sets the ejectTimeOut.
	 */
	static public void setEjectTimeOut(int timeOut){
		ejectTimeOut = timeOut;
	}
	
	/**
	 * Create a CdDvd from the given MediaDeviceIdentifier
	 * 
	 * @param id
	 * @exception MediaDeviceException
	 */
	CdDvd(MediaDeviceIdentifier id)
		throws MediaDeviceException {
		super(id);
		mountWithUid = true;
	}


	/* 
	 * Checks whether media is present in the device.
	 * @return true if media is present in the device.
	 * @exception MediaDeviceException
	 * @exception MediaDeviceLockException 
	 * @see com.ibm.hwmca.fw.mediasvc.MediaDevice#isMediaPresent()
	 */
	public boolean isMediaPresent() throws MediaDeviceException, MediaDeviceLockException {
		if (!isLockValid())
			throw new MediaDeviceLockException ("Operation attempted by task other than the device lock owner.", 
										mediaDeviceIdentifier.getCurrentLockOwner());
		// rc starts at -1. If the script cannot be run, the exception is logged and
		// rethrown as a MediaDeviceException.
		int rc = -1;
		try {
			String[] isMediaPresentCmd = new String[4];
			isMediaPresentCmd[0] = mediaServicesParameters.getParm("media.device.check.media.script");
			isMediaPresentCmd[1] = mediaDeviceProperties.getDeviceFile();
			isMediaPresentCmd[2] = Integer.toString(2); // 2 -- the drive type of the device and should be 2 for DVD
			isMediaPresentCmd[3] = mediaServicesParameters.getParm("media.log.dir")
			                         + mediaServicesParameters.getParm("media.log");
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): isMediaPresentCmd[0] = " + isMediaPresentCmd[0]);
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): isMediaPresentCmd[1] = " + isMediaPresentCmd[1]);
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): isMediaPresentCmd[2] = " + isMediaPresentCmd[2]);
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): isMediaPresentCmd[3] = " + isMediaPresentCmd[3]);
			rc = RootProcess.executeTimedProgram(isMediaPresentCmd, checkTimeOut, false);
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): return code = " + rc);
		} catch (Exception exc) {
			Trace.trace("XMDADEVF", exc);
			MediaDeviceException mdexc = new MediaDeviceException (exc);
			new FrameworkLog(_logInfo, (short) 625, mdexc).log();
			throw mdexc;
		}
		if (rc == 0) {
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): The media is present in the device.");
		} else if (rc == 203){
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): runAsRoot setuid error");
			throw new MediaDeviceException("runAsRoot setuid error. return code = " + rc);
		} else {
			Trace.trace("XMDADEVF", "CdDvd.isMediaPresent(): The media is not present in the device. return code = " + rc);
		}
		return (rc == 0);
	}
	
	/** Eject the media from the device.  It will unmount it if necessary.
	 * After ejecting the media, the caller will have no way of interfacing with the media since it
	 * no longer exists in the device.
	 * This method assumes the caller has the device lock
	 * 
	 * @exception MediaDeviceException
	 */
	public void eject() throws MediaDeviceException {
		Trace.trace("XMDADEVT", "-> CdDvd.eject()");
		if (!isLockValid())
			throw new MediaDeviceLockException ("Operation attempted by task other than the device lock owner.", 
										mediaDeviceIdentifier.getCurrentLockOwner());
		// Media is unmounted before the eject script runs.
		if (isMounted()) {
			Trace.trace("XMDADEVT", "CdDvd.eject() unmount the media");
			unmount();
		}
		
		try {
			String[] ejectCmd = new String[3];
			ejectCmd[0] = mediaServicesParameters.getParm("media.eject.script");
			ejectCmd[1] = mediaDeviceProperties.getDeviceFile();
			ejectCmd[2] = mediaServicesParameters.getParm("media.log.dir")
			                + mediaServicesParameters.getParm("media.log");
			Trace.trace("XMDADEVF", "CdDvd.eject(): ejectCmd[0] = " + ejectCmd[0]);
			Trace.trace("XMDADEVF", "CdDvd.eject(): ejectCmd[1] = " + ejectCmd[1]);
			Trace.trace("XMDADEVF", "CdDvd.eject(): ejectCmd[2] = " + ejectCmd[2]);
			int rc = RootProcess.executeTimedProgram(ejectCmd, ejectTimeOut, false);
			Trace.trace("XMDADEVF", "CdDvd.eject(): return code = " + rc);
			// Codes thrown here are caught below and rewrapped. Even the 203 MediaDeviceException
			// reaches the caller wrapped in a new one and logged as 626.
			if (rc != 0) {
				if (rc == 203)
					throw new MediaDeviceException("runAsRoot setuid error. return code = " + rc);
				else
					throw new IOException("failure to eject media. return code = " + rc);
			}
		} catch (Exception exc) {
			Trace.trace("XMDADEVF", exc);
			MediaDeviceException mdexc = new MediaDeviceException (exc);
			new FrameworkLog(_logInfo, (short) 626, mdexc).log();
			throw mdexc;
		}
		Trace.trace("XMDADEVT", "<- CdDvd.eject()");
	}


	/**
	 * @return the current label ofaMediaDevice.
	 * @exception MediaDeviceException exeception when get label.
	 * @exception MediaDeviceLockException Exception when the device is locked.
	 * @exception NoMediaPresentException Exception when no media is on the device.
	 * @see com.ibm.hwmca.fw.mediasvc.MediaDevice#getLabel()
	 */
	public String getLabel() throws MediaDeviceException, MediaDeviceLockException, NoMediaPresentException {
		Trace.trace("XMDADEVT", "-> CdDvd.getLabel()");
		if (!isLockValid())
			throw new MediaDeviceLockException ("Operation attempted by task other than the device lock owner.", 
										mediaDeviceIdentifier.getCurrentLockOwner());
		// isMediaPresent repeats the lock check and runs the check script with its own timeout.
		if(!isMediaPresent()) {
			throw new NoMediaPresentException("missing media");
		}
		
		String label = mediaProperties.getLabel(this);
		Trace.trace("XMDADEVT", "<- CdDvd.getLabel(): returns " + label);
		return label;
	}

	/**
	 * Read the first line of the label file and return the label of the CD.
	 * 
	 * @param labelFile the location and fileName of the labefFile to be read.
	 * @return the label of the CD Media.
	 * @exception IOException if file can not be open or other exception occur.
	 */
	String readLabelFile(String labelFile) throws IOException {
		String label = null;
		BufferedReader reader = null;
		
		try {
			reader = new BufferedReader (new FileReader (labelFile));
			String buffer = null;
			// An empty label file yields null.
			if ((buffer = reader.readLine()) != null) {
				Trace.trace("XMDADEVF", "CdDvd.readLabeFile(): buffer = " + buffer);
				if (buffer.indexOf("(M) Volume Identifier:") != -1) {
					// Drops the first 26 characters and the last character, so a marker line
					// shorter than 27 characters throws StringIndexOutOfBoundsException.
					String subBuffer = buffer.substring(26, (buffer.length() - 1));
					/* strip a leading "0 - " from the label */
					if (subBuffer.startsWith("0 - ")) {
						// 30 = 26 + 4, the length of the "0 - " prefix being skipped.
						label = buffer.substring(30, (buffer.length() - 1));
					} else {
						label = subBuffer;
					}
				} else {
					// Lines without the marker are used whole, trimmed.
					label = buffer.trim();
				}
			}
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException ioexc) {
				Trace.trace("XMDADEVF", ioexc);
			} 
		}
		return label;
	}
	
	/**
	 * Translate the label with a special character mapping CD Media.
	 * 
	 * Each of the following characters is mapped to '_' (underscore):
	 *    (blank) -> _
	 *    ~ -> _
	 *    ` -> _
	 *    ! -> _
	 *    @ -> _
	 *    # -> _
	 *    $ -> _
	 *    % -> _
	 *    ^ -> _
	 *    & -> _
	 *    ( -> _
	 *    ) -> _
	 *    - -> _
	 *    + -> _
	 *    = -> _
	 *    { -> _
	 *    } -> _
	 *    [ -> _
	 *    ] -> _
	 *    " -> _
	 *    ' -> _
	 *    , -> _
	 *    . -> _
	 * 
	 * @param inputLabel the label to be translated
	 * @return the label after translated.
	 */
	public String translateLabel(String inputLabel) {
		// Characters are mapped by index, so both strings must stay the same length (23). For
		// example, "MY DISK-1.0" becomes "MY_DISK_1_0". A null inputLabel throws
		// NullPointerException.
		String specialChars = "~`!@#$%^&( )-+={}[]\"\',.";
		String transChars =   "_______________________";
		
		String outputLabel = inputLabel;
		
		for(int i = 0; i < specialChars.length(); i++) {
			outputLabel = outputLabel.replace(specialChars.charAt(i), transChars.charAt(i));
		}
		
		Trace.trace("XMDADEVF", "CdDvd translateLabel: label in: " + inputLabel + " label out: " + outputLabel);
		return outputLabel;	
	}


	/**
	 * Locks the media device drive door.
	 * 
	 * @throws MediaDeviceException
	 * @throws MediaDeviceLockException
	 * @throws UnsupportedOperationException
	 */
	public void lockDriveDoor() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException {
		Trace.trace("XMDADEVT", "-> CdDvd.lockDriveDoor()");
		if (!isLockValid())
			throw new MediaDeviceLockException("Operation attempted by task other than the device lock owner.", 
											mediaDeviceIdentifier.getCurrentLockOwner());
		doorLockControl("media.device.lockdoor");
		// The flag is only set after doorLockControl returns, because any script failure throws
		// first.
		driveDoorLocked = true;
		
		Trace.trace("XMDADEVT", "<- CdDvd.lockDriveDoor()");
	}

	
	/**
	 * Unlocks the media device drive door.
	 * 
	 * @throws MediaDeviceException
	 * @throws MediaDeviceLockException
	 * @throws UnsupportedOperationException
	 */
	public void unlockDriveDoor() throws MediaDeviceException, MediaDeviceLockException, UnsupportedOperationException {
		Trace.trace("XMDADEVT", "-> CdDvd.unlockDriveDoor()");
		if (!isLockValid())
			throw new MediaDeviceLockException("Operation attempted by task other than the device lock owner.", 
											mediaDeviceIdentifier.getCurrentLockOwner());
		doorLockControl("media.device.unlockdoor");
		driveDoorLocked = false;
		
		Trace.trace("XMDADEVT", "<- CdDvd.unlockDriveDoor()");
	}


	/**
	 * Lock or unlock the drive door of the removal media device
	 * 
	 * @param command Locking command - unlocking command
	 * @throws MediaDeviceException Exception occurred when unlock or lock drive door
	 */
	private void doorLockControl(String command) throws MediaDeviceException {
		try {
			String[] lockCmd = new String[4];
			lockCmd[0] = mediaServicesParameters.getParm("media.device.lock.script");
			lockCmd[1] = mediaServicesParameters.getParm(command);
			lockCmd[2] = mediaDeviceProperties.getDeviceFile();
			lockCmd[3] = mediaServicesParameters.getParm("media.log.dir")
			               + mediaServicesParameters.getParm("media.log");
			Trace.trace("XMDADEVF", "CdDvd.doorLockControl(): lockCmd[0] = " + lockCmd[0]);
			Trace.trace("XMDADEVF", "CdDvd.doorLockControl(): lockCmd[1] = " + lockCmd[1]);
			Trace.trace("XMDADEVF", "CdDvd.doorLockControl(): lockCmd[2] = " + lockCmd[2]);
			Trace.trace("XMDADEVF", "CdDvd.doorLockControl(): lockCmd[3] = " + lockCmd[3]);
			int rc = RootProcess.executeTimedProgram(lockCmd, lockTimeOut, false);
			Trace.trace("XMDADEVF", "CdDvd.doorLockControl(): return code = " + rc);
			// As in eject, a non-zero rc is thrown, caught below, logged as 627 and rewrapped.
			if (rc != 0) {
				if (rc == 203)
					throw new MediaDeviceException("runAsRoot setuid error. return code = " + rc);
				else
					throw new IOException("failure to (un)lock media. return code = " + rc);
			}
		} catch (Exception exc) {
			Trace.trace("XMDADEVF", exc);
			MediaDeviceException mdexc = new MediaDeviceException (exc);
			new FrameworkLog(_logInfo, (short) 627, mdexc).log();
			throw mdexc;
		}
	}
	
	
	/**
	 * Formats the media in the drive.  
	 * 
	 * @param label the label
	 * @param fileSystemType the fileSytemType may only be 2
	 * @throws MediaDeviceException
	 * @throws MediaWriteProtectedException
	 * @throws MediaDeviceLockException
	 * @throws NoMediaPresentException
	 * @throws IllegalArgumentException
	 * @throws UnsupportedOperationException
	 */
	public void format (String label, int fileSystemType) 
		throws MediaDeviceException, MediaWriteProtectedException, MediaDeviceLockException, 
												NoMediaPresentException, IllegalArgumentException, UnsupportedOperationException {
		Trace.trace("XMDADEVT", "-> CdDvd.format(label = " + label + ", " + "fileSystemType = " + fileSystemType + ")");
		if (!isLockValid())
			throw new MediaDeviceLockException("Operation attempted by task other than the device lock owner.", 
				mediaDeviceIdentifier.getCurrentLockOwner());
		// The arguments and device capability are checked before the media is probed, so bad calls
		// never run a script.
		if(fileSystemType != 2) {
			throw new IllegalArgumentException("Invalid filesystem type specified to format the DVD-RAM.");
		}
		if (!isFormattable()) {
			throw new UnsupportedOperationException("The media device does not support formatting.");
		}

		if(!isMediaPresent()) {
			throw new NoMediaPresentException("missing media");
		}
		
		int rc;
		try {
			String[] formatCmd = new String[4];
			formatCmd[0] = mediaServicesParameters.getParm("media.dvdformat.script");
			formatCmd[1] = mediaDeviceProperties.getDeviceFile();
			formatCmd[2] = mediaServicesParameters.getParm("media.log.dir")
			                 + mediaServicesParameters.getParm("media.log");
			// The label is passed as given; translateLabel is not applied here.
			formatCmd[3] = label;
			Trace.trace("XMDADEVF", "CdDvd.format(): formatCmd[0] = " + formatCmd[0]);
			Trace.trace("XMDADEVF", "CdDvd.format(): formatCmd[1] = " + formatCmd[1]);
			Trace.trace("XMDADEVF", "CdDvd.format(): formatCmd[2] = " + formatCmd[2]);
			Trace.trace("XMDADEVF", "CdDvd.format(): formatCmd[3] = " + formatCmd[3]);
			// Failure to launch the script is logged as 628 and rethrown before rc is inspected.
			rc = RootProcess.executeTimedProgram(formatCmd, formatTimeOut, false);
			Trace.trace("XMDADEVF", "CdDvd.format(): return code = " + rc);
		} catch (Exception exc) {
			Trace.trace("XMDADEVF", exc);
			MediaDeviceException mdexc = new MediaDeviceException (exc);
			new FrameworkLog(_logInfo, (short) 628, mdexc).log();
			throw mdexc;
		}
		switch (rc) {
		case 0:
			Trace.trace("XMDADEVF", "CdDvd.format(): Media formatted successfully.");
			break;
		// Return code 1 means the media is write-protected or read-only.
		case 1:
			Trace.trace("XMDADEVF", "CdDvd.format(): Failed to format media, media is write-protected or read-only.");
			throw new MediaWriteProtectedException("Failed to format media, media is write-protected or read-only.");
		case 203:
			Trace.trace("XMDADEVF", "CdDvd.format(): runAsRoot setuid error");
			throw new MediaDeviceException("runAsRoot setuid error. return code = " + rc);
		default:
			MediaDeviceException mdexc = new MediaDeviceException ("Failure to format media, unknown error occurred.");
			Trace.trace("XMDADEVF", mdexc);
			// Unknown codes reuse log id 628 but are written as INFO.
			new FrameworkLog(_logInfo, (short) 628, mdexc).log(MicrocodeLogAttributes.INFO_LOG);
			throw mdexc;
		}
		Trace.trace("XMDADEVT", "<- CdDvd.format()");
	}
}
