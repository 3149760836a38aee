package com.ibm.hsc.vterm;

import com.ibm.hsc.common.util.CSVRecord;

/**
 * State information of a managed system as the hardware server reports it.
 *
 */
public class VSerialSystemInfo 
{

	public VSerialSystemInfo(
		String typeModelSerial,
		String systemName,
		int state,
		long hardwareServerVport,
		int hardwareServerVportTty,
		int fspRole
		) 
	{
		m_type_model_serial = typeModelSerial;

		m_system_name = systemName;

		m_state = state;

		m_hardware_server_vport = hardwareServerVport;

		m_hardware_server_vport_tty = hardwareServerVportTty;

		m_fsp_role = fspRole;
	}

	public String m_type_model_serial;

	private String m_system_name;

	private int m_state;

	public long m_hardware_server_vport;

	public int m_hardware_server_vport_tty;

	private int m_fsp_role;

	public String toString() 
	{
		CSVRecord record = new CSVRecord();

		record.add(m_type_model_serial);
		record.add(m_system_name);
		record.add(Integer.toHexString(m_state));
		record.add(new Long(m_hardware_server_vport));
		record.add(new Integer(m_hardware_server_vport_tty));
		record.add(new Integer(m_fsp_role));

		return record.toString();
	}
}
