package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the indicator lights.
 */
public enum LEDType
{

}
