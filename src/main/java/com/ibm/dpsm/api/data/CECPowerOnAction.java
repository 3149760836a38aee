package com.ibm.dpsm.api.data;

/**
 * Represents the possible power on actions for a given Central Electronics Complex.
 */
public enum CECPowerOnAction
{
	/** The system will wait for further instruction. */
	POWER_ON_STANDBY_MODE,

	/** The system will automatically start up. */
	POWER_ON_AUTOSTART_MODE,

	/** The system will inventory the power subsystem I/O devices and create a system profile. */
	POWER_ON_SYTSEM_PROFILE_MODE,

	/** The system will inventory both the power subsystem and processor subsystem I/O devices. */
	POWER_ON_DISCOVERY_MODE,

	/** The system will not discover any new I/O devices. */
	POWER_ON_NORMAL_MODE,
}
