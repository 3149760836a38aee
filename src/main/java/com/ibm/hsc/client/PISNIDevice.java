package com.ibm.hsc.client;

public class PISNIDevice extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DeviceString", "Name", "Owner"};

    public PISNIDevice()
    {
        super(KEYS);
    }

    /** devStr: the device line, "name,owner[,...]". */
    public PISNIDevice(String devStr)
    {
        this();
        String[] parts = devStr == null ? new String[0] : devStr.split(",");
        set("DeviceString", devStr);
        set("Name", parts.length > 0 ? parts[0].trim() : null);
        set("Owner", parts.length > 1 ? parts[1].trim() : null);
    }

    public boolean isOwnedBy(String owner)
    {
        return owner != null && owner.equals(get("Owner"));
    }

}
