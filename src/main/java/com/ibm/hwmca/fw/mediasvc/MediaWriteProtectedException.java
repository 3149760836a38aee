package com.ibm.hwmca.fw.mediasvc;

/**
 * The media in the device is write-protected or read-only.
 */
public class MediaWriteProtectedException extends MediaDeviceException {

	public MediaWriteProtectedException(String text) {
		super(text);
	}
}
