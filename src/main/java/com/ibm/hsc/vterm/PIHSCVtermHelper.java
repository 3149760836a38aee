/*
 * Keeps one shared VSerialHelper, built on the first getInst call; later host names are ignored,
 * and a failed build returns null.
 */
package com.ibm.hsc.vterm;

public class PIHSCVtermHelper {
	private static VSerialHelper helper = null;

	public static VSerialHelper getInst(String hostName) {
		if (helper == null) {
			try {
				PIHSCVtermPacketThread.logVTMessage("PIHSCVtermHelper creating new VSerialHelper");

				helper = new VSerialHelper(hostName, true);
			} catch (Exception e) {
			}
		}

		return helper;
	}
}
