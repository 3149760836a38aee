package com.ibm.hsc.client;

import java.util.Arrays;

public class MemDeviceDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {};

    public static final String[] STORAGE_TYPES = {"ssd", "hdd", "flash", "disk"};

    public MemDeviceDataBean()
    {
        super(KEYS);
    }

    public static String[] getDisplayedBlockDeviceKeys()
    {
        return KEYS;
    }

    public static boolean isValidStorage(String type)
    {
        return type != null && Arrays.asList(STORAGE_TYPES).contains(type);
    }

}
