package com.ibm.hwmca.base.authtypes;

/**
 * The kinds of authentication of a user's password (User.getPwAuthenticationType()).
 */
public interface AuthenticationConstants {

    /** The console checks the password itself. */
    int LOCAL_AUTHENTICATION = 0;

    /** An LDAP server checks the password. */
    int LDAP_AUTHENTICATION = 1;
}
