package com.ibm.hsc.client;

public class PIVirtualSCSIAdapterDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DeviceName", "DrcName", "LogUnitNum"};

    public PIVirtualSCSIAdapterDataBean()
    {
        super(KEYS);
    }

    public PIVirtualSCSIAdapterDataBean(String drcName, String deviceName, String logUnitNum)
    {
        this();
        set("DrcName", drcName);
        set("DeviceName", deviceName);
        set("LogUnitNum", logUnitNum);
    }

}
