package com.ibm.hwmca.base.authtypes.localauth;

import com.ibm.hwmca.base.authtypes.AuthenticationData;
import com.ibm.hwmca.fw.managed.User;
import com.ibm.hwmca.fw.system.CommonSystem;

import java.util.Locale;

/**
 * The console checks the password: its hash must be the one the user keeps (of the password
 * as typed where passwords are case sensitive, else of its upper case form).
 */
public class LocalAuthenticationData extends AuthenticationData {

    private static final long serialVersionUID = 1L;

    public boolean isPasswordValid(User user, String password) {
        CommonSystem system = CommonSystem.getCommonSystem();
        if (user.isPasswordCaseSensitive()) {
            return system.isPasswordHash(password, user.getCaseSensitivePassword());
        }
        return system.isPasswordHash(password.toUpperCase(Locale.US), user.getPassword());
    }
}
