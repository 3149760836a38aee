package com.ibm.hsc.filesvr;

import com.ibm.hsc.cim.exceptions.HSCCIMException;
import com.ibm.hsc.common.util.HSCVPD;

public class FsHmcInfo {
	/**
	 * Returns "model-serial" of this system, or an empty string if unavailable.
	 */
	static String getSystemId() {
		try {
			HSCVPD vpd = new HSCVPD();

			String typeModel = vpd.getHSCModel();
			String serialNumber = vpd.getHSCSerialNumber();
			if (typeModel != null && typeModel.length() > 0
					&& serialNumber != null && serialNumber.length() > 0) {
				return typeModel + "-" + serialNumber;
			}
		} catch (HSCCIMException e) {
			// fall through to the empty id
		}
		return new String();
	}
}
