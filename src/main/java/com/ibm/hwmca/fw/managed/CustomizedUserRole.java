package com.ibm.hwmca.fw.managed;

import com.ibm.hwmca.fw.persist.PersistentData;

/**
 * A user role defined on the console by a user, based on one of the predefined roles (see
 * {@link UserRole#getBasedOnRole()}); it is persisted and restored with the users.
 */
public class CustomizedUserRole extends UserRole {

    private static final long serialVersionUID = 1L;

    public CustomizedUserRole(PersistentData data, String persistKey) {
        super(data, persistKey);
    }
}
