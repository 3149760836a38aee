package com.ibm.hsc.client;

import java.util.HashMap;

import org.snia.wbem.cim.UnsignedInt16;
import org.snia.wbem.cim.UnsignedInt32;
import org.snia.wbem.cim.UnsignedInt8;

public class PIIORDeviceBean extends PIDataBean
{
    private static final long serialVersionUID = 1L;

    /** The keys that this bean holds its values under. */
    public static final String[] KEYS = {
        "CCIN", "CacheCableId", "ChildDeviceBean", "ClassCode", "Description", "DeviceId", "DeviceType",
        "DriveBayLabels", "FrameSerial", "FruNumber", "IoaToSesHops", "LocationCode", "MacAddress",
        "Manufacturer", "MicrocodeVersion", "Model", "NumEnclosureBays", "OtherAttrHash", "Parent",
        "PartNumber", "PeerCableId", "PhysicalLocationCode", "PrimaryDevFunc", "ProgrammingInterface",
        "RevisionId", "SerialNumber", "SesPlanarName", "Size", "SizeMetric", "SubsysDeviceId",
        "SubsysVendorId", "VendorId", "WWNN", "WWPN"
    };

    public PIIORDeviceBean()
    {
        super(KEYS);
    }

    public PIIORDeviceBean getChildDeviceBean(int index)
    {
        return (PIIORDeviceBean) get("ChildDeviceBean", index);
    }

    public String getLocationCode(int index)
    {
        return (String) get("LocationCode", index);
    }

    public void setCCIN(String value, int index)
    {
        set("CCIN", value, index);
    }

    public void setCacheCableId(String value, int index)
    {
        set("CacheCableId", value, index);
    }

    public void setChildDeviceBean(PIIORDeviceBean value, int index)
    {
        set("ChildDeviceBean", value, index);
    }

    public void setClassCode(UnsignedInt16 value, int index)
    {
        set("ClassCode", value, index);
    }

    public void setDescription(String value, int index)
    {
        set("Description", value, index);
    }

    public void setDeviceId(UnsignedInt16 value, int index)
    {
        set("DeviceId", value, index);
    }

    public void setDeviceType(String value, int index)
    {
        set("DeviceType", value, index);
    }

    public void setDriveBayLabels(String value, int index)
    {
        set("DriveBayLabels", value, index);
    }

    public void setFrameSerial(String value, int index)
    {
        set("FrameSerial", value, index);
    }

    public void setFruNumber(String value, int index)
    {
        set("FruNumber", value, index);
    }

    public void setIoaToSesHops(UnsignedInt32 value, int index)
    {
        set("IoaToSesHops", value, index);
    }

    public void setLocationCode(String value, int index)
    {
        set("LocationCode", value, index);
    }

    public void setMacAddress(String value, int index)
    {
        set("MacAddress", value, index);
    }

    public void setManufacturer(String value, int index)
    {
        set("Manufacturer", value, index);
    }

    public void setMicrocodeVersion(String value, int index)
    {
        set("MicrocodeVersion", value, index);
    }

    public void setModel(String value, int index)
    {
        set("Model", value, index);
    }

    public void setNumEnclosureBays(UnsignedInt32 value, int index)
    {
        set("NumEnclosureBays", value, index);
    }

    public void setOtherAttrHash(HashMap value, int index)
    {
        set("OtherAttrHash", value, index);
    }

    public void setParent(String value, int index)
    {
        set("Parent", value, index);
    }

    public void setPartNumber(String value, int index)
    {
        set("PartNumber", value, index);
    }

    public void setPeerCableId(String value, int index)
    {
        set("PeerCableId", value, index);
    }

    public void setPhysicalLocationCode(Boolean value, int index)
    {
        set("PhysicalLocationCode", value, index);
    }

    public void setPrimaryDevFunc(Boolean value, int index)
    {
        set("PrimaryDevFunc", value, index);
    }

    public void setProgrammingInterface(UnsignedInt8 value, int index)
    {
        set("ProgrammingInterface", value, index);
    }

    public void setRevisionId(UnsignedInt8 value, int index)
    {
        set("RevisionId", value, index);
    }

    public void setSerialNumber(String value, int index)
    {
        set("SerialNumber", value, index);
    }

    public void setSesPlanarName(String value, int index)
    {
        set("SesPlanarName", value, index);
    }

    public void setSize(UnsignedInt32 value, int index)
    {
        set("Size", value, index);
    }

    public void setSizeMetric(String value, int index)
    {
        set("SizeMetric", value, index);
    }

    public void setSubsysDeviceId(UnsignedInt16 value, int index)
    {
        set("SubsysDeviceId", value, index);
    }

    public void setSubsysVendorId(UnsignedInt16 value, int index)
    {
        set("SubsysVendorId", value, index);
    }

    public void setVendorId(UnsignedInt16 value, int index)
    {
        set("VendorId", value, index);
    }

    public void setWWNN(String value, int index)
    {
        set("WWNN", value, index);
    }

    public void setWWPN(String value, int index)
    {
        set("WWPN", value, index);
    }

}
