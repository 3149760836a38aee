package com.ibm.hwmca.fw.mediasvc;

/**
 * The media device holds no media.
 */
public class NoMediaPresentException extends MediaDeviceException {

	public NoMediaPresentException(String text) {
		super(text);
	}
}
