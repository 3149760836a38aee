package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the passwords whose status is reported.
 */
public enum PasswordStatus
{
	STATUS_ASM_ADMIN_PASSWD,

	STATUS_ASM_GENERAL_PASSWD,

	STATUS_PLATFORM_PASSWD,
}
