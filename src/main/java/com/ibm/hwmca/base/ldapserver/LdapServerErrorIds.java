package com.ibm.hwmca.base.ldapserver;

/**
 * Error ids of the LDAP server definitions. The definitions log their failures with the ids
 * written at the place of the failure (0x10E7 read, 0x10E8 write).
 */
public interface LdapServerErrorIds
{
}
