package com.ibm.hmc.idp.sni;

import com.ibm.hmc.cv.mom.CvMethodRouter;
import com.ibm.hmc.cv.mom.CvMethodRouter2;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hsc.client.PISNIDevice;
import com.ibm.hsc.common.exceptions.PIHscClientException;
import com.ibm.hwmca.fw.managed.ObjectId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class IdpSniTasks {

	protected IdpCecClient m_idpClient;
	private ObjectId clientId;
	private CvMethodRouter cv;
	private CvMethodRouter2 cv2;
	/**
	 * Always true, so debug() writes every message to stderr.
	 */
	private static boolean debug = true;

	private String myClassName;

	public IdpSniTasks(final IdpCecClient idpClient) {
		m_idpClient = idpClient;
		clientId = idpClient.getObjectId();
		cv = CvMethodRouter.getMethodRouter();
		cv2 = CvMethodRouter2.getMethodRouter();
		myClassName = this.getClass().getName();
	}

	public ArrayList getSNIDeviceInfo() throws PIHscClientException {
		debug("getSNIDeviceInfo()");
		HashMap outArgs = new HashMap();
		cv2.callAdapterMethod(clientId, "GetSNIDeviceInfo", (HashMap) null, outArgs);
		// If the adapter omits "sniDeviceList", this is null and the size() call below throws
		// NullPointerException.
		Vector cimDevices = (Vector) outArgs.get("sniDeviceList");
		ArrayList devList = new ArrayList();
		String devStr = null;
		// Iterates backwards, so the returned list is in reverse of the adapter's order.
		for (int i = cimDevices.size() - 1; i >= 0; i--) {
			devStr = (String) cimDevices.get(i);
			devList.add(new PISNIDevice(devStr));
		}
		return devList;
	}

	/**
	 * @param lpars
	 *            Array of lpars for which the request is being made.
	 * @param isId
	 *            Whether the lpars are given as IDs; passed on to the adapter.
	 *
	 * @return lparMap Hash Map of List of PISNIDevices, keyed by the LPAR
	 *         ID/name.
	 */
	public HashMap getLparSNIDeviceInfo(final String lpars[], final boolean isId) throws PIHscClientException {
		HashMap inArgs = new HashMap(2);
		HashMap outArgs = new HashMap(1);
		HashMap lparMap = new HashMap(10);
		inArgs.put("lparList", lpars);
		inArgs.put("isIds", isId);

		cv2.callAdapterMethod(clientId, "GetLparSNIDeviceInfo", inArgs, outArgs);

		debug("OutArgs are : " + outArgs);

		/*
		 * We will get all devices for all the LPARs, then
		 * walk through the lpars and physically sort the device list. We'll remove the
		 * device from the original device list while building up the hashmap.
		 */
		Vector cimDevices = (Vector) outArgs.get("sniDeviceList");
		ArrayList devList = new ArrayList();
		String devStr = null;
		for (int i = cimDevices.size() - 1; i >= 0; i--) {
			devStr = (String) cimDevices.get(i);
			devList.add(new PISNIDevice(devStr));
		}

		Iterator itr = null;
		String lpar = null;
		ArrayList lparDevList = null;
		PISNIDevice device = null;

		// A device is removed once claimed, so it appears under only one LPAR: the highest-index
		// LPAR in the array that owns it. Devices owned by no listed LPAR are dropped. A repeated
		// LPAR entry ends up mapped to an empty list, because its later pass finds its devices
		// already taken.
		for (int i = lpars.length - 1; i >= 0; i--) {
			lpar = lpars[i];
			lparDevList = new ArrayList();
			itr = devList.iterator();
			while (itr.hasNext()) {
				device = (PISNIDevice) itr.next();
				if (device.isOwnedBy(lpar)) {
					lparDevList.add(device);
					itr.remove();
				}
			}
			// An LPAR with no devices still gets an entry, mapped to an empty list.
			lparMap.put(lpar, lparDevList);
		}

		return lparMap;
	}

	private void debug(final Object s) {
		if (debug) {
			System.err.println(myClassName + ": " + s);
		}
	}

	private void info(final Object s) {
		if (debug) {
			System.out.print(myClassName + ": " + s);
		}
	}

}
