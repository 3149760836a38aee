package com.ibm.hwmca.fw.mediasvc;

import com.ibm.hwmca.fw.HException;

/**
 * A failure of an operation on a removable media device.
 */
public class MediaDeviceException extends HException {

	public MediaDeviceException(String text) {
		super(text);
	}

	public MediaDeviceException(Throwable throwable) {
		super(throwable);
	}
}
