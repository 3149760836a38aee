package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;

public class PIIOSlotDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {"DrcIndex", "Location", "LparId", "LparName", "DrawerID", "BusID", "PoolId", "BestKnownDescription",
        "ClassCode", "PciDeviceId", "PciVendorId", "UnderIOP"};

    public PIIOSlotDataBean()
    {
        super(KEYS);
    }

    public String getBestKnownDescription()
    {
        return (String) get("BestKnownDescription");
    }

    public String getLocation()
    {
        return (String) get("Location");
    }

    public UnsignedInt16 getPciDeviceId()
    {
        return (UnsignedInt16) get("PciDeviceId");
    }

    public UnsignedInt16 getPciVendorId()
    {
        return (UnsignedInt16) get("PciVendorId");
    }

    /** PCI class codes 0x01xx are mass storage controllers. */
    public static boolean isStorageDevice(UnsignedInt16 classCode)
    {
        return classCode != null && (classCode.intValue() >> 8) == 0x01;
    }

    public static boolean underIOPAndStorageDev(PIIOSlotDataBean slot)
    {
        return slot != null && slot.flag("UnderIOP") && isStorageDevice((UnsignedInt16) slot.get("ClassCode"));
    }

}
