package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the indicator lights by their type: the identify indicator of a
 * FRU (the location codes of a frame or system, GET/SET_BPA_FRU_IDENTIFY_LED), and the system
 * attention lights that lsled -t names: the physical and the virtual system light (LED ids 1 and 2,
 * PILEDDataBean.SA_TYPES) and a partition's.
 */
public enum LEDType
{
	LED_TYPE_IDENTIFY,

	LED_TYPE_PHYS,

	LED_TYPE_VIRTUALSYS,

	LED_TYPE_VIRTUALLPAR,
}
