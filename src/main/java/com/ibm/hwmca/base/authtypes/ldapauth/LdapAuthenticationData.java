package com.ibm.hwmca.base.authtypes.ldapauth;

import com.ibm.hwmca.base.authtypes.AuthenticationData;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.util.Trace;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.InitialDirContext;

/**
 * An LDAP server checks the password: the user's LDAP user id binds with it to the user's
 * selected server (an ldap:// URL or a host name).
 */
public class LdapAuthenticationData extends AuthenticationData {

    private static final long serialVersionUID = 1L;
    private static final String TRACE_MASKF = "XAUTLDPF";

    public boolean isPasswordValid(User user, String password) {
        String server = user.getSelectedLdapServer();
        if (server == null || user.getLdapServerUserid() == null || password == null || password.length() == 0) {
            return false;
        }
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, server.startsWith("ldap://") || server.startsWith("ldaps://") ? server : "ldap://" + server);
        env.put(Context.SECURITY_AUTHENTICATION, "simple");
        env.put(Context.SECURITY_PRINCIPAL, user.getLdapServerUserid());
        env.put(Context.SECURITY_CREDENTIALS, password);
        try {
            new InitialDirContext(env).close();
            return true;
        } catch (NamingException exc) {
            Trace.trace(TRACE_MASKF, "LDAP bind of " + user.getLdapServerUserid() + " to " + server + " failed: " + exc);
            return false;
        }
    }
}
