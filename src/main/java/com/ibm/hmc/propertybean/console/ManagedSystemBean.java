package com.ibm.hmc.propertybean.console;

import java.io.Serializable;
import java.util.Vector;

/**
 * The managed systems found by a discovery, of one system type (0 systems, 1 frames): for each,
 * its host, user, password and machine type, model and serial.
 */
public class ManagedSystemBean implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int m_sysType;

	private final Vector<String[]> m_connections = new Vector<String[]>();

	public ManagedSystemBean(int sysType)
	{
		m_sysType = sysType;
	}

	public void addConnection(String host, String user, String mtms)
	{
		addConnection(host, user, null, mtms);
	}

	public void addConnection(String host, String user, String password, String mtms)
	{
		m_connections.add(new String[] { host, user, password, mtms });
	}

	/** 0 systems, 1 frames, 2 InfiniBand switches */
	public int getSysType()
	{
		return m_sysType;
	}

	/** Each system: its host, user, password and type-model*serial. */
	public Vector<String[]> getConnections()
	{
		return m_connections;
	}

	public String toString()
	{
		StringBuilder sb = new StringBuilder("ManagedSystemBean type " + m_sysType + ":");
		for (String[] c : m_connections) {
			sb.append(' ').append(c[0]).append('=').append(c[3]);
		}
		return sb.toString();
	}
}
