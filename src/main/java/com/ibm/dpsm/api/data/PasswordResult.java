package com.ibm.dpsm.api.data;

/**
 * Represents an enumeration of the results of a password update.
 */
public enum PasswordResult
{
	LDAP_ENABLED_LDAP_COMM_FAIL,

	LDAP_ENABLED_PASSWD_FAIL,

	LDAP_ENABLED_PASSWD_PASSED,

	LDAP_ENABLED_SETPASSWD_FAIL,

	PASSWORD_INCORRECT,

	PASSWORD_INVALID,

	PASSWORD_LOCKED,

	SUCCESS,
}
