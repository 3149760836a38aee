package com.ibm.hsc.vterm;

import java.util.Hashtable;

/**
 * Gives the virtual terminal the systems of the hardware server, through a client
 * (VSerialInfoClient) made and authenticated once for each user and password.
 */
public class VSerialHelper
{
	/** true: users other than root ask through the command-line client */
	static boolean s_useCIM = false;

	/** true: root asks the hardware server itself */
	static boolean s_allowRoot = false;

	/** A user and password, with the client made for them. */
	public static class UPMapEntry
	{
		private String m_u;
		private String m_p;
		private VSerialInfoClient m_client;

		UPMapEntry(String u, String p)
		{
			m_u = u;
			m_p = p;
		}

		public String getU()
		{
			return m_u;
		}

		public String getP()
		{
			return m_p;
		}

		void setClient(VSerialInfoClient client)
		{
			m_client = client;
		}

		VSerialInfoClient getClient()
		{
			return m_client;
		}
	}

	private String m_hsIPAddr;

	/** user to its UPMapEntry */
	private Hashtable m_upMap = new Hashtable();

	/**
	 * @param hsIPAddr the address of the hardware server
	 * @param allowRoot true: root asks the hardware server itself
	 */
	public VSerialHelper(String hsIPAddr, boolean allowRoot)
	{
		m_hsIPAddr = hsIPAddr;
		s_allowRoot = allowRoot;
	}

	public String getHSIPAddr()
	{
		return m_hsIPAddr;
	}

	public static void logTrace(String msg)
	{
		PIHSCVtermPacketThread.logVTMessage(msg);
	}

	/**
	 * @return the systems of the hardware server, null where it cannot be reached
	 * @throws SecurityException where the user and password are refused
	 */
	public synchronized VSerialSystemInfo[] getSystemInformation(String u, String p) throws SecurityException
	{
		UPMapEntry entry = (UPMapEntry) m_upMap.get(u);
		if (entry == null || !entry.getP().equals(p) || entry.getClient() == null)
		{
			entry = new UPMapEntry(u, p);
			VSerialInfoClient.newInstance(this, entry);
			m_upMap.put(u, entry);
		}
		return entry.getClient().getSystemInformation();
	}
}
