package com.ibm.hsc.client;

public class PIFSPControllerInfoBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"LocCode", "Role", "State"};

    public PIFSPControllerInfoBean()
    {
        super(KEYS);
    }

    public PIFSPControllerInfoBean(String locCode, String role, short state)
    {
        this();
        set("LocCode", locCode);
        set("Role", role);
        set("State", Short.valueOf(state));
    }

    public static String[] getValidKeys()
    {
        return KEYS;
    }

}
