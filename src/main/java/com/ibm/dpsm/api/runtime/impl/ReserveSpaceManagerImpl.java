package com.ibm.dpsm.api.runtime.impl;

import java.io.File;

/**
 * Reserves room in the console data folder for the support files.
 */
public class ReserveSpaceManagerImpl {

	private static ReserveSpaceManagerImpl instance = null;

	private long reserved = 0;

	public static synchronized ReserveSpaceManagerImpl getInstance() {
		if (instance == null) {
			instance = new ReserveSpaceManagerImpl();
		}
		return instance;
	}

	/**
	 * Reserves maxLimit bytes where the data folder has that much free; false otherwise.
	 */
	public synchronized boolean reserveSupportFileSpace(long maxLimit) {
		if (maxLimit < 0 || new File(ConverterDriver.getDataDir()).getUsableSpace() < maxLimit) {
			return false;
		}
		reserved = maxLimit;
		return true;
	}
}
