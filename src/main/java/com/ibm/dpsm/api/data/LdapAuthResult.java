package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the LDAP enablement of a service processor.
 */
public enum LdapAuthResult
{
	DISABLED,

	ENABLED,

	GET_LDAP_ENABLEMENT_VALUE_FAIL,
}
