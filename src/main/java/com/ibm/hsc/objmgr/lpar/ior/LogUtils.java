package com.ibm.hsc.objmgr.lpar.ior;

import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.common.util.HexDump;

/**
 * The log of the IOR save area: a method's messages and the bytes it reads and writes.
 */
public class LogUtils {

	public static void log(String methodName, String message) {
		HMCLogger.log(methodName + ": " + message);
	}

	/** Logs the bytes as a hex dump. */
	public static void print(String methodName, byte[] data) {
		HMCLogger.log(methodName + ": " + ((data == null) ? "null" : new HexDump(data).toString()));
	}
}
