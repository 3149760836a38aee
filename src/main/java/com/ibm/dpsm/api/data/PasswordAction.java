package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the passwords of a system that can be updated.
 */
public enum PasswordAction
{
	UPDATE_ASM_ADMIN_PASSWORD,

	UPDATE_ASM_GENERAL_PASSWORD,

	UPDATE_PLATFORM_PASSWORD,
}
