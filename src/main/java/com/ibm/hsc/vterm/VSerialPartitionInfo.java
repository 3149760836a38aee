/*
 * Holds one partition's status and renders it as a CSV record through CSVRecord.
 */
package com.ibm.hsc.vterm;

import com.ibm.hsc.common.util.CSVRecord;

/**
 * Informations d'etat d'une partition.
 *
 */
public class VSerialPartitionInfo 
{

	/**
	 * Console state codes; CONSOLE_STATE_UNKNOWN is written as ff by toVSerialString.
	 */
	public static int CONSOLE_STATE_AVAILABLE = 0;
	public static int CONSOLE_STATE_CONNECTED = 1;
	public static int CONSOLE_STATE_IN_USE = 2;
	public static int CONSOLE_STATE_UNKNOWN = 0xFF;

	public VSerialPartitionInfo(
		int partitionId, 
		int state, 
		String SRC, 
		int consoleState,
		String consoleOwner,
		String partitionName,
		String authorities
		) 
	{
		m_partition_id = partitionId;

		m_state = state;

		m_system_reference_code = SRC;

		m_console_state = consoleState;

		m_console_owner = consoleOwner;

		m_partition_name = partitionName;

		m_authorities = authorities;
	}

	public int m_partition_id;

	private int m_state;

	private String m_system_reference_code;

	private int m_console_state;

	private String m_console_owner;

	private String m_partition_name;

	private String m_authorities;

	public String toString() 
	{
		// Uses the authorities given to the constructor as the permission list.
		return toVSerialString(m_authorities);
	}

	/**
	 * The field order is fixed: id in decimal, state in hex, reference code, console state in hex,
	 * owner, the given permission list, then name. For example, a state of 10 is written as a.
	 */
	public String toVSerialString(
		String permissionList
		) 
	{
		CSVRecord record = new CSVRecord();

		record.add(new Integer(m_partition_id));
		record.add(Integer.toHexString(m_state)); 
		record.add(m_system_reference_code);
		record.add(Integer.toHexString(m_console_state));
		record.add(m_console_owner);
		record.add(permissionList);
		record.add(m_partition_name);

		return record.toString();
	}
}
