package com.ibm.hsc.common.util;

import java.util.Locale;

/**
 * The user and locale a command-line session runs for, kept for the session's thread (and the
 * threads it starts) from addUser to removeUser.
 */
public class UserInfo
{
    private static final ThreadLocal<UserInfo> current = new InheritableThreadLocal<UserInfo>();

    private final String userName;
    private final Locale locale;

    private UserInfo(String userName, Locale locale)
    {
        this.userName = userName;
        this.locale = locale;
    }

    public static void addUser(String userName, Locale locale)
    {
        current.set(new UserInfo(userName, locale));
    }

    public static void removeUser()
    {
        current.remove();
    }

    /** @return the user of this thread, or null */
    public static UserInfo getUser()
    {
        return current.get();
    }

    public String getUserName()
    {
        return userName;
    }

    public Locale getLocale()
    {
        return locale;
    }
}
