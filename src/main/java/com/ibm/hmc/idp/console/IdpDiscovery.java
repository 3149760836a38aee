/*
 * Builds a DiscoverManagedSystems object for an address range, passing it the addresses of systems
 * that already have hardware server connections. IdpSystem lists those connections, and
 * getDiscoveryObject keeps only the ones whose resource type matches the requested type.
 * discoverCecs and discoverFrames differ only in the type value they pass.
 */
package com.ibm.hmc.idp.console;

import com.ibm.hmc.client.discovery.DiscoverManagedSystems;
import com.ibm.hmc.idp.common.IdpSystem;
import com.ibm.hsc.client.PIConnectionDataBean;
import com.ibm.hsc.common.exceptions.PIHscClientException;

import java.net.InetAddress;
import java.util.LinkedList;

/**
 * IdpDiscovery class is redirect class for DiscoverManagedSystems implementation
 * 
 * 
 */
public class IdpDiscovery {

	private IdpConsoleClient m_client;

	public IdpDiscovery(IdpConsoleClient client) {
		m_client = client;
	}

	private void debug(String message) {
		System.out.println("| DiscoveryClient: " + message);
	}

	public DiscoverManagedSystems discoverCecs(InetAddress startAddress,
			InetAddress endAddress) throws PIHscClientException {

		// Resource type 0 is used here, and type 1 in discoverFrames.
		return getDiscoveryObject(startAddress, endAddress, 0);
	}

	public DiscoverManagedSystems discoverFrames(InetAddress startAddress,
			InetAddress endAddress) throws PIHscClientException {

		return getDiscoveryObject(startAddress, endAddress, 1);
	}

	public DiscoverManagedSystems getDiscoveryObject(InetAddress startAddress,
			InetAddress endAddress, int sysType)
			throws PIHscClientException {

		IdpSystem sys = new IdpSystem(m_client);
		LinkedList activeConnections = new LinkedList();

		// Fills activeConnections with PIConnectionDataBean entries for the current connections.
		sys.listHdwrSvrConnections(activeConnections);

		LinkedList activeAddressList = new LinkedList();

		for (int c = 0; c < activeConnections.size(); c++) {

			PIConnectionDataBean bean = (PIConnectionDataBean) activeConnections
					.get(c);

			int beanType = bean.getResourceType();

			// For example, with sysType 1, a connection of type 0 is skipped and its address is
			// not passed on.
			if (beanType == sysType) {
				activeAddressList.add(bean.getIPAddress());
			}
		}

		return new DiscoverManagedSystems(
				startAddress, endAddress, sysType, activeAddressList);

	}

}
