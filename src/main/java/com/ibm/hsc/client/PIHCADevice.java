package com.ibm.hsc.client;

public class PIHCADevice extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DeviceString", "Type"};

    public PIHCADevice()
    {
        super(KEYS);
    }

    public PIHCADevice(String type, String devStr)
    {
        this();
        set("Type", type);
        set("DeviceString", devStr);
    }

}
