package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the scopes of an indicator light request.
 */
public enum LEDRequestType
{
	LED_INDICATOR_TYPE_ENCLOSURE,

	LED_INDICATOR_TYPE_SINGLE,

	LED_INDICATOR_TYPE_SYSTEM,
}
