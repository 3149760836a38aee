package com.ibm.dpsm.api.runtime.impl;

import com.ibm.dpsm.api.data.ElementID;
import com.ibm.dpsm.api.data.HubMode;
import com.ibm.dpsm.api.data.HubType;
import com.ibm.dpsm.api.data.InvalidIDException;
import com.ibm.dpsm.api.data.InvalidParameterException;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.SystemException;
import com.ibm.dpsm.api.keys.RioNodeProperty;
import com.ibm.dpsm.api.ops.RioTopologyManagement;
import com.ibm.hmc.idp.cec.IdpRioTopology;
import com.ibm.hmc.idp.client.IdpCecClient;
import com.ibm.hmc.logger.HMCLogger;
import com.ibm.hsc.client.RioNodeDataBean;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

import org.snia.wbem.cim.UnsignedInt32;

/**
 * Adapts IdpRioTopology calls for one CEC to the RioTopologyManagement API. It converts
 * UnsignedInt32 IDs to Long and numeric mode codes to HubMode. Every failure after the null check
 * is logged and rethrown as a SystemException that keeps only the message.
 */
public class RioTopologyManagementImpl implements RioTopologyManagement {

	private final static boolean isInternal = true;

	public RioTopologyManagementImpl() {

	}

	/**
	 * Gets the list of RIO hubs presently in the system. The list includes
	 * details of each RIO hub. hubType indicates to a caller the types of hubs
	 * that can be encountered. hubType == 0 HubType.RIO_HUB_TYPE indicates the
	 * blade is the home location for a set of RIO nodes. hubType == 1
	 * HubType.IB_HUB_TYPE indicates that this blade is connected to the one
	 * specified above via an 12x RIO connection hubType == 2
	 * HubType.SMA_HUB_TYPE indicates that this blade is connected to the one
	 * specified above, possibly inlcuding the one itself, via an SMA connection
	 * and the first blade specified above does not have a 12x connection to the
	 * second if one is specified hubType == 3 HubType.HEA_HUB_TYPE indicates
	 * that this blade is connected to the one specified above via an HEA
	 * connection
	 * 
	 * @param cecElementID
	 * @return - an array of the IDs of the hubs in the system
	 * @throws RemoteException
	 * @throws InvalidIDException
	 * @throws InvalidParameterException
	 * @throws SystemException
	 */
	public Long[] getIOHubs(ElementID cecElementID, HubType hubType) throws RemoteException, InvalidIDException,
	InvalidParameterException, SystemException {
		System.out.println("--> RioTopologyManagementImpl.getIOHubs()");
		// This check sits outside the try so that it reaches the caller as
		// InvalidParameterException rather than being rewrapped as SystemException.
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		IdpCecClient cec_Client = null;
		IdpRioTopology rioTopClient = null;
		try {

			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			//HubType hubType conversion
			byte hubTypeShort = 0;
			// A null hubType throws NullPointerException here, which surfaces as SystemException.
			// A type matching no branch keeps the initial 0, the same code as RIO_HUB_TYPE.
			if (hubType.equals(HubType.HEA_HUB_TYPE)) {
				hubTypeShort = 3;
			} else if (hubType.equals(HubType.RIO_HUB_TYPE)) {
				hubTypeShort = 0;
			} else if (hubType.equals(HubType.SMA_HUB_TYPE)) {
				hubTypeShort = 2;
			} else if (hubType.equals(HubType.IB_HUB_TYPE)) {
				hubTypeShort = 1;
			}

			rioTopClient = IdpRioTopology.getInstance(cec_Client);
			Collection hubs = rioTopClient.getIOHubs(hubTypeShort);

			// for converting to wbem unsignedint32's
			UnsignedInt32 hub;

			Iterator hi = hubs.iterator();
			// The array is sized from size(), so an empty collection yields an empty array, not
			// null. Any element that is not an UnsignedInt32 fails the cast below and becomes a
			// SystemException.
			Long[] hubz = new Long[hubs.size()];
			int ctr = 0;
			while (hi.hasNext()) {
				hub = (UnsignedInt32) hi.next();
				// longValue keeps the full unsigned 32-bit range, so 0xFFFFFFFF becomes
				// 4294967295, which an int could not hold.
				hubz[ctr] = hub.longValue();
				ctr++;
			}

			System.out.println("<-- RioTopologyManagementImpl.getIOHubs()");
			return hubz;

		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			System.out.println("<-- RioTopologyManagementImpl.getIOHubs()");

			// Checked exceptions declared by this method, such as InvalidIDException, are also
			// caught here and reach the caller only as SystemException.
			throw new SystemException(e.getMessage());
		}
	}

	public HubMode getMultiHubMode(ElementID cecElementID, long rioHub) throws RemoteException, InvalidIDException,
	InvalidParameterException, SystemException {
		System.out.println("--> RioTopologyManagementImpl.getMultiHubMode()");
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		IdpCecClient cec_Client = null;
		IdpRioTopology rioTopClient = null;
		try {

			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			rioTopClient = IdpRioTopology.getInstance(cec_Client);
			int hubMode = rioTopClient.getMultiHubMode(new UnsignedInt32(rioHub));

			System.out.println("<-- RioTopologyManagementImpl.getMultiHubMode()");
			// These codes mirror setMultiHubMode: 0xFF is unknown, 0x00 is disabled and 0x01 is
			// enabled.
			if (hubMode == 0xFF) {
				return HubMode.MULTIHUB_MODE_UNKNOWN;
			} else if (hubMode == 0x00) {
				return HubMode.MULTIHUB_MODE_DISABLED;
			} else if (hubMode == 0x01) {
				return HubMode.MULTIHUB_MODE_ENABLED;
			} else {
				// The catch below also catches this exception and rethrows a new SystemException
				// with the same message.
				throw new SystemException("An unknown value of MULTIHUB_MODE was returned:" + hubMode);
			}
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			System.out.println("<-- RioTopologyManagementImpl.getMultiHubMode()");

			throw new SystemException(e.getMessage());
		}

	}

	public Long[] getRioBuses(ElementID cecElementID, int hubIndex) throws RemoteException, InvalidIDException,
	InvalidParameterException, SystemException {
		System.out.println("--> RioTopologyManagementImpl.getRioBuses()");
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		IdpCecClient cec_Client = null;
		IdpRioTopology rioTopClient = null;
		try {
			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			rioTopClient = IdpRioTopology.getInstance(cec_Client);
			Collection buses = rioTopClient.getRioBuses(new UnsignedInt32(hubIndex));

            // for converting to wbem unsignedint32's
			UnsignedInt32 bus;

			Iterator hi = buses.iterator();
			Long[] Buses = new Long[buses.size()];
			int ctr = 0;

			while (hi.hasNext()) {
				bus = (UnsignedInt32) hi.next();
				Buses[ctr] = bus.longValue();
				ctr++;
			}

			System.out.println("<-- RioTopologyManagementImpl.getRioBuses()");
			return Buses;

		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			System.out.println("<-- RioTopologyManagementImpl.getRioBuses()");

			throw new SystemException(e.getMessage());
		}
	}

	public PropertySet<RioNodeProperty>[] getRioNodes(ElementID cecElementID, long rioBus) throws RemoteException,
	InvalidIDException, InvalidParameterException, SystemException {
		System.out.println("--> RioTopologyManagementImpl.getRioNodes()");
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		IdpCecClient cec_Client = null;
		IdpRioTopology rioTopClient = null;
		try {

			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			rioTopClient = IdpRioTopology.getInstance(cec_Client);
			Collection nodes = rioTopClient.getRioNodes(new UnsignedInt32(rioBus));

			// for converting
			RioNodeDataBean myRioBean;

			Iterator ni = nodes.iterator();
			// A raw PropertySet array is created because Java does not allow creating an array of
			// a generic type directly.
			PropertySet<RioNodeProperty>[] nodesArr = new PropertySet[nodes.size()];
			int ctr = 0;
			while (ni.hasNext()) {
				myRioBean = (RioNodeDataBean) ni.next();
				nodesArr[ctr] = ConverterDriver.makePropertySet(RioNodeProperty.class, myRioBean);

				// Failures while printing are swallowed for each node, so diagnostic output cannot
				// abort the conversion of the remaining nodes.
				try {
					ConverterDriver.printPropertySet(nodesArr[ctr]);
				} catch (Throwable th) {
					System.out.println(th);
				}

				ctr++;
			}

			System.out.println("<-- RioTopologyManagementImpl.getRioNodes()");
			return nodesArr;

		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			System.out.println("<-- RioTopologyManagementImpl.getRioNodes()");

			throw new SystemException(e.getMessage());
		}
	}

	public void setMultiHubMode(ElementID cecElementID, long rioHub, HubMode mode) throws RemoteException,
	InvalidIDException, InvalidParameterException, SystemException {
		System.out.println("--> RioTopologyManagementImpl.setMultiHubMode()");
		if (cecElementID == null) {
			throw new InvalidParameterException("Element ID cannot be null");
		}
		IdpCecClient cec_Client = null;
		IdpRioTopology rioTopClient = null;
		try {

			cec_Client = IdpCecClient.getInstance(cecElementID.getObjectID(), isInternal);
			rioTopClient = IdpRioTopology.getInstance(cec_Client);

			// When mode is null or matches no branch, 0xFF, the unknown code, is what gets sent.
			int hubMode = 0xFF;
			System.out.println("<-- RioTopologyManagementImpl.setMultiHubMode()");
			if (mode == HubMode.MULTIHUB_MODE_UNKNOWN) {
				hubMode = 0xFF;
			} else if (mode == HubMode.MULTIHUB_MODE_DISABLED) {
				hubMode = 0x00;
			} else if (mode == HubMode.MULTIHUB_MODE_ENABLED) {
				hubMode = 0x01;
			}
			rioTopClient.setMultiHubMode(new UnsignedInt32(rioHub), hubMode);
			System.out.println("<-- RioTopologyManagementImpl.setMultiHubMode()");
		} catch (Exception e) {
			e.printStackTrace();
			HMCLogger.log(e);
			System.out.println("<-- RioTopologyManagementImpl.setMultiHubMode()");

			throw new SystemException(e.getMessage());
		}
	}
}
