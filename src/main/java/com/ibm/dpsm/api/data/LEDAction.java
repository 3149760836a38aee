package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of what to do with an indicator light.
 */
public enum LEDAction
{
	LED_INDICATOR_OFF,

	LED_INDICATOR_ON,
}
