package com.ibm.hwmca.base.authtypes;

import com.ibm.hwmca.fw.managed.User;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * How a user's password is checked: the kind ("local" or "ldap") and its values by name.
 */
public abstract class AuthenticationData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String key;
    private Map authenticationValues = new HashMap();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Map getAuthenticationValues() {
        return authenticationValues;
    }

    public void setAuthenticationValues(Map values) {
        this.authenticationValues = values;
    }

    /**
     * @return whether the password is the user's
     */
    public abstract boolean isPasswordValid(User user, String password);
}
