package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the types of element that an ElementID names, each with the
 * repository class of its objects.
 */
public enum ElementType
{
	TYPE_PHYSICAL_SERVER("IBMHSC_ComputerSystem"),

	TYPE_PHYSICAL_FRAME("IBMHSC_Frame"),

	TYPE_VIRTUAL_SERVER("IBMHSC_Partition"),

	TYPE_PCI_BUS("IBMHSC_PCIBus"),

	TYPE_LOGICAL_PORT("IBMHSC_LogicalPort"),

	TYPE_SRIOV_LOGICAL_PORT("IBMHSC_SRIOVLogicalPort"),

	TYPE_HEA_PORT_PHYSICAL("IBMHSC_HEA"),

	TYPE_VIRTUAL_ETHERNET_PORT("IBMHSC_VirtualEthernet"),

	TYPE_VIRTUAL_SERIAL_LOGICAL_PORT("IBMHSC_VirtualSerial"),

	TYPE_ENDPOINT_VIRTUAL_FC("IBMHSC_VirtualFC"),

	TYPE_ENDPOINT_VIRTUAL_SCSI("IBMHSC_VirtualSCSI"),

	TYPE_ENDPOINT_CONNECTION("IBMHSC_Connection"),

	TYPE_CONTROLLER_CONNECTION("IBMHSC_Connection"),

	TYPE_MANAGEMENT_CONTROLLER_CONNECTION("IBMHSC_FrameConnection");

	private String objectType;

	private ElementType(String objectType) {
		this.objectType = objectType;
	}

	/**
	 * Gives the repository class of the elements of this type.
	 */
	public String makeObjectType() {
		return objectType;
	}

	/**
	 * Gives every element type.
	 */
	public static ElementType[] makeAllTypesList() {
		return values();
	}
}
