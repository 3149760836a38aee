package com.ibm.hsc.client;

public class PIIORSlotBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"Description", "DeviceBean", "DrcIndex", "DrcName", "IsBusSlot", "SlotType", "Timestamp"};

    public PIIORSlotBean()
    {
        super(KEYS);
    }

    public PIIORDeviceBean getDeviceBean(int index)
    {
        return (PIIORDeviceBean) get("DeviceBean", index);
    }

    public void setDescription(String value, int index)
    {
        set("Description", value, index);
    }

    public void setDeviceBean(PIIORDeviceBean value, int index)
    {
        set("DeviceBean", value, index);
    }

    public void setDrcIndex(String value, int index)
    {
        set("DrcIndex", value, index);
    }

    public void setDrcName(String value, int index)
    {
        set("DrcName", value, index);
    }

    public void setIsBusSlot(Boolean value, int index)
    {
        set("IsBusSlot", value, index);
    }

    public void setSlotType(String value, int index)
    {
        set("SlotType", value, index);
    }

    public void setTimestamp(String value, int index)
    {
        set("Timestamp", value, index);
    }

}
