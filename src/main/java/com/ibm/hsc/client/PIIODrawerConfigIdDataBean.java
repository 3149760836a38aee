package com.ibm.hsc.client;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt8;

public class PIIODrawerConfigIdDataBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "ConfigId", "LocationCode", "Model", "PlantId", "RackAddress", "RackUnit", "SerialNumber", "Type",
        "UnitStatus", "Version"
    };

    public PIIODrawerConfigIdDataBean()
    {
        super(KEYS);
    }

    public PIIODrawerConfigIdDataBean(UnsignedInt16 version, UnsignedInt16 configId, UnsignedInt16 rackAddress,
        UnsignedInt16 rackUnit, String type, String model, UnsignedInt8 unitStatus, String plantId, String serialNumber,
        String locationCode)
    {
        this();
        set("Version", version);
        set("ConfigId", configId);
        set("RackAddress", rackAddress);
        set("RackUnit", rackUnit);
        set("Type", type);
        set("Model", model);
        set("UnitStatus", unitStatus);
        set("PlantId", plantId);
        set("SerialNumber", serialNumber);
        set("LocationCode", locationCode);
    }

}
