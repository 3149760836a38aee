/*
 * Stand-in for the login module of the CIM server (the host program), which the JAAS login
 * configuration names CimomLogin: a user signs in with the password that the user registry
 * stand-in (ConsoleUserRegistry) holds for it. stubs/login.config names it:
 * -Djava.security.auth.login.config=stubs/login.config
 */
package com.ibm.dpsm.usm;

import java.security.Principal;
import java.util.Map;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class ConsoleLoginModule implements LoginModule {
    private Subject subject;
    private CallbackHandler handler;
    private String user;

    public void initialize(Subject subject, CallbackHandler handler, Map<String, ?> sharedState, Map<String, ?> options) {
        this.subject = subject;
        this.handler = handler;
    }

    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("user: ");
        PasswordCallback password = new PasswordCallback("password: ", false);
        try {
            handler.handle(new Callback[] { name, password });
        } catch (Exception e) {
            throw new LoginException(e.toString());
        }
        if (!new ConsoleUserRegistry().isValidUser(name.getName(), new String(password.getPassword()))) {
            throw new FailedLoginException(name.getName());
        }
        user = name.getName();
        return true;
    }

    public boolean commit() {
        final String name = user;
        subject.getPrincipals().add(new Principal() {
            public String getName() {
                return name;
            }
        });
        return true;
    }

    public boolean abort() {
        user = null;
        return true;
    }

    public boolean logout() {
        subject.getPrincipals().clear();
        return true;
    }
}
