package com.ibm.hmc.client.discovery;

import java.net.InetAddress;
import java.util.Collection;

/**
 * The discovery of managed systems in an address range; the work is that of
 * com.ibm.dpsm.api.runtime.impl.DiscoverManagedSystems.
 */
public class DiscoverManagedSystems extends com.ibm.dpsm.api.runtime.impl.DiscoverManagedSystems
{
	public DiscoverManagedSystems(InetAddress startAddress, InetAddress endAddress,
	                              int systemType, Collection<?> currentSystems)
	{
		super(startAddress, endAddress, systemType, currentSystems);
	}
}
