package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the types of element that an ElementID names.
 */
public enum ElementType
{
	TYPE_PHYSICAL_SERVER,

	TYPE_PHYSICAL_FRAME,

	TYPE_VIRTUAL_SERVER,

	TYPE_PCI_BUS,

	TYPE_LOGICAL_PORT,

	TYPE_SRIOV_LOGICAL_PORT,

	TYPE_HEA_PORT_PHYSICAL,

	TYPE_VIRTUAL_ETHERNET_PORT,

	TYPE_VIRTUAL_SERIAL_LOGICAL_PORT,

	TYPE_ENDPOINT_VIRTUAL_FC,

	TYPE_ENDPOINT_VIRTUAL_SCSI,

	TYPE_ENDPOINT_CONNECTION,

	TYPE_CONTROLLER_CONNECTION,

	TYPE_MANAGEMENT_CONTROLLER_CONNECTION;

	/**
	 * Gives every element type.
	 */
	public static ElementType[] makeAllTypesList() {
		return values();
	}
}
