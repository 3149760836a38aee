/*
 * Connects to the hardware server as an authenticated client that can list managed systems but not
 * partitions.
 */
package com.ibm.hsc.vterm;

import com.ibm.hsc.common.util.HardwareServerUtilities;

import java.io.IOException;

/**
 * Classe qui encapsule une connexion au Hardware Server.
 *
 */
class VSerialInfoHSClient extends VSerialInfoClient 
{

	protected VSerialInfoHSClient(VSerialHelper helper, VSerialHelper.UPMapEntry entry) throws SecurityException 
	{
		super(helper, entry);

		// A failed login makes construction throw, so no client is stored on the entry.
		if(false == authenticate("CimomLogin"))
		{
			throw new SecurityException("Not authorized");
		}
	}

	public static void newInstance(VSerialHelper helper, Object obj) throws SecurityException 
	{
		// Any other object type is ignored without error.
		if(obj instanceof VSerialHelper.UPMapEntry) 
		{
			VSerialHelper.UPMapEntry entry = (VSerialHelper.UPMapEntry)obj;
			entry.setClient(new VSerialInfoHSClient(helper, entry));
		}
	}

	public VSerialSystemInfo[] getSystemInformation() throws SecurityException 
	{
		VSerialSystemInfo[] systems;

		try 
		{
			HardwareServerUtilities ipCfgObj = new HardwareServerUtilities(m_helper.getHSIPAddr());

			systems = ipCfgObj.listCECs();
		} 
		catch (IOException e) 
		{
			// An I/O failure is reported as a null result rather than as an exception.
			return null;
		}

		return systems;
	}

	public VSerialPartitionInfo[] getPartitionInformation(
		String systemTypeModelSerial,
		int partitionID,
		boolean getSRC
		) throws SecurityException 
	{
		throw new UnsupportedOperationException();
	}
}
