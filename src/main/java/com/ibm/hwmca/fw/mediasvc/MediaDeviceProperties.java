package com.ibm.hwmca.fw.mediasvc;

import java.io.Serializable;

/**
 * What a removable media device is: its device file, whether its media can be formatted, and
 * the file system type of its media (1, 4, 5 on a USB flash drive, 2 on a DVD-RAM).
 */
public class MediaDeviceProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String deviceFile;
	private final boolean formattable;
	private final int fileSystemType;

	public MediaDeviceProperties(String deviceFile, boolean formattable, int fileSystemType) {
		this.deviceFile = deviceFile;
		this.formattable = formattable;
		this.fileSystemType = fileSystemType;
	}

	public String getDeviceFile() {
		return deviceFile;
	}

	public boolean isFormattable() {
		return formattable;
	}

	public int getFileSystemType() {
		return fileSystemType;
	}
}
