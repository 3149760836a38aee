package com.ibm.hwmca.fw.logon;

import com.ibm.hwmca.fw.managed.User;

/**
 * The checks of a user's logon: GATE_KEEPER tells whether a user's password has expired (the
 * user must change it first, or its expiration days have passed since its start date).
 */
public class LogonValidation
{
    public static final LogonValidation GATE_KEEPER = new LogonValidation();

    private static final long DAY = 24L * 60 * 60 * 1000;

    private LogonValidation()
    {
    }

    public boolean isPasswordExpired(User user)
    {
        if (user.isForcePasswordChange()) return true;
        int days = user.getPasswordExpiration();
        return days > 0 && System.currentTimeMillis() >= user.getExpirationStartDate() + days * DAY;
    }
}
